/*
 * Assembles the app's dependency-injection graph as a tree of components rooted at SingletonC.
 * Each nested builder module makes one subcomponent a child of whichever component installs it,
 * and binds that child's builder to the generic builder type the framework's component managers
 * request. The resulting tree runs from SingletonC to ActivityRetainedC and ServiceC, from
 * ActivityRetainedC to ActivityC and ViewModelC, from ActivityC to FragmentC and ViewC, and from
 * FragmentC to ViewWithFragmentC. A parent's bindings are visible to all its descendants, so where
 * a module is installed decides which components can inject what it provides.
 */
package com.elveren.thea.android;

import com.elveren.thea.android.di.ApplicationModule;
import com.elveren.thea.android.di.NetworkModule;
import com.elveren.thea.android.di.PreferencesDataStoreModule;
import com.elveren.thea.android.services.CustomFirebaseMessagingService_GeneratedInjector;
import com.elveren.thea.android.ui.account.CodeVerificationViewModel_HiltModules;
import com.elveren.thea.android.ui.account.LoginViewModel_HiltModules;
import com.elveren.thea.android.ui.account.PatientLoginViewModel_HiltModules;
import com.elveren.thea.android.ui.account.PaymentConfirmViewModel_HiltModules;
import com.elveren.thea.android.ui.account.PaymentModeViewModel_HiltModules;
import com.elveren.thea.android.ui.account.SignUpViewModel_HiltModules;
import com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestViewModel_HiltModules;
import com.elveren.thea.android.ui.account.passwordreset.PasswordResetRequestViewModel_HiltModules;
import com.elveren.thea.android.ui.account.passwordreset.PasswordResetViewModel_HiltModules;
import com.elveren.thea.android.ui.call.CallActivity_GeneratedInjector;
import com.elveren.thea.android.ui.call.CallViewModel_HiltModules;
import com.elveren.thea.android.ui.chat.ChatViewModel_HiltModules;
import com.elveren.thea.android.ui.chat.ConsultationSummaryViewModel_HiltModules;
import com.elveren.thea.android.ui.doctordashboard.DoctorDashboardViewModel_HiltModules;
import com.elveren.thea.android.ui.doctorlogin.DoctorLoginViewModel_HiltModules;
import com.elveren.thea.android.ui.home.HomeViewModel_HiltModules;
import com.elveren.thea.android.ui.logout.LogoutViewModel_HiltModules;
import com.elveren.thea.android.ui.main.MainActivity_GeneratedInjector;
import com.elveren.thea.android.ui.main.MainViewModel_HiltModules;
import com.elveren.thea.android.ui.partners.BecomePartnerViewModel_HiltModules;
import com.elveren.thea.android.ui.patient.PatientConsultationsViewModel_HiltModules;
import com.elveren.thea.android.ui.payment.PaymentActivity_GeneratedInjector;
import com.elveren.thea.android.ui.payment.PaymentViewModel_HiltModules;
import com.elveren.thea.android.ui.pharmacy.PharmacyOnDutyViewModel_HiltModules;
import com.elveren.thea.android.ui.preview.ImagePreviewViewModel_HiltModules;
import com.elveren.thea.android.ui.preview.PickedFilePreviewViewModel_HiltModules;
import com.elveren.thea.common.di.CommonModule;
import com.elveren.thea.common.di.CoroutineModule;
import com.elveren.thea.common.security.SessionModule;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested components and modules, and none of its members hold
 * state.
 */
public final class TheaApplication_HiltComponents {
  /**
   * Private so that the holder class is never instantiated.
   */
  private TheaApplication_HiltComponents() {
  }

  /**
   * Installed only by SingletonC, which makes ServiceC a direct child of the application-wide
   * component so that services can reach singleton bindings.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed by SingletonC, placing ActivityRetainedC between the singleton graph and the
   * activity-level graphs.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so an ActivityC sees retained-scope bindings, such as the view
   * model keys, as well as singletons.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Also installed by ActivityRetainedC, so ViewModelC is a sibling of ActivityC, not its child,
   * and view model bindings cannot depend on activity-level objects.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityC, giving views attached directly to an activity a component that
   * inherits the activity's bindings.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityC, so fragments inherit activity bindings; FragmentC in turn installs the
   * builder for views inside fragments.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only by FragmentC, so ViewWithFragmentC can see fragment bindings, while ViewC
   * cannot.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Has no modules of its own, so the messaging service injected through the implemented injector
   * gets only the bindings inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      CustomFirebaseMessagingService_GeneratedInjector,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installs one KeyModule for each of the 23 view models, and each has a matching BindsModule in
   * ViewModelC. The key set built here is read through ActivityC's view model factory entry point
   * to decide which view models the factory may create. A view model added with only one of its
   * two modules will therefore not be injectable. The lifecycle module supplies the retained
   * lifecycle that the lifecycle entry point exposes.
   */
  @Subcomponent(modules = {
      BecomePartnerViewModel_HiltModules.KeyModule.class,
      CallViewModel_HiltModules.KeyModule.class,
      ChatViewModel_HiltModules.KeyModule.class,
      CodeVerificationViewModel_HiltModules.KeyModule.class,
      ConsultationRequestViewModel_HiltModules.KeyModule.class,
      ConsultationSummaryViewModel_HiltModules.KeyModule.class,
      DoctorDashboardViewModel_HiltModules.KeyModule.class,
      DoctorLoginViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      ImagePreviewViewModel_HiltModules.KeyModule.class,
      LoginViewModel_HiltModules.KeyModule.class,
      LogoutViewModel_HiltModules.KeyModule.class,
      MainViewModel_HiltModules.KeyModule.class,
      PasswordResetRequestViewModel_HiltModules.KeyModule.class,
      PasswordResetViewModel_HiltModules.KeyModule.class,
      PatientConsultationsViewModel_HiltModules.KeyModule.class,
      PatientLoginViewModel_HiltModules.KeyModule.class,
      PaymentConfirmViewModel_HiltModules.KeyModule.class,
      PaymentModeViewModel_HiltModules.KeyModule.class,
      PaymentViewModel_HiltModules.KeyModule.class,
      PharmacyOnDutyViewModel_HiltModules.KeyModule.class,
      PickedFilePreviewViewModel_HiltModules.KeyModule.class,
      SignUpViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class
  })
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extends ActivityRetainedComponentBuilder so that the @Binds in
    // ActivityRetainedCBuilderModule can map it to that type.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Each BindsModule adds one view model to the map of providers that HiltViewModelFactory reads
   * through ViewModelFactoriesEntryPoint. The factory's own view model module is installed
   * alongside them.
   */
  @Subcomponent(modules = {
      BecomePartnerViewModel_HiltModules.BindsModule.class,
      CallViewModel_HiltModules.BindsModule.class,
      ChatViewModel_HiltModules.BindsModule.class,
      CodeVerificationViewModel_HiltModules.BindsModule.class,
      ConsultationRequestViewModel_HiltModules.BindsModule.class,
      ConsultationSummaryViewModel_HiltModules.BindsModule.class,
      DoctorDashboardViewModel_HiltModules.BindsModule.class,
      DoctorLoginViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      ImagePreviewViewModel_HiltModules.BindsModule.class,
      LoginViewModel_HiltModules.BindsModule.class,
      LogoutViewModel_HiltModules.BindsModule.class,
      MainViewModel_HiltModules.BindsModule.class,
      PasswordResetRequestViewModel_HiltModules.BindsModule.class,
      PasswordResetViewModel_HiltModules.BindsModule.class,
      PatientConsultationsViewModel_HiltModules.BindsModule.class,
      PatientLoginViewModel_HiltModules.BindsModule.class,
      PaymentConfirmViewModel_HiltModules.BindsModule.class,
      PaymentModeViewModel_HiltModules.BindsModule.class,
      PaymentViewModel_HiltModules.BindsModule.class,
      PharmacyOnDutyViewModel_HiltModules.BindsModule.class,
      PickedFilePreviewViewModel_HiltModules.BindsModule.class,
      SignUpViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Implements the member injectors for the three activities MainActivity, PaymentActivity and
   * CallActivity, so those activities are injected from this component with activity, retained and
   * singleton bindings. Its entry points expose the default view model factory, the view model key
   * set and the builders for fragment and view components.
   */
  @Subcomponent(modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
  })
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      MainActivity_GeneratedInjector, PaymentActivity_GeneratedInjector, CallActivity_GeneratedInjector,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A leaf with no modules or entry points, so views get only what ActivityC and its ancestors
   * already bind.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Exposes the fragment default view model factory and the builder for views nested in fragments,
   * and installs no injector for any particular fragment.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A leaf under FragmentC with no modules of its own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Component(modules = {
      ApplicationContextModule.class,
      ApplicationModule.class,
      CommonModule.class,
      CoroutineModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      NetworkModule.class,
      com.elveren.thea.common.di.NetworkModule.class,
      PreferencesDataStoreModule.class,
      SessionModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class
  })
  @Singleton
  public abstract static class SingletonC implements TheaApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }
}

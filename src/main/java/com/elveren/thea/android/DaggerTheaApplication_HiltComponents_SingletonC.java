/*
 * Builds and wires the app's object graph with Dagger and Hilt: a singleton container is made from
 * the application context, and nested containers for retained activities, activities, fragments,
 * views, view models and services are derived from it, each keeping references to its parents.
 * App-wide objects such as repositories, data sources and signed-in state come from integer-keyed
 * switch providers wrapped in DoubleCheck, so each is created on first request and then shared.
 * Use cases are built fresh on every request. Callers must go top-down: Builder.build first, then
 * retainedComponentBuilder, then activity, fragment and view builders, while view model containers
 * come from the activity's factory.
 */
package com.elveren.thea.android;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.elveren.thea.android.chat.SendBirdChatDataSource;
import com.elveren.thea.android.di.NetworkModule;
import com.elveren.thea.android.di.NetworkModule_ProvideFirestoreFactory;
import com.elveren.thea.android.di.PreferencesDataStoreModule;
import com.elveren.thea.android.di.PreferencesDataStoreModule_ProvidePreferencesDataSourceFactory;
import com.elveren.thea.android.doctor.FirestoreOnlineDoctorsDataSource;
import com.elveren.thea.android.domain.pushtoken.UpdatePushTokenUseCase;
import com.elveren.thea.android.services.CustomFirebaseMessagingService;
import com.elveren.thea.android.services.CustomFirebaseMessagingService_MembersInjector;
import com.elveren.thea.android.ui.account.CodeVerificationViewModel;
import com.elveren.thea.android.ui.account.CodeVerificationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.account.LoginViewModel;
import com.elveren.thea.android.ui.account.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.account.PatientLoginViewModel;
import com.elveren.thea.android.ui.account.PatientLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.account.PaymentConfirmViewModel;
import com.elveren.thea.android.ui.account.PaymentConfirmViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.account.PaymentModeViewModel;
import com.elveren.thea.android.ui.account.PaymentModeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.account.SignUpViewModel;
import com.elveren.thea.android.ui.account.SignUpViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestViewModel;
import com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.account.passwordreset.PasswordResetRequestViewModel;
import com.elveren.thea.android.ui.account.passwordreset.PasswordResetRequestViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.account.passwordreset.PasswordResetViewModel;
import com.elveren.thea.android.ui.account.passwordreset.PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.call.CallActivity;
import com.elveren.thea.android.ui.call.CallViewModel;
import com.elveren.thea.android.ui.call.CallViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.chat.ChatViewModel;
import com.elveren.thea.android.ui.chat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.chat.ConsultationSummaryViewModel;
import com.elveren.thea.android.ui.chat.ConsultationSummaryViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.doctordashboard.DoctorDashboardViewModel;
import com.elveren.thea.android.ui.doctordashboard.DoctorDashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.doctorlogin.DoctorLoginViewModel;
import com.elveren.thea.android.ui.doctorlogin.DoctorLoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.home.HomeViewModel;
import com.elveren.thea.android.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.logout.LogoutViewModel;
import com.elveren.thea.android.ui.logout.LogoutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.main.MainActivity;
import com.elveren.thea.android.ui.main.MainActivity_MembersInjector;
import com.elveren.thea.android.ui.main.MainViewModel;
import com.elveren.thea.android.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.partners.BecomePartnerViewModel;
import com.elveren.thea.android.ui.partners.BecomePartnerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.patient.PatientConsultationsViewModel;
import com.elveren.thea.android.ui.patient.PatientConsultationsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.payment.PaymentActivity;
import com.elveren.thea.android.ui.payment.PaymentViewModel;
import com.elveren.thea.android.ui.payment.PaymentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.pharmacy.PharmacyOnDutyViewModel;
import com.elveren.thea.android.ui.pharmacy.PharmacyOnDutyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.preview.ImagePreviewViewModel;
import com.elveren.thea.android.ui.preview.ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.android.ui.preview.PickedFilePreviewViewModel;
import com.elveren.thea.android.ui.preview.PickedFilePreviewViewModel_HiltModules_KeyModule_ProvideFactory;
import com.elveren.thea.common.account.data.AccountRepositoryImpl;
import com.elveren.thea.common.account.data.AuthRepositoryImpl;
import com.elveren.thea.common.account.data.RetrofitAccountDataSource;
import com.elveren.thea.common.account.data.RetrofitAuthDataSource;
import com.elveren.thea.common.account.data.RetrofitPasswordResetDataSource;
import com.elveren.thea.common.account.domain.CurrentAuthUserUseCase;
import com.elveren.thea.common.account.domain.IsDoctorOnlineUseCase;
import com.elveren.thea.common.account.domain.LoginToChatUseCase;
import com.elveren.thea.common.account.domain.LoginUseCase;
import com.elveren.thea.common.account.domain.LogoutUseCase;
import com.elveren.thea.common.account.domain.RequestPasswordResetUseCase;
import com.elveren.thea.common.account.domain.ResetPasswordUseCase;
import com.elveren.thea.common.account.domain.SwitchDoctorOfflineUseCase;
import com.elveren.thea.common.account.domain.SwitchDoctorOnlineUseCase;
import com.elveren.thea.common.chat.domain.ChatRoomsIncomingMessagesUseCase;
import com.elveren.thea.common.chat.domain.GetChatMessagesUseCase;
import com.elveren.thea.common.chat.domain.ListenChatRoomIncomingMessageUseCase;
import com.elveren.thea.common.chat.domain.MarkMessagesAsReadUseCase;
import com.elveren.thea.common.chat.domain.SendMessageUseCase;
import com.elveren.thea.common.consultation.data.ConsultationRepositoryImpl;
import com.elveren.thea.common.consultation.data.ConsultationSummaryRepositoryImpl;
import com.elveren.thea.common.consultation.data.RetrofitConsultationDataSource;
import com.elveren.thea.common.consultation.domain.AcceptConsultationsUseCase;
import com.elveren.thea.common.consultation.domain.CloseConsultationUseCase;
import com.elveren.thea.common.consultation.domain.CreateConsultationSummaryUseCase;
import com.elveren.thea.common.consultation.domain.GetActivePatientConsultationsUseCase;
import com.elveren.thea.common.consultation.domain.GetBasicConsultationUseCase;
import com.elveren.thea.common.consultation.domain.GetConsultationSummaryUseCase;
import com.elveren.thea.common.consultation.domain.GetConsultationUseCase;
import com.elveren.thea.common.consultation.domain.GetConsultationsUseCase;
import com.elveren.thea.common.consultation.domain.GetQuestionsSummaryUseCase;
import com.elveren.thea.common.consultation.domain.GetQuestionsUseCase;
import com.elveren.thea.common.consultation.domain.RequestConsultationUseCase;
import com.elveren.thea.common.consultation.domain.SaveQuestionUseCase;
import com.elveren.thea.common.consultation.domain.SetQuestionsUseCase;
import com.elveren.thea.common.consultation.domain.UpdateConsultationSummaryUseCase;
import com.elveren.thea.common.consultation.domain.VerifyConsultationPaymentUseCase;
import com.elveren.thea.common.di.CoroutineModule;
import com.elveren.thea.common.di.CoroutineModule_ProvideDefaultDispatcherFactory;
import com.elveren.thea.common.di.CoroutineModule_ProvideIoDispatcherFactory;
import com.elveren.thea.common.di.CoroutineModule_ProvideMainDispatcherFactory;
import com.elveren.thea.common.di.CoroutineModule_ProvidesApplicationScopeFactory;
import com.elveren.thea.common.di.NetworkModule_ProvideApiBaseUrlFactory;
import com.elveren.thea.common.di.NetworkModule_ProvideAuthRetrofitFactory;
import com.elveren.thea.common.di.NetworkModule_ProvideRetrofitFactory;
import com.elveren.thea.common.di.NetworkModule_ProvideSignOutSignalFactory;
import com.elveren.thea.common.di.NetworkModule_ProvideSignedInMutableStateFlowFactory;
import com.elveren.thea.common.doctor.data.DoctorRepositoryImpl;
import com.elveren.thea.common.doctor.data.RetrofitDoctorDataSource;
import com.elveren.thea.common.doctor.usecases.GetAvailableDoctorsUseCase;
import com.elveren.thea.common.doctor.usecases.GetDoctorBasicInfoUseCase;
import com.elveren.thea.common.files.DownloadFileUseCase;
import com.elveren.thea.common.files.FileDownloadRepositoryImpl;
import com.elveren.thea.common.files.OkHttpFileDownloadDataSource;
import com.elveren.thea.common.patient.data.PatientRepositoryImpl;
import com.elveren.thea.common.patient.data.RetrofitSignUpDataSource;
import com.elveren.thea.common.patient.domain.ActivatePatientAccountUseCase;
import com.elveren.thea.common.patient.domain.SignUpUseCase;
import com.elveren.thea.common.prefs.PreferencesDataSource;
import com.elveren.thea.common.security.JwtAuthenticator;
import com.elveren.thea.common.security.SessionManagerImpl;
import com.elveren.thea.common.security.SignedInFlow;
import com.elveren.thea.common.security.SignedInState;
import com.elveren.thea.common.security.SignedInStateFlow;
import com.elveren.thea.common.security.interceptors.AuthorizationInterceptor;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import retrofit2.Retrofit;

/**
 * Suppressions cover the unchecked (T) casts in every switch provider and the raw Provider casts
 * that let typed view model providers go into a Provider<ViewModel> map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerTheaApplication_HiltComponents_SingletonC {
  // The constructor is private, so builder() is the only entry point; this outer class holds no
  // state of its own and only nests the container and builder types.
  private DaggerTheaApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a new, empty Builder; nothing is shared between builders, so two builders
  // lead to two unrelated graphs.
  public static Builder builder() {
    return new Builder();
  }

  // Only applicationContextModule is required; every other setter here checks its argument for
  // null and then discards it.
  public static final class Builder {
    /**
     * Holds the module that later supplies the application Context to the preferences data source
     * (singleton case 1); it stays null until applicationContextModule is called.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException here on a null module, so the error
      // surfaces at the setter rather than later at build time; a second call simply replaces the
      // first module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder preferencesDataStoreModule(PreferencesDataStoreModule preferencesDataStoreModule) {
      // Although the argument is ignored, a null value still throws NullPointerException, so
      // callers cannot pass null even to this no-op setter.
      Preconditions.checkNotNull(preferencesDataStoreModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(com.elveren.thea.common.di.NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder coroutineModule(CoroutineModule coroutineModule) {
      Preconditions.checkNotNull(coroutineModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if applicationContextModule was never
     * set. Every call constructs a new SingletonCImpl, so calling build twice gives two graphs
     * with separate session managers, repositories and signed-in flows.
     */
    public TheaApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Creates the retained-activity scope as a child of one SingletonCImpl; every retained container
  // built here shares that singleton's providers.
  private static final class ActivityRetainedCBuilder implements TheaApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder throws NullPointerException at this point; the stored value is kept on the
      // builder between this call and build.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TheaApplication_HiltComponents.ActivityRetainedC build() {
      // The new retained container takes only the singleton reference, so its constructor runs
      // initialize and sets up its lifecycle provider immediately.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Builds an activity-scoped container that keeps both the singleton and the retained container
  // it came from, so its children can reach both.
  private static final class ActivityCBuilder implements TheaApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TheaApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException unless activity() was called with a non-null Activity
      // beforehand; the activity is then handed to ActivityCImpl's constructor.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds a fragment-scoped container under a specific activity container; the three parent
  // references are fixed when the activity creates this builder.
  private static final class FragmentCBuilder implements TheaApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TheaApplication_HiltComponents.FragmentC build() {
      // The fragment must be set first or IllegalStateException is thrown; the returned container
      // delegates view model lookups to the parent activity container.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builds a view container nested inside a fragment, carrying all four ancestor references so the
  // view container can reach every scope above it.
  private static final class ViewWithFragmentCBuilder implements TheaApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TheaApplication_HiltComponents.ViewWithFragmentC build() {
      // A view must be supplied before build, otherwise IllegalStateException is thrown.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds a view container that hangs directly off an activity, with no fragment in between; the
  // view itself is required.
  private static final class ViewCBuilder implements TheaApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TheaApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModelCImpl per view model request; both the SavedStateHandle and the
  // ViewModelLifecycle must be set before build.
  private static final class ViewModelCBuilder implements TheaApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // The handle set here becomes the one passed into every view model constructor that takes a
      // SavedStateHandle, so each view model sees its own saved state.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public TheaApplication_HiltComponents.ViewModelC build() {
      // Both checks run in order: a missing handle is reported before a missing lifecycle, and
      // either one throws IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build returns a new container with new switch providers, so view models created
      // through separate builds never share a container.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a service container from the singleton alone; the Service instance is required before
  // build.
  private static final class ServiceCBuilder implements TheaApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TheaApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was not called; the container then injects
      // members into the service on request.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds references to every enclosing scope but declares no bindings of its own, so anything
  // injected at this level resolves through its parents.
  private static final class ViewWithFragmentCImpl extends TheaApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-scoped container; it adds no bindings and hands view model creation up to its
  // activity container.
  private static final class FragmentCImpl extends TheaApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory, so a fragment and its activity resolve view models
      // from the same key set and the same kind of ViewModelCBuilder.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new view-with-fragment builder bound to this fragment container and
      // its ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Activity-attached view container; like the fragment-nested one, it only keeps parent
  // references.
  private static final class ViewCImpl extends TheaApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-scoped container: it injects activities, exposes the view model factory and creates
  // fragment and view builders that point back to it.
  private static final class ActivityCImpl extends TheaApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Forwards to the private injector, which sets the sign-out signal field on the activity.
     */
    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectCallActivity(CallActivity callActivity) {
    }

    @Override
    public void injectPaymentActivity(PaymentActivity paymentActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the view model key map with a fresh ViewModelCBuilder; the factory creates a
      // ViewModelCImpl through that builder whenever it needs to build one of the keyed view
      // models.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Each KeyModule provide() returns a String, and Maps.toMap maps every one of the 23 strings
      // to TRUE; LazyClassKeyMap then lets the map be queried by Class. These 23 keys must match
      // the 23 entries in ViewModelCImpl.getHiltViewModelMap, or a keyed view model would have no
      // provider.
      return LazyClassKeyMap.<Boolean>of(Maps.toMap(ImmutableSet.<String>of(BecomePartnerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CallViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(), CodeVerificationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConsultationRequestViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConsultationSummaryViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DoctorDashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DoctorLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ImagePreviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LogoutViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PasswordResetRequestViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PasswordResetViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PatientConsultationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PatientLoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentConfirmViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentModeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PaymentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PharmacyOnDutyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PickedFilePreviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SignUpViewModel_HiltModules_KeyModule_ProvideFactory.provide()), key -> Boolean.TRUE));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on every call, so each caller gets an independent ViewModelCImpl
      // once it sets a handle and lifecycle.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Every fragment container built from here shares this activity container and its retained
      // parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * MainActivity receives the singleton sign-out flow, the same instance that is derived from
     * the shared signed-in MutableStateFlow, so all activities observe one signal.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectSignOutSignal(instance, singletonCImpl.provideSignOutSignalProvider.get());
      return instance;
    }
  }

  // One container per view model instance. Its 23 providers are not wrapped in DoubleCheck, so
  // each get() constructs a new view model, and each use case method below builds a new use case.
  // Repositories and data sources, by contrast, come from the singleton's cached providers and are
  // shared across all view models.
  private static final class ViewModelCImpl extends TheaApplication_HiltComponents.ViewModelC {
    /**
     * The handle supplied by ViewModelCBuilder; the switch provider reads it directly when
     * constructing view models that take saved state.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is a SwitchingProvider with a fixed id from initialize; the field only
     * decides which switch case runs, so ids and cases must stay aligned.
     */
    private Provider<BecomePartnerViewModel> becomePartnerViewModelProvider;

    private Provider<CallViewModel> callViewModelProvider;

    private Provider<ChatViewModel> chatViewModelProvider;

    private Provider<CodeVerificationViewModel> codeVerificationViewModelProvider;

    private Provider<ConsultationRequestViewModel> consultationRequestViewModelProvider;

    private Provider<ConsultationSummaryViewModel> consultationSummaryViewModelProvider;

    private Provider<DoctorDashboardViewModel> doctorDashboardViewModelProvider;

    private Provider<DoctorLoginViewModel> doctorLoginViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<ImagePreviewViewModel> imagePreviewViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<LogoutViewModel> logoutViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<PasswordResetRequestViewModel> passwordResetRequestViewModelProvider;

    private Provider<PasswordResetViewModel> passwordResetViewModelProvider;

    private Provider<PatientConsultationsViewModel> patientConsultationsViewModelProvider;

    private Provider<PatientLoginViewModel> patientLoginViewModelProvider;

    private Provider<PaymentConfirmViewModel> paymentConfirmViewModelProvider;

    private Provider<PaymentModeViewModel> paymentModeViewModelProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<PharmacyOnDutyViewModel> pharmacyOnDutyViewModelProvider;

    private Provider<PickedFilePreviewViewModel> pickedFilePreviewViewModelProvider;

    private Provider<SignUpViewModel> signUpViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // The handle is stored before initialize runs; the providers created there read it only
      // later, when get() is called.
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * The chat-facing use cases (messages, incoming messages, read marks, send) pair the single
     * shared SendBirdChatDataSource with the main dispatcher.
     */
    private GetChatMessagesUseCase getChatMessagesUseCase() {
      return new GetChatMessagesUseCase(singletonCImpl.sendBirdChatDataSourceProvider.get(), CoroutineModule_ProvideMainDispatcherFactory.provideMainDispatcher());
    }

    /**
     * Repository-backed use cases such as this one pair a shared singleton repository with the IO
     * dispatcher; each call to this method still creates a new use case object.
     */
    private GetConsultationUseCase getConsultationUseCase() {
      return new GetConsultationUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private GetConsultationSummaryUseCase getConsultationSummaryUseCase() {
      return new GetConsultationSummaryUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private ListenChatRoomIncomingMessageUseCase listenChatRoomIncomingMessageUseCase() {
      return new ListenChatRoomIncomingMessageUseCase(singletonCImpl.sendBirdChatDataSourceProvider.get(), CoroutineModule_ProvideMainDispatcherFactory.provideMainDispatcher());
    }

    private MarkMessagesAsReadUseCase markMessagesAsReadUseCase() {
      return new MarkMessagesAsReadUseCase(singletonCImpl.sendBirdChatDataSourceProvider.get(), CoroutineModule_ProvideMainDispatcherFactory.provideMainDispatcher());
    }

    private SendMessageUseCase sendMessageUseCase() {
      return new SendMessageUseCase(singletonCImpl.sendBirdChatDataSourceProvider.get(), CoroutineModule_ProvideMainDispatcherFactory.provideMainDispatcher());
    }

    private AcceptConsultationsUseCase acceptConsultationsUseCase() {
      return new AcceptConsultationsUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private CloseConsultationUseCase closeConsultationUseCase() {
      return new CloseConsultationUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * File downloads go through the shared FileDownloadRepositoryImpl, which in turn holds the
     * single OkHttpFileDownloadDataSource.
     */
    private DownloadFileUseCase downloadFileUseCase() {
      return new DownloadFileUseCase(singletonCImpl.fileDownloadRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Receives a fresh LoginToChatUseCase plus the shared signed-in MutableStateFlow, the same
     * instance that SignedInStateFlow wraps and the sign-out signal is built from.
     */
    private ActivatePatientAccountUseCase activatePatientAccountUseCase() {
      return new ActivatePatientAccountUseCase(singletonCImpl.patientRepositoryImplProvider.get(), singletonCImpl.loginToChatUseCase(), singletonCImpl.provideSignedInMutableStateFlowProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private RequestConsultationUseCase requestConsultationUseCase() {
      return new RequestConsultationUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private GetDoctorBasicInfoUseCase getDoctorBasicInfoUseCase() {
      return new GetDoctorBasicInfoUseCase(singletonCImpl.doctorRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private GetBasicConsultationUseCase getBasicConsultationUseCase() {
      return new GetBasicConsultationUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private VerifyConsultationPaymentUseCase verifyConsultationPaymentUseCase() {
      return new VerifyConsultationPaymentUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private CreateConsultationSummaryUseCase createConsultationSummaryUseCase() {
      return new CreateConsultationSummaryUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private UpdateConsultationSummaryUseCase updateConsultationSummaryUseCase() {
      return new UpdateConsultationSummaryUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * This constructor takes the dispatcher first and the summary repository second, the reverse
     * of most use cases here; swapping the argument order would not compile since the types
     * differ.
     */
    private SaveQuestionUseCase saveQuestionUseCase() {
      return new SaveQuestionUseCase(CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.consultationSummaryRepositoryImplProvider.get());
    }

    private GetQuestionsUseCase getQuestionsUseCase() {
      return new GetQuestionsUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Same argument order as SaveQuestionUseCase: dispatcher, then the shared
     * ConsultationSummaryRepositoryImpl, which has no dependencies of its own.
     */
    private SetQuestionsUseCase setQuestionsUseCase() {
      return new SetQuestionsUseCase(CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.consultationSummaryRepositoryImplProvider.get());
    }

    /**
     * Reads from the same ConsultationSummaryRepositoryImpl instance that the save and set use
     * cases write through, because that provider is cached in the singleton.
     */
    private GetQuestionsSummaryUseCase getQuestionsSummaryUseCase() {
      return new GetQuestionsSummaryUseCase(singletonCImpl.consultationSummaryRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * The three doctor-status use cases all reach the single AccountRepositoryImpl, so they
     * operate on one repository instance.
     */
    private IsDoctorOnlineUseCase isDoctorOnlineUseCase() {
      return new IsDoctorOnlineUseCase(singletonCImpl.accountRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private SwitchDoctorOnlineUseCase switchDoctorOnlineUseCase() {
      return new SwitchDoctorOnlineUseCase(singletonCImpl.accountRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private SwitchDoctorOfflineUseCase switchDoctorOfflineUseCase() {
      return new SwitchDoctorOfflineUseCase(singletonCImpl.accountRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Combines the consultation repository with the chat data source; DoctorDashboardViewModel and
     * PatientConsultationsViewModel each get their own instance of this use case.
     */
    private GetConsultationsUseCase getConsultationsUseCase() {
      return new GetConsultationsUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), singletonCImpl.sendBirdChatDataSourceProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Takes four shared singletons (auth repository, signed-in flow, session manager) and one new
     * LoginToChatUseCase; three view models request it, each getting a separate instance.
     */
    private LoginUseCase loginUseCase() {
      return new LoginUseCase(singletonCImpl.authRepositoryImplProvider.get(), singletonCImpl.loginToChatUseCase(), singletonCImpl.provideSignedInMutableStateFlowProvider.get(), singletonCImpl.sessionManagerImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Backed by the Firestore data source rather than a Retrofit one; that data source also holds
     * the application coroutine scope.
     */
    private GetAvailableDoctorsUseCase getAvailableDoctorsUseCase() {
      return new GetAvailableDoctorsUseCase(singletonCImpl.firestoreOnlineDoctorsDataSourceProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Like getConsultationsUseCase, it pairs the consultation repository with the chat data source
     * on the IO dispatcher.
     */
    private GetActivePatientConsultationsUseCase getActivePatientConsultationsUseCase() {
      return new GetActivePatientConsultationsUseCase(singletonCImpl.consultationRepositoryImplProvider.get(), singletonCImpl.sendBirdChatDataSourceProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private LogoutUseCase logoutUseCase() {
      return new LogoutUseCase(singletonCImpl.accountRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private ChatRoomsIncomingMessagesUseCase chatRoomsIncomingMessagesUseCase() {
      return new ChatRoomsIncomingMessagesUseCase(singletonCImpl.sendBirdChatDataSourceProvider.get(), CoroutineModule_ProvideMainDispatcherFactory.provideMainDispatcher());
    }

    /**
     * Password reset requests go through AccountRepositoryImpl, which holds the non-authenticated
     * RetrofitPasswordResetDataSource.
     */
    private RequestPasswordResetUseCase requestPasswordResetUseCase() {
      return new RequestPasswordResetUseCase(singletonCImpl.accountRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    private ResetPasswordUseCase resetPasswordUseCase() {
      return new ResetPasswordUseCase(singletonCImpl.accountRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Sign-up reaches PatientRepositoryImpl, whose RetrofitSignUpDataSource is built from the
     * non-authenticated Retrofit.
     */
    private SignUpUseCase signUpUseCase() {
      return new SignUpUseCase(singletonCImpl.patientRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Assigns ids 0 through 22 in alphabetical order of the view model simple names, matching the
     * insertion order of getHiltViewModelMap; for example, id 9 yields ImagePreviewViewModel.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.becomePartnerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.callViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.chatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.codeVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.consultationRequestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.consultationSummaryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.doctorDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.doctorLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.imagePreviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.logoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.passwordResetRequestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.passwordResetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.patientConsultationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.patientLoginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.paymentConfirmViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.paymentModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.pharmacyOnDutyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.pickedFilePreviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.signUpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class name strings that LazyClassKeyMap resolves on lookup. The
      // raw Provider casts are needed because Provider<BecomePartnerViewModel> is not a
      // Provider<ViewModel> in Java generics. builderWithExpectedSize(23) presizes for the 23
      // entries, and Guava's build throws IllegalArgumentException if a key is repeated. The map
      // is rebuilt on every call.
      return LazyClassKeyMap.<Provider<ViewModel>>of(ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(23).put("com.elveren.thea.android.ui.partners.BecomePartnerViewModel", ((Provider) becomePartnerViewModelProvider)).put("com.elveren.thea.android.ui.call.CallViewModel", ((Provider) callViewModelProvider)).put("com.elveren.thea.android.ui.chat.ChatViewModel", ((Provider) chatViewModelProvider)).put("com.elveren.thea.android.ui.account.CodeVerificationViewModel", ((Provider) codeVerificationViewModelProvider)).put("com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestViewModel", ((Provider) consultationRequestViewModelProvider)).put("com.elveren.thea.android.ui.chat.ConsultationSummaryViewModel", ((Provider) consultationSummaryViewModelProvider)).put("com.elveren.thea.android.ui.doctordashboard.DoctorDashboardViewModel", ((Provider) doctorDashboardViewModelProvider)).put("com.elveren.thea.android.ui.doctorlogin.DoctorLoginViewModel", ((Provider) doctorLoginViewModelProvider)).put("com.elveren.thea.android.ui.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.elveren.thea.android.ui.preview.ImagePreviewViewModel", ((Provider) imagePreviewViewModelProvider)).put("com.elveren.thea.android.ui.account.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.elveren.thea.android.ui.logout.LogoutViewModel", ((Provider) logoutViewModelProvider)).put("com.elveren.thea.android.ui.main.MainViewModel", ((Provider) mainViewModelProvider)).put("com.elveren.thea.android.ui.account.passwordreset.PasswordResetRequestViewModel", ((Provider) passwordResetRequestViewModelProvider)).put("com.elveren.thea.android.ui.account.passwordreset.PasswordResetViewModel", ((Provider) passwordResetViewModelProvider)).put("com.elveren.thea.android.ui.patient.PatientConsultationsViewModel", ((Provider) patientConsultationsViewModelProvider)).put("com.elveren.thea.android.ui.account.PatientLoginViewModel", ((Provider) patientLoginViewModelProvider)).put("com.elveren.thea.android.ui.account.PaymentConfirmViewModel", ((Provider) paymentConfirmViewModelProvider)).put("com.elveren.thea.android.ui.account.PaymentModeViewModel", ((Provider) paymentModeViewModelProvider)).put("com.elveren.thea.android.ui.payment.PaymentViewModel", ((Provider) paymentViewModelProvider)).put("com.elveren.thea.android.ui.pharmacy.PharmacyOnDutyViewModel", ((Provider) pharmacyOnDutyViewModelProvider)).put("com.elveren.thea.android.ui.preview.PickedFilePreviewViewModel", ((Provider) pickedFilePreviewViewModelProvider)).put("com.elveren.thea.android.ui.account.SignUpViewModel", ((Provider) signUpViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No ViewModel here is assisted-injected.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all 23 view model bindings by switching on id; it reaches use cases through
     * viewModelCImpl and shared objects through singletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Any id outside 0 to 22 falls to the default and throws AssertionError carrying that id.
        // For example, id 11 builds a LogoutViewModel around a new LogoutUseCase that shares the
        // singleton AccountRepositoryImpl.
        switch (id) {
          case 0: // com.elveren.thea.android.ui.partners.BecomePartnerViewModel 
          return (T) new BecomePartnerViewModel();

          case 1: // com.elveren.thea.android.ui.call.CallViewModel 
          // CallViewModel shares the singleton CurrentAuthUserUseCase but gets its own new
          // LoginToChatUseCase.
          return (T) new CallViewModel(singletonCImpl.currentAuthUserUseCaseProvider.get(), singletonCImpl.loginToChatUseCase());

          case 2: // com.elveren.thea.android.ui.chat.ChatViewModel 
          // The largest constructor: the saved-state handle, the shared CurrentAuthUserUseCase,
          // and nine new use cases. The four chat ones share one SendBirdChatDataSource, and the
          // consultation ones share one ConsultationRepositoryImpl.
          return (T) new ChatViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.currentAuthUserUseCaseProvider.get(), viewModelCImpl.getChatMessagesUseCase(), viewModelCImpl.getConsultationUseCase(), viewModelCImpl.getConsultationSummaryUseCase(), viewModelCImpl.listenChatRoomIncomingMessageUseCase(), viewModelCImpl.markMessagesAsReadUseCase(), viewModelCImpl.sendMessageUseCase(), viewModelCImpl.acceptConsultationsUseCase(), viewModelCImpl.closeConsultationUseCase(), viewModelCImpl.downloadFileUseCase());

          case 3: // com.elveren.thea.android.ui.account.CodeVerificationViewModel 
          // Note the argument order: the use case comes first and the handle last here, unlike
          // ChatViewModel.
          return (T) new CodeVerificationViewModel(viewModelCImpl.activatePatientAccountUseCase(), viewModelCImpl.savedStateHandle);

          case 4: // com.elveren.thea.android.ui.account.consultationrequest.ConsultationRequestViewModel 
          return (T) new ConsultationRequestViewModel(viewModelCImpl.requestConsultationUseCase(), viewModelCImpl.getDoctorBasicInfoUseCase(), viewModelCImpl.getBasicConsultationUseCase(), viewModelCImpl.verifyConsultationPaymentUseCase(), viewModelCImpl.savedStateHandle);

          case 5: // com.elveren.thea.android.ui.chat.ConsultationSummaryViewModel 
          // Six consultation-summary use cases; three of them (save, set, questions summary) reach
          // ConsultationSummaryRepositoryImpl, while the other three reach
          // ConsultationRepositoryImpl.
          return (T) new ConsultationSummaryViewModel(viewModelCImpl.createConsultationSummaryUseCase(), viewModelCImpl.updateConsultationSummaryUseCase(), viewModelCImpl.saveQuestionUseCase(), viewModelCImpl.getQuestionsUseCase(), viewModelCImpl.setQuestionsUseCase(), viewModelCImpl.getQuestionsSummaryUseCase(), viewModelCImpl.savedStateHandle);

          case 6: // com.elveren.thea.android.ui.doctordashboard.DoctorDashboardViewModel 
          // Needs no saved state; its four use cases all run on the IO dispatcher through the
          // account and consultation repositories.
          return (T) new DoctorDashboardViewModel(viewModelCImpl.isDoctorOnlineUseCase(), viewModelCImpl.switchDoctorOnlineUseCase(), viewModelCImpl.switchDoctorOfflineUseCase(), viewModelCImpl.getConsultationsUseCase());

          case 7: // com.elveren.thea.android.ui.doctorlogin.DoctorLoginViewModel 
          return (T) new DoctorLoginViewModel(viewModelCImpl.loginUseCase(), singletonCImpl.currentAuthUserUseCaseProvider.get());

          case 8: // com.elveren.thea.android.ui.home.HomeViewModel 
          // Receives the singleton SignedInFlow, which wraps SignedInStateFlow over the shared
          // MutableStateFlow, so it observes the same signed-in state every login path writes to.
          return (T) new HomeViewModel(viewModelCImpl.getAvailableDoctorsUseCase(), singletonCImpl.signedInFlowProvider.get(), singletonCImpl.currentAuthUserUseCaseProvider.get(), viewModelCImpl.getActivePatientConsultationsUseCase(), singletonCImpl.loginToChatUseCase());

          case 9: // com.elveren.thea.android.ui.preview.ImagePreviewViewModel 
          return (T) new ImagePreviewViewModel(viewModelCImpl.savedStateHandle);

          case 10: // com.elveren.thea.android.ui.account.LoginViewModel 
          // LoginViewModel, PatientLoginViewModel and SignUpViewModel each also take a new
          // GetDoctorBasicInfoUseCase backed by the shared DoctorRepositoryImpl.
          return (T) new LoginViewModel(viewModelCImpl.loginUseCase(), viewModelCImpl.getDoctorBasicInfoUseCase(), viewModelCImpl.savedStateHandle);

          case 11: // com.elveren.thea.android.ui.logout.LogoutViewModel 
          return (T) new LogoutViewModel(viewModelCImpl.logoutUseCase());

          case 12: // com.elveren.thea.android.ui.main.MainViewModel 
          // MainViewModel combines the shared current-user use case and SignedInFlow with a new
          // chat-rooms incoming messages use case on the main dispatcher.
          return (T) new MainViewModel(singletonCImpl.currentAuthUserUseCaseProvider.get(), singletonCImpl.signedInFlowProvider.get(), viewModelCImpl.chatRoomsIncomingMessagesUseCase());

          case 13: // com.elveren.thea.android.ui.account.passwordreset.PasswordResetRequestViewModel 
          return (T) new PasswordResetRequestViewModel(viewModelCImpl.requestPasswordResetUseCase());

          case 14: // com.elveren.thea.android.ui.account.passwordreset.PasswordResetViewModel 
          return (T) new PasswordResetViewModel(viewModelCImpl.resetPasswordUseCase());

          case 15: // com.elveren.thea.android.ui.patient.PatientConsultationsViewModel 
          return (T) new PatientConsultationsViewModel(viewModelCImpl.getConsultationsUseCase());

          case 16: // com.elveren.thea.android.ui.account.PatientLoginViewModel 
          return (T) new PatientLoginViewModel(viewModelCImpl.loginUseCase(), viewModelCImpl.getDoctorBasicInfoUseCase(), singletonCImpl.currentAuthUserUseCaseProvider.get(), viewModelCImpl.savedStateHandle);

          case 17: // com.elveren.thea.android.ui.account.PaymentConfirmViewModel 
          return (T) new PaymentConfirmViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.currentAuthUserUseCaseProvider.get());

          case 18: // com.elveren.thea.android.ui.account.PaymentModeViewModel 
          return (T) new PaymentModeViewModel(viewModelCImpl.savedStateHandle);

          case 19: // com.elveren.thea.android.ui.payment.PaymentViewModel 
          // PaymentViewModel, BecomePartnerViewModel and PharmacyOnDutyViewModel take no
          // dependencies and are built with their no-argument constructors.
          return (T) new PaymentViewModel();

          case 20: // com.elveren.thea.android.ui.pharmacy.PharmacyOnDutyViewModel 
          return (T) new PharmacyOnDutyViewModel();

          case 21: // com.elveren.thea.android.ui.preview.PickedFilePreviewViewModel 
          return (T) new PickedFilePreviewViewModel(viewModelCImpl.savedStateHandle);

          case 22: // com.elveren.thea.android.ui.account.SignUpViewModel 
          return (T) new SignUpViewModel(viewModelCImpl.signUpUseCase(), viewModelCImpl.getDoctorBasicInfoUseCase(), viewModelCImpl.savedStateHandle);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Sits between the singleton and activity containers; it owns one ActivityRetainedLifecycle and
  // hands out activity builders tied to it.
  private static final class ActivityRetainedCImpl extends TheaApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck caches the lifecycle, so repeated getActivityRetainedLifecycle calls on one
      // retained container return the same object, while different retained containers get
      // different ones.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Activities built from the same retained container share its lifecycle and the singleton
      // above it.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists in this scope; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-scoped container; the only member injection it performs is for
  // CustomFirebaseMessagingService.
  private static final class ServiceCImpl extends TheaApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * A new UpdatePushTokenUseCase per injection, built over the shared preferences data source
     * and the shared chat data source on the IO dispatcher.
     */
    private UpdatePushTokenUseCase updatePushTokenUseCase() {
      return new UpdatePushTokenUseCase(singletonCImpl.providePreferencesDataSourceProvider.get(), singletonCImpl.sendBirdChatDataSourceProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    @Override
    public void injectCustomFirebaseMessagingService(CustomFirebaseMessagingService arg0) {
      injectCustomFirebaseMessagingService2(arg0);
    }

    private CustomFirebaseMessagingService injectCustomFirebaseMessagingService2(
        CustomFirebaseMessagingService instance) {
      // Both fields are set on the service instance passed in; the current-user use case is the
      // singleton instance, the push-token use case is new.
      CustomFirebaseMessagingService_MembersInjector.injectUpdatePushTokenUseCase(instance, updatePushTokenUseCase());
      CustomFirebaseMessagingService_MembersInjector.injectCurrentAuthUserUseCase(instance, singletonCImpl.currentAuthUserUseCaseProvider.get());
      return instance;
    }
  }

  // App-wide container: all 24 providers are DoubleCheck-wrapped switch providers, so each object
  // is built on first request and reused for the life of this container.
  private static final class SingletonCImpl extends TheaApplication_HiltComponents.SingletonC {
    /**
     * Read only by switch case 1, which turns it into a Context for the preferences data source.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The shared signed-in MutableStateFlow, handed to JwtAuthenticator, AccountRepositoryImpl,
     * LoginUseCase, ActivatePatientAccountUseCase, the sign-out signal and SignedInStateFlow.
     */
    private Provider<MutableStateFlow<SignedInState>> provideSignedInMutableStateFlowProvider;

    private Provider<CoroutineScope> providesApplicationScopeProvider;

    private Provider<RetrofitAuthDataSource> retrofitAuthDataSourceProvider;

    private Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    private Provider<PreferencesDataSource> providePreferencesDataSourceProvider;

    private Provider<SessionManagerImpl> sessionManagerImplProvider;

    /**
     * Derived from the signed-in MutableStateFlow; injected into MainActivity.
     */
    private Provider<Flow<Unit>> provideSignOutSignalProvider;

    private Provider<AccountRepositoryImpl> accountRepositoryImplProvider;

    private Provider<RetrofitAccountDataSource> retrofitAccountDataSourceProvider;

    /**
     * One chat data source, shared by the chat use cases, AccountRepositoryImpl, the consultation
     * list use cases and UpdatePushTokenUseCase.
     */
    private Provider<SendBirdChatDataSource> sendBirdChatDataSourceProvider;

    private Provider<ConsultationRepositoryImpl> consultationRepositoryImplProvider;

    private Provider<RetrofitConsultationDataSource> retrofitConsultationDataSourceProvider;

    private Provider<FileDownloadRepositoryImpl> fileDownloadRepositoryImplProvider;

    private Provider<OkHttpFileDownloadDataSource> okHttpFileDownloadDataSourceProvider;

    private Provider<CurrentAuthUserUseCase> currentAuthUserUseCaseProvider;

    private Provider<PatientRepositoryImpl> patientRepositoryImplProvider;

    private Provider<RetrofitSignUpDataSource> retrofitSignUpDataSourceProvider;

    private Provider<DoctorRepositoryImpl> doctorRepositoryImplProvider;

    private Provider<RetrofitDoctorDataSource> retrofitDoctorDataSourceProvider;

    private Provider<ConsultationSummaryRepositoryImpl> consultationSummaryRepositoryImplProvider;

    private Provider<FirestoreOnlineDoctorsDataSource> firestoreOnlineDoctorsDataSourceProvider;

    private Provider<RetrofitPasswordResetDataSource> retrofitPasswordResetDataSourceProvider;

    private Provider<SignedInStateFlow> signedInStateFlowProvider;

    private Provider<SignedInFlow> signedInFlowProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // initialize only creates the lazy providers; nothing is built until a provider's get() is
      // first called.
      initialize(applicationContextModuleParam);

    }

    /**
     * A Retrofit with only the base URL, no authenticator or interceptor; used by the auth,
     * sign-up and password-reset data sources. Nothing here caches it, but each consuming data
     * source is itself created once.
     */
    private Retrofit nonAuthRetrofitRetrofit() {
      return NetworkModule_ProvideRetrofitFactory.provideRetrofit(NetworkModule_ProvideApiBaseUrlFactory.provideApiBaseUrl());
    }

    /**
     * The authenticator depends on AuthRepositoryImpl, whose data source uses the
     * non-authenticated Retrofit; that is why building the authenticated Retrofit does not loop
     * back into itself.
     */
    private JwtAuthenticator jwtAuthenticator() {
      return new JwtAuthenticator(authRepositoryImplProvider.get(), provideSignedInMutableStateFlowProvider.get(), sessionManagerImplProvider.get());
    }

    /**
     * Built from the shared preferences data source; a new interceptor is made for each
     * authenticated Retrofit.
     */
    private AuthorizationInterceptor authorizationInterceptor() {
      return new AuthorizationInterceptor(providePreferencesDataSourceProvider.get());
    }

    /**
     * The authenticated Retrofit combines the base URL, a new JwtAuthenticator and a new
     * interceptor; each of the account, consultation and doctor data sources calls this once, so
     * each holds its own Retrofit.
     */
    private Retrofit retrofit() {
      return NetworkModule_ProvideAuthRetrofitFactory.provideAuthRetrofit(NetworkModule_ProvideApiBaseUrlFactory.provideApiBaseUrl(), jwtAuthenticator(), authorizationInterceptor());
    }

    /**
     * Not cached: every caller, including view model use cases and the lifecycle listener, gets a
     * new LoginToChatUseCase over the single AccountRepositoryImpl.
     */
    private LoginToChatUseCase loginToChatUseCase() {
      return new LoginToChatUseCase(accountRepositoryImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Built fresh when the application is injected; it shares the session manager and current-user
     * use case with the rest of the graph.
     */
    private AppLifecycleListener appLifecycleListener() {
      return new AppLifecycleListener(sessionManagerImplProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher(), currentAuthUserUseCaseProvider.get(), loginToChatUseCase());
    }

    /**
     * Assignment order does not matter at construction time because no get() runs here, but all
     * fields must be set before any get(), since the switch cases read sibling providers. For
     * example, currentAuthUser (2) pulls account repository (3), then account data source (4),
     * then retrofit(), then auth repository (5), then auth data source (6), and also preferences
     * (1) and session manager (0).
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideSignedInMutableStateFlowProvider = DoubleCheck.provider(new SwitchingProvider<MutableStateFlow<SignedInState>>(singletonCImpl, 7));
      this.providesApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 10));
      this.retrofitAuthDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitAuthDataSource>(singletonCImpl, 6));
      this.authRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepositoryImpl>(singletonCImpl, 5));
      this.providePreferencesDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesDataSource>(singletonCImpl, 1));
      this.sessionManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<SessionManagerImpl>(singletonCImpl, 0));
      this.provideSignOutSignalProvider = DoubleCheck.provider(new SwitchingProvider<Flow<Unit>>(singletonCImpl, 11));
      this.accountRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepositoryImpl>(singletonCImpl, 3));
      this.retrofitAccountDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitAccountDataSource>(singletonCImpl, 4));
      this.sendBirdChatDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SendBirdChatDataSource>(singletonCImpl, 8));
      this.consultationRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ConsultationRepositoryImpl>(singletonCImpl, 12));
      this.retrofitConsultationDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitConsultationDataSource>(singletonCImpl, 13));
      this.fileDownloadRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FileDownloadRepositoryImpl>(singletonCImpl, 14));
      this.okHttpFileDownloadDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpFileDownloadDataSource>(singletonCImpl, 15));
      this.currentAuthUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CurrentAuthUserUseCase>(singletonCImpl, 2));
      this.patientRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PatientRepositoryImpl>(singletonCImpl, 16));
      this.retrofitSignUpDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitSignUpDataSource>(singletonCImpl, 17));
      this.doctorRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DoctorRepositoryImpl>(singletonCImpl, 18));
      this.retrofitDoctorDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitDoctorDataSource>(singletonCImpl, 19));
      this.consultationSummaryRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<ConsultationSummaryRepositoryImpl>(singletonCImpl, 20));
      this.firestoreOnlineDoctorsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<FirestoreOnlineDoctorsDataSource>(singletonCImpl, 21));
      this.retrofitPasswordResetDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RetrofitPasswordResetDataSource>(singletonCImpl, 9));
      this.signedInStateFlowProvider = DoubleCheck.provider(new SwitchingProvider<SignedInStateFlow>(singletonCImpl, 23));
      this.signedInFlowProvider = DoubleCheck.provider(new SwitchingProvider<SignedInFlow>(singletonCImpl, 22));
    }

    @Override
    public void injectTheaApplication(TheaApplication theaApplication) {
      // The application's only injected member is the AppLifecycleListener built by
      // appLifecycleListener().
      injectTheaApplication2(theaApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no value for this flag is contributed.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call yields a new retained builder, so every retained container gets its own
      // lifecycle but the same singletons.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Sets the listener field on the application instance passed in and returns that same
     * instance.
     */
    private TheaApplication injectTheaApplication2(TheaApplication instance) {
      TheaApplication_MembersInjector.injectAppLifecycleListener(instance, appLifecycleListener());
      return instance;
    }

    /**
     * Dispatches the 24 singleton bindings by id; ids run from 0 to 23 but the cases are not in
     * numeric order, and an unknown id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 7: // kotlinx.coroutines.flow.MutableStateFlow<com.elveren.thea.common.security.SignedInState> 
          // The signed-in state flow is built from the session manager, so requesting it first
          // forces the session manager and preferences data source into existence.
          return (T) NetworkModule_ProvideSignedInMutableStateFlowFactory.provideSignedInMutableStateFlow(singletonCImpl.sessionManagerImplProvider.get());

          case 10: // kotlinx.coroutines.CoroutineScope 
          // One application-wide scope on the default dispatcher, shared by AccountRepositoryImpl,
          // CurrentAuthUserUseCase and FirestoreOnlineDoctorsDataSource.
          return (T) CoroutineModule_ProvidesApplicationScopeFactory.providesApplicationScope(CoroutineModule_ProvideDefaultDispatcherFactory.provideDefaultDispatcher());

          case 5: // com.elveren.thea.common.account.data.AuthRepositoryImpl 
          // Shares the preferences data source and session manager with the rest of the graph; its
          // data source uses the non-authenticated Retrofit.
          return (T) new AuthRepositoryImpl(singletonCImpl.retrofitAuthDataSourceProvider.get(), singletonCImpl.providePreferencesDataSourceProvider.get(), singletonCImpl.sessionManagerImplProvider.get());

          case 6: // com.elveren.thea.common.account.data.RetrofitAuthDataSource 
          return (T) new RetrofitAuthDataSource(singletonCImpl.nonAuthRetrofitRetrofit());

          case 0: // com.elveren.thea.common.security.SessionManagerImpl 
          return (T) new SessionManagerImpl(singletonCImpl.providePreferencesDataSourceProvider.get());

          case 1: // com.elveren.thea.common.prefs.PreferencesDataSource 
          // The only place applicationContextModule is read; the Context it yields backs the
          // preferences data source.
          return (T) PreferencesDataStoreModule_ProvidePreferencesDataSourceFactory.providePreferencesDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // kotlinx.coroutines.flow.Flow<kotlin.Unit> 
          // Built from the same MutableStateFlow instance as SignedInStateFlow, so a change to
          // that flow is visible through both.
          return (T) NetworkModule_ProvideSignOutSignalFactory.provideSignOutSignal(singletonCImpl.provideSignedInMutableStateFlowProvider.get());

          case 12: // com.elveren.thea.common.consultation.data.ConsultationRepositoryImpl 
          return (T) new ConsultationRepositoryImpl(singletonCImpl.retrofitConsultationDataSourceProvider.get());

          case 3: // com.elveren.thea.common.account.data.AccountRepositoryImpl 
          // Seven dependencies, the most of any singleton: two Retrofit data sources, the session
          // manager, preferences, the chat data source, the signed-in flow and the application
          // scope.
          return (T) new AccountRepositoryImpl(singletonCImpl.retrofitAccountDataSourceProvider.get(), singletonCImpl.sessionManagerImplProvider.get(), singletonCImpl.providePreferencesDataSourceProvider.get(), singletonCImpl.sendBirdChatDataSourceProvider.get(), singletonCImpl.retrofitPasswordResetDataSourceProvider.get(), singletonCImpl.provideSignedInMutableStateFlowProvider.get(), singletonCImpl.providesApplicationScopeProvider.get());

          case 2: // com.elveren.thea.common.account.domain.CurrentAuthUserUseCase 
          // Cached as a singleton, so every view model, the service and the lifecycle listener
          // share one CurrentAuthUserUseCase.
          return (T) new CurrentAuthUserUseCase(singletonCImpl.accountRepositoryImplProvider.get(), singletonCImpl.providesApplicationScopeProvider.get(), CoroutineModule_ProvideIoDispatcherFactory.provideIoDispatcher());

          case 14: // com.elveren.thea.common.files.FileDownloadRepositoryImpl 
          return (T) new FileDownloadRepositoryImpl(singletonCImpl.okHttpFileDownloadDataSourceProvider.get());

          case 13: // com.elveren.thea.common.consultation.data.RetrofitConsultationDataSource 
          // The consultation data source uses the authenticated Retrofit, with JWT authenticator
          // and authorization interceptor.
          return (T) new RetrofitConsultationDataSource(singletonCImpl.retrofit());

          case 4: // com.elveren.thea.common.account.data.RetrofitAccountDataSource 
          return (T) new RetrofitAccountDataSource(singletonCImpl.retrofit());

          case 8: // com.elveren.thea.android.chat.SendBirdChatDataSource 
          // The chat data source has no constructor dependencies; it is created once and then
          // shared.
          return (T) new SendBirdChatDataSource();

          case 15: // com.elveren.thea.common.files.OkHttpFileDownloadDataSource 
          return (T) new OkHttpFileDownloadDataSource();

          case 16: // com.elveren.thea.common.patient.data.PatientRepositoryImpl 
          return (T) new PatientRepositoryImpl(singletonCImpl.retrofitSignUpDataSourceProvider.get(), singletonCImpl.sessionManagerImplProvider.get());

          case 18: // com.elveren.thea.common.doctor.data.DoctorRepositoryImpl 
          return (T) new DoctorRepositoryImpl(singletonCImpl.retrofitDoctorDataSourceProvider.get());

          case 17: // com.elveren.thea.common.patient.data.RetrofitSignUpDataSource 
          // Sign-up uses the non-authenticated Retrofit, like the auth and password-reset data
          // sources.
          return (T) new RetrofitSignUpDataSource(singletonCImpl.nonAuthRetrofitRetrofit());

          case 19: // com.elveren.thea.common.doctor.data.RetrofitDoctorDataSource 
          return (T) new RetrofitDoctorDataSource(singletonCImpl.retrofit());

          case 20: // com.elveren.thea.common.consultation.data.ConsultationSummaryRepositoryImpl 
          // Built with no dependencies, yet it is still cached, so all summary use cases share
          // this instance.
          return (T) new ConsultationSummaryRepositoryImpl();

          case 21: // com.elveren.thea.android.doctor.FirestoreOnlineDoctorsDataSource 
          // Receives the Firestore instance from its factory and the shared application scope.
          return (T) new FirestoreOnlineDoctorsDataSource(NetworkModule_ProvideFirestoreFactory.provideFirestore(), singletonCImpl.providesApplicationScopeProvider.get());

          case 9: // com.elveren.thea.common.account.data.RetrofitPasswordResetDataSource 
          return (T) new RetrofitPasswordResetDataSource(singletonCImpl.nonAuthRetrofitRetrofit());

          case 23: // com.elveren.thea.common.security.SignedInStateFlow 
          // Wraps the shared MutableStateFlow; SignedInFlow (case 22) in turn wraps this object,
          // so all three see the same state.
          return (T) new SignedInStateFlow(singletonCImpl.provideSignedInMutableStateFlowProvider.get());

          case 22: // com.elveren.thea.common.security.SignedInFlow 
          return (T) new SignedInFlow(singletonCImpl.signedInStateFlowProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}

/*
 * Supplies a Retrofit instance for Dagger by passing a base-URL string, a JwtAuthenticator and an
 * AuthorizationInterceptor to NetworkModule.INSTANCE.provideAuthRetrofit. create keeps the three
 * providers in a factory. Each get resolves them in the order URL, authenticator, interceptor,
 * then calls provideAuthRetrofit. How the client uses the authenticator and interceptor is decided
 * in the module method.
 */
package com.elveren.thea.common.di;

import com.elveren.thea.common.security.JwtAuthenticator;
import com.elveren.thea.common.security.interceptors.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAuthRetrofitFactory implements Factory<Retrofit> {
  private final Provider<String> apiBaseUrlProvider;

  private final Provider<JwtAuthenticator> jwtAuthenticatorProvider;

  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  public NetworkModule_ProvideAuthRetrofitFactory(Provider<String> apiBaseUrlProvider,
      Provider<JwtAuthenticator> jwtAuthenticatorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    this.apiBaseUrlProvider = apiBaseUrlProvider;
    this.jwtAuthenticatorProvider = jwtAuthenticatorProvider;
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // All three providers are asked on every call, and nothing is cached here, so the result
    // depends on what the module method returns each time.
    return provideAuthRetrofit(apiBaseUrlProvider.get(), jwtAuthenticatorProvider.get(), authorizationInterceptorProvider.get());
  }

  public static NetworkModule_ProvideAuthRetrofitFactory create(
      Provider<String> apiBaseUrlProvider, Provider<JwtAuthenticator> jwtAuthenticatorProvider,
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider) {
    return new NetworkModule_ProvideAuthRetrofitFactory(apiBaseUrlProvider, jwtAuthenticatorProvider, authorizationInterceptorProvider);
  }

  public static Retrofit provideAuthRetrofit(String apiBaseUrl, JwtAuthenticator jwtAuthenticator,
      AuthorizationInterceptor authorizationInterceptor) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthRetrofit(apiBaseUrl, jwtAuthenticator, authorizationInterceptor));
  }
}

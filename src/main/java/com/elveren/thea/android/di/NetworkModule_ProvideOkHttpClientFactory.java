/*
 * Builds an OkHttpClient by handing an AuthorizationInterceptor and a JwtAuthenticator to
 * NetworkModule.INSTANCE.provideOkHttpClient. Both providers are stored at construction. Each get
 * resolves them again and calls the module again, so this factory caches no client. A null client
 * from the module is rejected by checkNotNullFromProvides instead of being injected.
 */
package com.elveren.thea.android.di;

import com.elveren.thea.common.security.JwtAuthenticator;
import com.elveren.thea.common.security.interceptors.AuthorizationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthorizationInterceptor> authorizationInterceptorProvider;

  private final Provider<JwtAuthenticator> jwtAuthenticatorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<JwtAuthenticator> jwtAuthenticatorProvider) {
    this.authorizationInterceptorProvider = authorizationInterceptorProvider;
    this.jwtAuthenticatorProvider = jwtAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved before the authenticator, and both are fetched fresh on every
    // call.
    return provideOkHttpClient(authorizationInterceptorProvider.get(), jwtAuthenticatorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<AuthorizationInterceptor> authorizationInterceptorProvider,
      Provider<JwtAuthenticator> jwtAuthenticatorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(authorizationInterceptorProvider, jwtAuthenticatorProvider);
  }

  /**
   * Static entry for callers that already hold both parts; throws NullPointerException if the
   * module yields null.
   */
  public static OkHttpClient provideOkHttpClient(
      AuthorizationInterceptor authorizationInterceptor, JwtAuthenticator jwtAuthenticator) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(authorizationInterceptor, jwtAuthenticator));
  }
}

/*
 * get() fetches an OkHttpClient from its provider on every call and hands it to
 * ApiModule.provideCall; create() only wraps the constructor.
 */
package com.cytalia.adr.domain.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger factory; holds the module and the client provider and builds Retrofit only when get() is
 * called.
 */
public final class ApiModule_ProvideCallFactory implements Factory<Retrofit> {
  private final ApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvideCallFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The client is requested before provideCall runs, and a null Retrofit throws a
    // NullPointerException with this message instead of reaching the component.
    return Preconditions.checkNotNull(module.provideCall(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvideCallFactory(module, okHttpClientProvider);
  }
}

/*
 * Supplies Picasso for injection: get asks the provider for an OkHttpClient, passes it to the
 * module's providePicasso, and turns a null result into a NullPointerException carrying the given
 * message. The static create method only wraps the constructor, and a new Picasso is built on each
 * get call unless a caller adds caching.
 */
package com.cytalia.adr.domain.module;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final ApiModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidePicassoFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    return Preconditions.checkNotNull(module.providePicasso(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Picasso> create(ApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidePicassoFactory(module, okHttpClientProvider);
  }
}

/*
 * get() asks the provider for the Application on each call and passes it to
 * ApiModule.providesSharedPreferences; create() just calls the constructor with the same two
 * arguments.
 */
package com.cytalia.adr.domain.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory; holds the module and the Application provider and reads the default
 * preferences only when get() is called.
 */
public final class ApiModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApiModule module;
  private final Provider<Application> applicationProvider;

  public ApiModule_ProvidesSharedPreferencesFactory(ApiModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A failure in the application provider comes first; after that, a null result becomes a
    // NullPointerException carrying this message, so callers never receive null preferences.
    return Preconditions.checkNotNull(module.providesSharedPreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApiModule module, Provider<Application> applicationProvider) {
    return new ApiModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }
}

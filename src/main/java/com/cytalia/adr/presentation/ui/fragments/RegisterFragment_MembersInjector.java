/*
 * Fills a RegisterFragment's Retrofit and SharedPreferences fields from two providers.
 * injectMembers rejects a null fragment and then reads both providers, while each static helper
 * sets a single field from the provider it is given.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RegisterFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RegisterFragment_MembersInjector(retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // Fails with an explicit message rather than a bare dereference of null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one instance depends on how
    // that provider is scoped.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(RegisterFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      RegisterFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

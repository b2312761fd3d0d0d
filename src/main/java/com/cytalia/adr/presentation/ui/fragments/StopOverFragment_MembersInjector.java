/*
 * Fills the fragment's injected fields from their providers. `injectMembers` takes one
 * SharedPreferences and one Retrofit from the providers, assigns them directly and rejects a null
 * instance. The static `injectPref` and `injectRetrofit` each set a single field, and `create`
 * builds an injector from the two providers. Direct assignment requires both fields to be
 * non-private.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StopOverFragment_MembersInjector implements MembersInjector<StopOverFragment> {
  private final Provider<SharedPreferences> prefProvider;

  private final Provider<Retrofit> retrofitProvider;

  public StopOverFragment_MembersInjector(
      Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
    this.prefProvider = prefProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<StopOverFragment> create(
      Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
    return new StopOverFragment_MembersInjector(prefProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(StopOverFragment instance) {
    // Fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pref = prefProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPref(
      StopOverFragment instance, Provider<SharedPreferences> prefProvider) {
    instance.pref = prefProvider.get();
  }

  public static void injectRetrofit(
      StopOverFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

/*
 * Dagger member injector that fills the fragment's sharedPreferences and retrofit fields from two
 * providers. injectMembers sets both fields, and the static methods each set one. Every call asks
 * its provider again rather than caching a value.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrackedFlightsFragment_MembersInjector implements MembersInjector<TrackedFlightsFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Providers are stored as given and only read when injection runs, not at construction.
   */
  public TrackedFlightsFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<TrackedFlightsFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    return new TrackedFlightsFragment_MembersInjector(sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(TrackedFlightsFragment instance) {
    // Fails fast with a clear message instead of hitting a bare dereference on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sharedPreferences is assigned before retrofit. Both are set before inject returns, which
    // TrackedFlightsFragment.onCreate relies on when it reads the device user id right after
    // injecting.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Single-field injectors; unlike injectMembers they have no null check, so a null instance fails
   * on the assignment.
   */
  public static void injectSharedPreferences(
      TrackedFlightsFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      TrackedFlightsFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

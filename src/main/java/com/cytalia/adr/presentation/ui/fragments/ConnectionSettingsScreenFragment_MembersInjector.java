/*
 * Fills the sharedPreferences and retrofit fields of a ConnectionSettingsScreenFragment from
 * Dagger providers. The fragment reaches this injector through its API component in onCreateView,
 * and injectMembers sets both fields in one call. The static helpers each set a single field from
 * a given provider.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConnectionSettingsScreenFragment_MembersInjector
    implements MembersInjector<ConnectionSettingsScreenFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ConnectionSettingsScreenFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ConnectionSettingsScreenFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new ConnectionSettingsScreenFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(ConnectionSettingsScreenFragment instance) {
    // A null fragment throws before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are filled from fresh get calls; whether an instance is shared depends on how
    // each provider is scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Sets only the preferences field and has no null check, so a null instance fails on the
   * assignment.
   */
  public static void injectSharedPreferences(
      ConnectionSettingsScreenFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      ConnectionSettingsScreenFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

/*
 * Fills a ProfileUpdateFragment's pref, retrofit and sharedPreferences fields. Both pref and
 * sharedPreferences come from one SharedPreferences provider. injectMembers sets all three and
 * rejects a null fragment, while the static methods set one field each.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProfileUpdateFragment_MembersInjector implements MembersInjector<ProfileUpdateFragment> {
  /**
   * Serves two fields, pref and sharedPreferences, so a single provider backs both.
   */
  private final Provider<SharedPreferences> prefAndSharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ProfileUpdateFragment_MembersInjector(
      Provider<SharedPreferences> prefAndSharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.prefAndSharedPreferencesProvider = prefAndSharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ProfileUpdateFragment> create(
      Provider<SharedPreferences> prefAndSharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new ProfileUpdateFragment_MembersInjector(
        prefAndSharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(ProfileUpdateFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Two separate get() calls on this provider feed pref and sharedPreferences; whether they
    // receive the same object depends on the provider.
    instance.pref = prefAndSharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = prefAndSharedPreferencesProvider.get();
  }

  /**
   * Takes the same provider type as injectSharedPreferences, so callers pass one provider to both.
   */
  public static void injectPref(
      ProfileUpdateFragment instance, Provider<SharedPreferences> prefAndSharedPreferencesProvider) {
    instance.pref = prefAndSharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      ProfileUpdateFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      ProfileUpdateFragment instance, Provider<SharedPreferences> prefAndSharedPreferencesProvider) {
    instance.sharedPreferences = prefAndSharedPreferencesProvider.get();
  }
}

/*
 * Fills the retrofit and sharedPreferences fields of an AirportMapFragmentPath from two providers.
 * injectMembers rejects a null instance, then sets both fields, each from a fresh get() on its
 * provider. The two static methods set one field each without a null check, and create is a
 * factory equivalent to the constructor.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AirportMapFragmentPath_MembersInjector implements MembersInjector<AirportMapFragmentPath> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AirportMapFragmentPath_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AirportMapFragmentPath> create(
      Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AirportMapFragmentPath_MembersInjector(retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AirportMapFragmentPath instance) {
    // Fails early with a clear message instead of a bare NullPointerException at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * A null instance here fails on the field write itself.
   */
  public static void injectRetrofit(
      AirportMapFragmentPath instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      AirportMapFragmentPath instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

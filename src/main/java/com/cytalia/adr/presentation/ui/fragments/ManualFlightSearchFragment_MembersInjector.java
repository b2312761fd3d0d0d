/*
 * Gives a ManualFlightSearchFragment its SharedPreferences and Retrofit fields from two Providers.
 * injectMembers first throws NullPointerException for a null fragment, then assigns preferences
 * before Retrofit. The static injectSharedPreferences and injectRetrofit each assign one field and
 * do no null check, so a null instance there fails on the field write instead.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ManualFlightSearchFragment_MembersInjector
    implements MembersInjector<ManualFlightSearchFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ManualFlightSearchFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Returns the same injector the constructor builds, with the Providers in the order preferences,
   * then Retrofit.
   */
  public static MembersInjector<ManualFlightSearchFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    return new ManualFlightSearchFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(ManualFlightSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      ManualFlightSearchFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      ManualFlightSearchFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

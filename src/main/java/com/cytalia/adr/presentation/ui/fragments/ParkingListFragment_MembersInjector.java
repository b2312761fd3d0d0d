/*
 * Sets the two injected fields of ParkingListFragment, pref and retrofit, from providers.
 * injectMembers rejects a null fragment, then asks each provider for a value and assigns both. The
 * static methods assign one field each from the provider passed in.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ParkingListFragment_MembersInjector
    implements MembersInjector<ParkingListFragment> {
  /**
   * Providers are kept instead of values, so each injection gets whatever the provider returns at
   * that moment.
   */
  private final Provider<SharedPreferences> prefProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ParkingListFragment_MembersInjector(
      Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
    this.prefProvider = prefProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ParkingListFragment> create(
      Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
    return new ParkingListFragment_MembersInjector(prefProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(ParkingListFragment instance) {
    // Fails with a clear message before any field write is tried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pref = prefProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Assigns only pref, without the null check that injectMembers performs.
   */
  public static void injectPref(
      ParkingListFragment instance, Provider<SharedPreferences> prefProvider) {
    instance.pref = prefProvider.get();
  }

  public static void injectRetrofit(
      ParkingListFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

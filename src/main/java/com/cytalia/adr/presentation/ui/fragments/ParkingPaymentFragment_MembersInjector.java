/*
 * Sets the fragment's pref and retrofit fields, taking each value from its provider at the moment
 * of injection. The constructor and create only store the providers. injectMembers sets both
 * fields, while injectPref and injectRetrofit set one each.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ParkingPaymentFragment_MembersInjector
    implements MembersInjector<ParkingPaymentFragment> {
  private final Provider<SharedPreferences> prefProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ParkingPaymentFragment_MembersInjector(
      Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
    this.prefProvider = prefProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public void injectMembers(ParkingPaymentFragment instance) {
    // A null instance throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both values are fetched on every call, so injecting the same fragment twice replaces both
    // fields with whatever the providers return then.
    instance.pref = prefProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static MembersInjector<ParkingPaymentFragment> create(
      Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
    return new ParkingPaymentFragment_MembersInjector(prefProvider, retrofitProvider);
  }

  public static void injectPref(
      ParkingPaymentFragment instance, Provider<SharedPreferences> prefProvider) {
    instance.pref = prefProvider.get();
  }

  public static void injectRetrofit(
      ParkingPaymentFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

/*
 * Fills the payment fragment's two injected fields, shared preferences and the Retrofit instance,
 * from providers given at construction. injectMembers rejects a null fragment and takes one value
 * from each provider per call; the static inject methods set one field each, for callers holding a
 * single provider.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<SharedPreferences> prefProvider;

  private final Provider<Retrofit> retrofitProvider;

  public PaymentFragment_MembersInjector(
      Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
    this.prefProvider = prefProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {
    return new PaymentFragment_MembersInjector(prefProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    // Rejecting null here gives a clear error before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pref = prefProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPref(
      PaymentFragment instance, Provider<SharedPreferences> prefProvider) {
    instance.pref = prefProvider.get();
  }

  public static void injectRetrofit(
      PaymentFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

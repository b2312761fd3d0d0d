/*
 * Sets the SharedPreferences and Retrofit fields of a BillingInfoFragment from two providers held
 * since construction. injectMembers rejects a null fragment and then fills both fields,
 * preferences first. The static inject methods let a caller set either field alone from a provider
 * supplied at call time.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BillingInfoFragment_MembersInjector implements MembersInjector<BillingInfoFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Holds the providers themselves, so values are fetched only when injection happens.
   */
  public BillingInfoFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<BillingInfoFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new BillingInfoFragment_MembersInjector(sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(BillingInfoFragment instance) {
    // Throwing before any get call means a null target leaves both providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Needs no injector instance, and the fragment argument is not null-checked here.
   */
  public static void injectSharedPreferences(
      BillingInfoFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      BillingInfoFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

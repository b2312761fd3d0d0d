/*
 * Fills MyAreaPromotionsFragment's SharedPreferences and Retrofit fields from two Dagger
 * providers. injectMembers sets both fields in one call, while the static methods set one field
 * each. Each assignment calls get() on its provider at that moment, so the provider's scope
 * decides which instance lands in the field.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyAreaPromotionsFragment_MembersInjector
    implements MembersInjector<MyAreaPromotionsFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public MyAreaPromotionsFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MyAreaPromotionsFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new MyAreaPromotionsFragment_MembersInjector(sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(MyAreaPromotionsFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check instance for null.
   */
  public static void injectSharedPreferences(MyAreaPromotionsFragment instance,
        Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(MyAreaPromotionsFragment instance,
        Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

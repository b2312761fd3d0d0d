/*
 * Fills a BusFragment's Retrofit, SharedPreferences and Picasso fields from providers held since
 * construction. injectMembers rejects a null fragment and then assigns all three fields. The
 * static setters each assign one field from a provider passed at call time, without an injector
 * instance.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BusFragment_MembersInjector implements MembersInjector<BusFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public BusFragment_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    // The providers themselves are stored, so their values are fetched only when injection runs.
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<BusFragment> create(Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new BusFragment_MembersInjector(
        retrofitProvider, sharedPreferencesProvider, picassoProvider);
  }

  @Override
  public void injectMembers(BusFragment instance) {
    // A null fragment throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns right now; whether that object is shared is up
    // to the provider.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * These static setters do no null check on the instance.
   */
  public static void injectRetrofit(BusFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      BusFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPicasso(BusFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}

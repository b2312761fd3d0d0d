/*
 * Sets MyTrackedFlightsFragment's Retrofit, Picasso and SharedPreferences fields from three Dagger
 * providers. injectMembers sets all three fields in one call, while the static methods set one
 * field each.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyTrackedFlightsFragment_MembersInjector
    implements MembersInjector<MyTrackedFlightsFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The providers are stored, not resolved; get() is called only when injecting, so the provider
   * decides whether each injection receives a new instance or a shared one.
   */
  public MyTrackedFlightsFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MyTrackedFlightsFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MyTrackedFlightsFragment_MembersInjector(
        retrofitProvider, picassoProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MyTrackedFlightsFragment instance) {
    // A null instance throws NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * These static setters resolve their provider at once and do not check instance for null.
   */
  public static void injectRetrofit(MyTrackedFlightsFragment instance,
      Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPicasso(MyTrackedFlightsFragment instance,
      Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectSharedPreferences(MyTrackedFlightsFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

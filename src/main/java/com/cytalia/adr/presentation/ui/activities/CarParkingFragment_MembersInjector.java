/*
 * Fills the Retrofit, Picasso and SharedPreferences fields of a CarParkingFragment from three
 * Dagger providers that are fixed at construction, either through create or the constructor.
 * injectMembers asks each provider once per call, in the order retrofit, picasso,
 * sharedPreferences, and assigns the results directly to the fragment's fields. The static inject
 * methods do the same for a single field with a provider the caller passes in.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CarParkingFragment_MembersInjector implements MembersInjector<CarParkingFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CarParkingFragment_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CarParkingFragment> create(Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CarParkingFragment_MembersInjector(
        retrofitProvider, picassoProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CarParkingFragment instance) {
    // A null target is rejected before any provider is asked, so no dependency is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Each call asks the provider again, so whether the fragment gets a shared or a new object
   * depends on the provider's scope.
   */
  public static void injectRetrofit(CarParkingFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPicasso(CarParkingFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectSharedPreferences(CarParkingFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

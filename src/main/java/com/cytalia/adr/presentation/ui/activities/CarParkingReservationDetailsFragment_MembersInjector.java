/*
 * Sets the Retrofit, Picasso and SharedPreferences fields of a
 * CarParkingReservationDetailsFragment from Dagger providers kept in final fields. injectMembers
 * takes one value from each provider per call and writes them in the order retrofit, picasso,
 * sharedPreferences. The fragment triggers this itself in onCreateView through the application's
 * api component. The static inject methods write one field at a time from a provider the caller
 * supplies.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CarParkingReservationDetailsFragment_MembersInjector implements MembersInjector<CarParkingReservationDetailsFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CarParkingReservationDetailsFragment_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CarParkingReservationDetailsFragment> create(Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CarParkingReservationDetailsFragment_MembersInjector(
        retrofitProvider, picassoProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CarParkingReservationDetailsFragment instance) {
    // Fails before any provider is asked, so a null target causes no dependency lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * The static setters skip the null check, so a null instance fails when the field is written.
   */
  public static void injectRetrofit(CarParkingReservationDetailsFragment instance,
      Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPicasso(CarParkingReservationDetailsFragment instance,
      Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  /**
   * Each call asks the provider again, so the result is shared or fresh according to the
   * provider's scope.
   */
  public static void injectSharedPreferences(CarParkingReservationDetailsFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

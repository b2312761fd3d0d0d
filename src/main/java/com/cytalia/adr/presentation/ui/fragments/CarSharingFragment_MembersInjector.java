/*
 * Fills the three @Inject fields of CarSharingFragment from providers supplied at construction.
 * injectMembers sets retrofit, sharedPreferences and picasso in that order, each from a separate
 * get() on its provider. It rejects a null fragment with NullPointerException before setting any
 * field. The static inject methods each set a single field and do no null check.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CarSharingFragment_MembersInjector implements MembersInjector<CarSharingFragment> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Picasso> picassoProvider;

  public CarSharingFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<CarSharingFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new CarSharingFragment_MembersInjector(
      retrofitProvider, sharedPreferencesProvider, picassoProvider);
  }

  @Override
  public void injectMembers(CarSharingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static void injectRetrofit(CarSharingFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      CarSharingFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPicasso(CarSharingFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}

/*
 * Copies one value from each of three javax.inject providers into the retrofit, sharedPreferences
 * and picasso fields of an AutoFragment, assigning the package-visible fields directly. The create
 * factory and the constructor only keep the providers, so nothing is fetched until injectMembers
 * runs. Each run calls get() again, so whether the fragment shares instances with other objects
 * depends on each provider's scope.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AutoFragment_MembersInjector implements MembersInjector<AutoFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public AutoFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<AutoFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new AutoFragment_MembersInjector(
        retrofitProvider, sharedPreferencesProvider, picassoProvider);
  }

  @Override
  public void injectMembers(AutoFragment instance) {
    // Only injectMembers checks for a null fragment; the static helpers below dereference it
    // without a check and fail with a plain NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Sets a single field, so a caller can inject one dependency without touching the other two.
   */
  public static void injectRetrofit(
      AutoFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      AutoFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPicasso(
      AutoFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}

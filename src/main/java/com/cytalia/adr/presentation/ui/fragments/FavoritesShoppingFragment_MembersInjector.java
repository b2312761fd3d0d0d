/*
 * Sets the two injected fields of FavoritesShoppingFragment, sharedPreferences and retrofit, from
 * Dagger providers. injectMembers takes one value from each provider per call. Each static inject
 * method does the same for a single field.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FavoritesShoppingFragment_MembersInjector
    implements MembersInjector<FavoritesShoppingFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Retrofit> retrofitProvider;

  public FavoritesShoppingFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<FavoritesShoppingFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    return new FavoritesShoppingFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(FavoritesShoppingFragment instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the same object comes back depends on how
    // they are scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      FavoritesShoppingFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      FavoritesShoppingFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

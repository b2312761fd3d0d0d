/*
 * Fills the Retrofit, SharedPreferences and Picasso fields of an AutonoleggioFragment from
 * providers captured when the injector is built. A caller obtains the injector through create or
 * the constructor and calls injectMembers once the fragment exists. The static inject methods each
 * set a single field from a provider passed at call time and need no injector instance.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AutonoleggioFragment_MembersInjector implements MembersInjector<AutonoleggioFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public AutonoleggioFragment_MembersInjector(Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    // Only the providers are stored here, not their values, so every injectMembers call asks each
    // provider again.
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<AutonoleggioFragment> create(Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new AutonoleggioFragment_MembersInjector(
        retrofitProvider, sharedPreferencesProvider, picassoProvider);
  }

  @Override
  public void injectMembers(AutonoleggioFragment instance) {
    // A null fragment is rejected before any provider is queried, so no value is fetched when
    // there is nothing to receive it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field receives whatever its provider returns at this moment; whether that object is
    // shared or new depends on the provider, not on this class.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the instance for null first.
   */
  public static void injectRetrofit(
      AutonoleggioFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      AutonoleggioFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPicasso(
      AutonoleggioFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}

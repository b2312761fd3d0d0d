/*
 * Fills the three injected fields of a TaxiFragment from Dagger providers. injectMembers rejects a
 * null fragment with a NullPointerException, then calls get() once on each provider and writes the
 * results straight into the fragment's package-visible fields. The static methods each set a
 * single field from the provider passed in.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TaxiFragment_MembersInjector
    implements MembersInjector<TaxiFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  public TaxiFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<TaxiFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new TaxiFragment_MembersInjector(
        retrofitProvider, sharedPreferencesProvider, picassoProvider);
  }

  @Override
  public void injectMembers(TaxiFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each call yields a shared or a fresh object depends on how that provider is scoped.
    // TaxiFragment reads sharedPreferences right after this runs.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static void injectRetrofit(
      TaxiFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      TaxiFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPicasso(
      TaxiFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}

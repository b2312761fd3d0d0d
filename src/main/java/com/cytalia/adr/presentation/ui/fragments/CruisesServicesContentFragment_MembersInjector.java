/*
 * Fills the fragment's three @Inject fields from providers. The constructor, or create, stores one
 * provider per field without resolving it. injectMembers rejects a null instance with
 * NullPointerException, then calls get() on each provider in turn. The fragment therefore receives
 * whatever each provider yields at that moment, which may be a new object on every injection. Each
 * static inject method sets a single field from the provider it is given, without the null check.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CruisesServicesContentFragment_MembersInjector
    implements MembersInjector<CruisesServicesContentFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<Retrofit> retrofitProvider;

  public CruisesServicesContentFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.picassoProvider = picassoProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Same as the constructor; the providers are held until injection, not resolved here.
   */
  public static MembersInjector<CruisesServicesContentFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<Retrofit> retrofitProvider) {
    return new CruisesServicesContentFragment_MembersInjector(
        sharedPreferencesProvider, picassoProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(CruisesServicesContentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.picasso = picassoProvider.get();
    // Injecting the same fragment again overwrites all three fields with fresh provider results.
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      CruisesServicesContentFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPicasso(
      CruisesServicesContentFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectRetrofit(
      CruisesServicesContentFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

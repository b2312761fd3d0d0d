/*
 * Sets the SharedPreferences, Retrofit and Picasso fields of a BookingAndPurchasesHistoryFragment
 * from three providers stored at construction. injectMembers rejects a null fragment and then
 * fills all three fields in that order. The static methods each set one field from a provider
 * passed at call time and need no injector instance.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BookingAndPurchasesHistoryFragment_MembersInjector implements MembersInjector<BookingAndPurchasesHistoryFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Picasso> picassoProvider;

  public BookingAndPurchasesHistoryFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    // Only the providers are kept, not their values, so each injection asks them again.
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<BookingAndPurchasesHistoryFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    return new BookingAndPurchasesHistoryFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider, picassoProvider);
  }

  @Override
  public void injectMembers(BookingAndPurchasesHistoryFragment instance) {
    // The null check comes first, so no provider is queried for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // None of these assignments reads another field, so the order of the three does not change the
    // result.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * These setters skip the null check that injectMembers performs.
   */
  public static void injectSharedPreferences(
      BookingAndPurchasesHistoryFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      BookingAndPurchasesHistoryFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * This sets only the Picasso field, leaving the other two fields as they were.
   */
  public static void injectPicasso(
      BookingAndPurchasesHistoryFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}

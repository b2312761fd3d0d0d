/*
 * Fills the sharedPreferences, retrofit and picasso fields of a CommercialItemDetailsFragment from
 * three Dagger providers. A component gets the injector through create and calls injectMembers on
 * each fragment. The three static helpers each set one field from a given provider, so a caller
 * can inject fields one at a time.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommercialItemDetailsFragment_MembersInjector
    implements MembersInjector<CommercialItemDetailsFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Supplies the Picasso image loader; this is the only field this injector sets that the button
   * fragment's injector does not.
   */
  private final Provider<Picasso> picassoProvider;

  public CommercialItemDetailsFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<CommercialItemDetailsFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    return new CommercialItemDetailsFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider, picassoProvider);
  }

  @Override
  public void injectMembers(CommercialItemDetailsFragment instance) {
    // Rejects a null fragment before any provider is queried, so no partial injection occurs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in order from fresh get calls, and whether instances are shared
    // depends on how each provider is scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
  }

  public static void injectSharedPreferences(
      CommercialItemDetailsFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      CommercialItemDetailsFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Sets only picasso and has no null check, so a null instance throws NullPointerException on the
   * assignment.
   */
  public static void injectPicasso(
      CommercialItemDetailsFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}

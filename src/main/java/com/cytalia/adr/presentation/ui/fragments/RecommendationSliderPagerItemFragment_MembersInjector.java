/*
 * Fills the shared preferences, Picasso and Retrofit fields of a
 * RecommendationSliderPagerItemFragment from three providers fixed at construction. injectMembers
 * rejects a null fragment and then sets all three fields, calling get() on each provider. The
 * static inject methods each set one field from a provider the caller supplies. The fragment asks
 * for injection through the app's component in onCreateView, after its views are bound and before
 * it creates its presenter, which is given the Retrofit field.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RecommendationSliderPagerItemFragment_MembersInjector
    implements MembersInjector<RecommendationSliderPagerItemFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Retrofit> retrofitProvider;

  public RecommendationSliderPagerItemFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.picassoProvider = picassoProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<RecommendationSliderPagerItemFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider,
      Provider<Retrofit> retrofitProvider) {
    return new RecommendationSliderPagerItemFragment_MembersInjector(
        sharedPreferencesProvider, picassoProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(RecommendationSliderPagerItemFragment instance) {
    // A null fragment is rejected before any provider is queried, so no dependency is created for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a new or a shared object, depending on how that provider was set up.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.picasso = picassoProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      RecommendationSliderPagerItemFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPicasso(
      RecommendationSliderPagerItemFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectRetrofit(
      RecommendationSliderPagerItemFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

/*
 * Supplies PathPromotionsSliderPagerItemFragment with its SharedPreferences and Retrofit
 * instances, taken from the two Providers passed to the constructor or to create. injectMembers
 * fetches from both providers on every call, setting sharedPreferences first and retrofit second.
 * The two static methods each set a single field. The fragment asks its component to inject it in
 * onCreateView and reads sharedPreferences right after, so injection must finish before that read.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PathPromotionsSliderPagerItemFragment_MembersInjector
    implements MembersInjector<PathPromotionsSliderPagerItemFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public PathPromotionsSliderPagerItemFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PathPromotionsSliderPagerItemFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new PathPromotionsSliderPagerItemFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(PathPromotionsSliderPagerItemFragment instance) {
    // A null instance is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      PathPromotionsSliderPagerItemFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      PathPromotionsSliderPagerItemFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

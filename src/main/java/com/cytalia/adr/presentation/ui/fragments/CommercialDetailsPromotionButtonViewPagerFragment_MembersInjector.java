/*
 * Fills the sharedPreferences and retrofit fields of a
 * CommercialDetailsPromotionButtonViewPagerFragment from two Dagger providers. A component gets an
 * injector through create and then calls injectMembers on each fragment it injects, while the two
 * static helpers each set one field from a provider they are given.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommercialDetailsPromotionButtonViewPagerFragment_MembersInjector
    implements MembersInjector<CommercialDetailsPromotionButtonViewPagerFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public CommercialDetailsPromotionButtonViewPagerFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Returns a new injector for each call, and that injector only keeps the provider references
   * passed in here.
   */
  public static MembersInjector<CommercialDetailsPromotionButtonViewPagerFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new CommercialDetailsPromotionButtonViewPagerFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(CommercialDetailsPromotionButtonViewPagerFragment instance) {
    // A null fragment fails at once with NullPointerException, so neither provider's get is ever
    // called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked again on every call, so whether two fragments share an instance
    // depends on how each provider is scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Sets only the preferences field and leaves retrofit as it was; there is no null check, so a
   * null instance throws on the field write.
   */
  public static void injectSharedPreferences(
      CommercialDetailsPromotionButtonViewPagerFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      CommercialDetailsPromotionButtonViewPagerFragment instance,
      Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

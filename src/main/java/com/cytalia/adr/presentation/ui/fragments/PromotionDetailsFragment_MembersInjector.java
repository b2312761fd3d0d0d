/*
 * Fills the three injected fields of a PromotionDetailsFragment from providers passed in at
 * construction. injectMembers rejects a null fragment, then calls get on each provider once and
 * stores the results. The static helpers set one field each from a given provider. The fragment
 * calls injection from onCreateView, so these fields are null before then.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link MembersInjector} implementation for {@link PromotionDetailsFragment}.
 *
 */
@SuppressWarnings("unchecked")
public final class PromotionDetailsFragment_MembersInjector
    implements MembersInjector<PromotionDetailsFragment> {
  /**
   * Each provider is stored and asked for a value each time injectMembers runs.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Picasso> picassoProvider;

  public PromotionDetailsFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory that just forwards the three providers to the constructor.
   */
  public static MembersInjector<PromotionDetailsFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    return new PromotionDetailsFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider, picassoProvider);
  }

  @Override
  public void injectMembers(PromotionDetailsFragment instance) {
    // Rejects null with a clear message instead of failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Sets a single field, for callers that inject the fields one at a time.
   */
  public static void injectSharedPreferences(
      PromotionDetailsFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      PromotionDetailsFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPicasso(
      PromotionDetailsFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}

/*
 * Fills the two @Inject fields of a NewsItemDetailsFragment, picasso and sharedPreferences, from
 * the providers given at construction. injectMembers sets both fields in one call. The static
 * helpers set a single field from a provider passed in by the caller. Each assignment calls get()
 * on its provider.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsItemDetailsFragment_MembersInjector implements MembersInjector<NewsItemDetailsFragment> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public NewsItemDetailsFragment_MembersInjector(
      Provider<Picasso> picassoProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.picassoProvider = picassoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<NewsItemDetailsFragment> create(
      Provider<Picasso> picassoProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NewsItemDetailsFragment_MembersInjector(picassoProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(NewsItemDetailsFragment instance) {
    // A null fragment is rejected at once with a clear message, rather than failing later on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Sets only picasso, from the provider passed in, rather than the one held by an instance.
   */
  public static void injectPicasso(NewsItemDetailsFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }

  public static void injectSharedPreferences(NewsItemDetailsFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

/*
 * Fills the sharedPreferences and retrofit fields of a NewsLisFragment from the providers given at
 * construction. injectMembers sets both fields in one call, and the static helpers set a single
 * field from a provider passed in. Each assignment takes a value from get() on its provider.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewsLisFragment_MembersInjector implements MembersInjector<NewsLisFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Retrofit> retrofitProvider;

  public NewsLisFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<NewsLisFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<Retrofit> retrofitProvider) {
    return new NewsLisFragment_MembersInjector(sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(NewsLisFragment instance) {
    // Rejects a null fragment with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  /**
   * Sets only sharedPreferences, using the provider passed in rather than one held by an instance.
   */
  public static void injectSharedPreferences(
      NewsLisFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(NewsLisFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

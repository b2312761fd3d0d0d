/*
 * Sets a MainScreenViewPagerFragment's Retrofit and SharedPreferences fields from two Providers.
 * injectMembers throws NullPointerException for a null fragment, then sets Retrofit before
 * preferences; injectRetrofit and injectSharedPreferences each set one field without that check.
 * The fragment reads both fields in onCreateView right after injection, so both must be filled by
 * then.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MainScreenViewPagerFragment_MembersInjector implements MembersInjector<MainScreenViewPagerFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainScreenViewPagerFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MainScreenViewPagerFragment> create(
      Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainScreenViewPagerFragment_MembersInjector(retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MainScreenViewPagerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Providers are queried on every injection, so each fragment gets a fresh or shared
    // instance depending on how each Provider is built.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      MainScreenViewPagerFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      MainScreenViewPagerFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

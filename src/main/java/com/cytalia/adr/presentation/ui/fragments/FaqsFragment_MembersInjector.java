/*
 * Fills the Retrofit and SharedPreferences fields of a FaqsFragment from two providers.
 * injectMembers reads each provider once per call and assigns the result directly to the
 * fragment's package-visible fields.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FaqsFragment_MembersInjector implements MembersInjector<FaqsFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> prefProvider;

  public FaqsFragment_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> prefProvider) {
    this.retrofitProvider = retrofitProvider;
    this.prefProvider = prefProvider;
  }

  public static MembersInjector<FaqsFragment> create(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> prefProvider) {
    return new FaqsFragment_MembersInjector(retrofitProvider, prefProvider);
  }

  @Override
  public void injectMembers(FaqsFragment instance) {
    // A null fragment is rejected before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.pref = prefProvider.get();
  }

  /**
   * Sets only the retrofit field and does not check the instance for null; injectPref below does
   * the same for pref.
   */
  public static void injectRetrofit(FaqsFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPref(FaqsFragment instance, Provider<SharedPreferences> prefProvider) {
    instance.pref = prefProvider.get();
  }
}

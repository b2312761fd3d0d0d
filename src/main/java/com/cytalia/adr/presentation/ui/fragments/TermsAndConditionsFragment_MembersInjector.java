/*
 * Fills the terms-and-conditions fragment's retrofit and prefs fields from two providers.
 * injectMembers rejects a null fragment and then assigns both fields from the providers. The
 * static inject methods set a single field each and skip the null check.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TermsAndConditionsFragment_MembersInjector implements MembersInjector<TermsAndConditionsFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public TermsAndConditionsFragment_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> prefsProvider) {
    this.retrofitProvider = retrofitProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TermsAndConditionsFragment> create(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> prefsProvider) {
    return new TermsAndConditionsFragment_MembersInjector(retrofitProvider, prefsProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsFragment instance) {
    // The null check comes first so neither provider is asked for a value when there is no
    // fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new value from its provider, so whether the fragment shares an instance
    // depends on how the provider was built.
    instance.retrofit = retrofitProvider.get();
    instance.prefs = prefsProvider.get();
  }

  public static void injectRetrofit(TermsAndConditionsFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPrefs(TermsAndConditionsFragment instance, Provider<SharedPreferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}

/*
 * Dagger member injector with a single dependency: injectMembers and the static helper both set
 * TransportationFragment's sharedPreferences from the provider, querying it on each call.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransportationFragment_MembersInjector implements MembersInjector<TransportationFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TransportationFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<TransportationFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TransportationFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TransportationFragment instance) {
    // A null target is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Same assignment as injectMembers but without the null check, so a null instance fails on the
   * assignment itself.
   */
  public static void injectSharedPreferences(
      TransportationFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

/*
 * Sets LotteryFragment's SharedPreferences field from a Provider. injectMembers throws
 * NullPointerException for a null fragment, then asks the Provider for a value on each call; the
 * static injectSharedPreferences does the same assignment without the null check.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LotteryFragment_MembersInjector implements MembersInjector<LotteryFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LotteryFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LotteryFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LotteryFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LotteryFragment instance) {
    // The check comes first, so the Provider is never queried for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectSharedPreferences(
      LotteryFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

/*
 * Fills the sharedPreferences field of a RsrcMngr from a Provider, either through an injector made
 * by create or through the static injectSharedPreferences helper.
 */
package com.cytalia.adr.presentation.resourcing;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RsrcMngr_MembersInjector implements MembersInjector<RsrcMngr> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RsrcMngr_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RsrcMngr> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RsrcMngr_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RsrcMngr instance) {
    // Rejects a null target up front with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private in RsrcMngr, so this direct write depends on both classes
    // sharing a package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Skips the null check done in injectMembers, so a null instance fails on the assignment itself.
   */
  public static void injectSharedPreferences(
      RsrcMngr instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

/*
 * Fills the sharedPreferences field of a FileMngr from a Provider, either through an injector
 * built by create or through the static injectSharedPreferences helper.
 */
package com.cytalia.adr.presentation.resourcing;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileMngr_MembersInjector implements MembersInjector<FileMngr> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FileMngr_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FileMngr> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FileMngr_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FileMngr instance) {
    if (instance == null) {
      // A null target fails here with a clear message instead of on the field write below.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which only works because this class shares
    // FileMngr's package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Unlike injectMembers this has no null check, so a null instance throws on the assignment.
   */
  public static void injectSharedPreferences(
      FileMngr instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

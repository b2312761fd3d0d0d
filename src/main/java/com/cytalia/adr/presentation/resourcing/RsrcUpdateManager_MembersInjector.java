/*
 * Fills the sharedPreferences field of a RsrcUpdateManager task from a Provider, through an
 * injector built by create or the static injectSharedPreferences helper, before the task uses the
 * preferences.
 */
package com.cytalia.adr.presentation.resourcing;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RsrcUpdateManager_MembersInjector
    implements MembersInjector<RsrcUpdateManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RsrcUpdateManager_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RsrcUpdateManager> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RsrcUpdateManager_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RsrcUpdateManager instance) {
    // A null task is rejected immediately rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct write to the package-private field; it works because this class lives in the task's
    // package.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Has no null check, unlike injectMembers, so a null instance throws on the assignment.
   */
  public static void injectSharedPreferences(
      RsrcUpdateManager instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

/*
 * Dagger members injector that fills the sharedPreferences field of a ParkingListAdapter from a
 * provider. injectMembers rejects a null adapter, and the static injectSharedPreferences does the
 * same assignment without that check.
 */
package com.cytalia.adr.presentation.ui.adapters;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParkingListAdapter_MembersInjector
    implements MembersInjector<ParkingListAdapter> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ParkingListAdapter_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ParkingListAdapter> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ParkingListAdapter_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ParkingListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether adapters share one SharedPreferences instance
    // depends on the provider's scope.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectSharedPreferences(
      ParkingListAdapter instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

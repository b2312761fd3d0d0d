/*
 * Performs field injection for FlightDetailsInteractorImpl by assigning its sharedPreferences
 * field from a Provider. Each injection calls get on the provider at that moment, so whether
 * instances share one SharedPreferences depends on the provider.
 */
package com.cytalia.adr.domain.interactors.impl.flight;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightDetailsInteractorImpl_MembersInjector implements MembersInjector<FlightDetailsInteractorImpl> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FlightDetailsInteractorImpl_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FlightDetailsInteractorImpl> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
      return new FlightDetailsInteractorImpl_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FlightDetailsInteractorImpl instance) {  
    // Injecting into null fails fast with a NullPointerException whose message names the problem.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  /**
   * Static variant that sets only this one field, without the explicit null check on the instance.
   */
  public static void injectSharedPreferences(FlightDetailsInteractorImpl instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

/*
 * Fills the two @Inject fields of NotificationsBaggageFragment from Dagger providers.
 * injectMembers rejects a null fragment, then takes one value from each provider. Whether that
 * value is new or shared depends on how the provider is bound. The static helpers each set one
 * field without the null check.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationsBaggageFragment_MembersInjector
    implements MembersInjector<NotificationsBaggageFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationsBaggageFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<NotificationsBaggageFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    return new NotificationsBaggageFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(NotificationsBaggageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields can be written directly because they are package-private and this class is in the
    // same package; the fragment reads them in onCreate right after injection.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      NotificationsBaggageFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // Reads the provider on each call, so calling this again may assign a different instance.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      NotificationsBaggageFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }
}

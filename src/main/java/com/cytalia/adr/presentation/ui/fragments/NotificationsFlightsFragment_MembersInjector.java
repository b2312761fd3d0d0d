/*
 * Sets the SharedPreferences and Retrofit fields of NotificationsFlightsFragment from providers
 * passed in at construction. injectMembers throws on a null fragment before it reads any provider,
 * then assigns both fields. The static helpers set one field each and skip the null check.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NotificationsFlightsFragment_MembersInjector
    implements MembersInjector<NotificationsFlightsFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NotificationsFlightsFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Same result as calling the constructor with these providers.
   */
  public static MembersInjector<NotificationsFlightsFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Retrofit> retrofitProvider) {
    return new NotificationsFlightsFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(NotificationsFlightsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's fields are package-private, and this class shares their package, so it can
    // write them directly; onCreate depends on both being set.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      NotificationsFlightsFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      NotificationsFlightsFragment instance, Provider<Retrofit> retrofitProvider) {
    // A fresh provider call each time, so the field gets whatever instance the provider returns
    // then.
    instance.retrofit = retrofitProvider.get();
  }
}

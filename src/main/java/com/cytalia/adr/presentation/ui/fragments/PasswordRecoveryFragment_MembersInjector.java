/*
 * Fills PasswordRecoveryFragment's two injected fields, retrofit and sharedPreferences, from the
 * Providers given at construction. injectMembers asks each provider for a value on every call and
 * assigns both, while the static inject methods each set one field from a provider passed in. The
 * fragment reads both fields right after asking its component to inject it.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PasswordRecoveryFragment_MembersInjector
    implements MembersInjector<PasswordRecoveryFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PasswordRecoveryFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<PasswordRecoveryFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PasswordRecoveryFragment_MembersInjector(
        retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PasswordRecoveryFragment instance) {
    // Rejects a null instance with a message naming the cause, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      PasswordRecoveryFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      PasswordRecoveryFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

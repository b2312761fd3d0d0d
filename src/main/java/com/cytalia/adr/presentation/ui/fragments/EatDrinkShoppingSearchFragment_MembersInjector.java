/*
 * Dagger members injector that fills the retrofit and sharedPreferences fields of an
 * EatDrinkShoppingSearchFragment. The constructor, or create, stores one provider per field
 * without resolving it. injectMembers rejects a null fragment with NullPointerException, then
 * reads Retrofit and then SharedPreferences from the providers. Each static inject method assigns
 * a single field from the provider it is given, without the null check.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EatDrinkShoppingSearchFragment_MembersInjector
    implements MembersInjector<EatDrinkShoppingSearchFragment> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EatDrinkShoppingSearchFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<EatDrinkShoppingSearchFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EatDrinkShoppingSearchFragment_MembersInjector(
        retrofitProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(EatDrinkShoppingSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Injecting the same fragment again overwrites both fields with fresh provider results.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      EatDrinkShoppingSearchFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      EatDrinkShoppingSearchFragment instance,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

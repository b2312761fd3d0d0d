/*
 * Dagger members injector that assigns LanguageUtils.sharedPreferences from a Provider; the field
 * is package-private, so this same-package class writes it directly. injectMembers rejects a null
 * target and calls the provider on every injection, while the static injectSharedPreferences
 * performs the assignment without the null check.
 */
package com.cytalia.adr.presentation.utils;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageUtils_MembersInjector implements MembersInjector<LanguageUtils> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LanguageUtils_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LanguageUtils> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LanguageUtils_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LanguageUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectSharedPreferences(
      LanguageUtils instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}

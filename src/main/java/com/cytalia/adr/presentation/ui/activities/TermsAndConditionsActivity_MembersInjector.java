/*
 * Dagger members injector for TermsAndConditionsActivity that fills its retrofit and prefs fields
 * from two providers. injectMembers rejects a null instance, then reads each provider once. The
 * static inject methods each set a single field and skip the null check.
 */
package com.cytalia.adr.presentation.ui.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TermsAndConditionsActivity_MembersInjector implements MembersInjector<TermsAndConditionsActivity> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<SharedPreferences> prefsProvider;

  public TermsAndConditionsActivity_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> prefsProvider) {  
    this.retrofitProvider = retrofitProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<TermsAndConditionsActivity> create(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> prefsProvider) {  
      return new TermsAndConditionsActivity_MembersInjector(retrofitProvider, prefsProvider);
  }

  @Override
  public void injectMembers(TermsAndConditionsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each injection calls get() again, so whether the same Retrofit comes back depends on how the
    // provider is scoped.
    instance.retrofit = retrofitProvider.get();
    instance.prefs = prefsProvider.get();
  }

  public static void injectRetrofit(TermsAndConditionsActivity instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPrefs(TermsAndConditionsActivity instance, Provider<SharedPreferences> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
}

/*
 * Injects a SharedPreferences and a Retrofit into an AssistanceFragment through Dagger.
 * injectMembers takes one value from each of its two providers and writes it into the fragment's
 * pref and retrofit fields. A null fragment is rejected with a NullPointerException before either
 * field is touched. The static injectPref and injectRetrofit helpers each fill a single field from
 * a provider that the caller passes in.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AssistanceFragment_MembersInjector implements MembersInjector<AssistanceFragment> {
  private final Provider<SharedPreferences> prefProvider;
  private final Provider<Retrofit> retrofitProvider;
  
  public AssistanceFragment_MembersInjector(Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {  
    this.prefProvider = prefProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Factory form of the constructor. Each call builds a new injector around the two providers it
   * is given.
   */
  public static MembersInjector<AssistanceFragment> create(Provider<SharedPreferences> prefProvider, Provider<Retrofit> retrofitProvider) {  
    return new AssistanceFragment_MembersInjector(prefProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(AssistanceFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pref = this.prefProvider.get();
    instance.retrofit = this.retrofitProvider.get();
  }

  public static void injectPref(AssistanceFragment instance, Provider<SharedPreferences> prefProvider) {  
    instance.pref = prefProvider.get();
  }

  public static void injectRetrofit(AssistanceFragment instance, Provider<Retrofit> retrofitProvider) {  
    instance.retrofit = retrofitProvider.get();
  }
}

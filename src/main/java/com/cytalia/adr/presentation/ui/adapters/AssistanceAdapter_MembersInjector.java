/*
 * Supplies AssistanceAdapter's Picasso field from a Provider and calls the provider on each
 * injection. injectMembers rejects a null adapter with a NullPointerException, while the static
 * injectPicasso has no such check. Because the field is package-visible, this class sits in the
 * same package.
 */
package com.cytalia.adr.presentation.ui.adapters;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssistanceAdapter_MembersInjector
    implements MembersInjector<AssistanceAdapter> {
  private final Provider<Picasso> picassoProvider;

  public AssistanceAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<AssistanceAdapter> create(Provider<Picasso> picassoProvider) {
    return new AssistanceAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(AssistanceAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
  }

  public static void injectPicasso(
      AssistanceAdapter instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}

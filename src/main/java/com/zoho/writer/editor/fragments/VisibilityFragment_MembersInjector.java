/*
 * Dagger members injector for VisibilityFragment. create wraps a Provider of PrivateNetworkAPI.
 * injectMembers takes a fresh value from that provider on each call and writes it into the
 * fragment's networkAPI field through the static injectNetworkAPI, which can also be called
 * directly with a ready instance.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.zutils.network.PrivateNetworkAPI;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VisibilityFragment_MembersInjector implements MembersInjector<VisibilityFragment> {
  private final Provider<PrivateNetworkAPI> networkAPIProvider;

  public VisibilityFragment_MembersInjector(Provider<PrivateNetworkAPI> networkAPIProvider) {
    this.networkAPIProvider = networkAPIProvider;
  }

  public static MembersInjector<VisibilityFragment> create(Provider<PrivateNetworkAPI> networkAPIProvider) {
    return new VisibilityFragment_MembersInjector(networkAPIProvider);
  }

  @Override
  public void injectMembers(VisibilityFragment instance) {
    injectNetworkAPI(instance, networkAPIProvider.get());
  }

  public static void injectNetworkAPI(VisibilityFragment instance, PrivateNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }
}

/*
 * Sets the PageViewAPI field of a DocNavMainFilterBottomSheet from its provider whenever
 * injectMembers runs; the static injectPageViewAPI makes the same assignment for a value already
 * in hand.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.delegates.PageViewAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocNavMainFilterBottomSheet_MembersInjector implements MembersInjector<DocNavMainFilterBottomSheet> {
  private final Provider<PageViewAPI> pageViewAPIProvider;

  public DocNavMainFilterBottomSheet_MembersInjector(Provider<PageViewAPI> pageViewAPIProvider) {
    this.pageViewAPIProvider = pageViewAPIProvider;
  }

  public static MembersInjector<DocNavMainFilterBottomSheet> create(
      Provider<PageViewAPI> pageViewAPIProvider) {
    return new DocNavMainFilterBottomSheet_MembersInjector(pageViewAPIProvider);
  }

  @Override
  public void injectMembers(DocNavMainFilterBottomSheet instance) {
    // The provider is queried on each injection, so injecting twice may replace the field with a
    // different instance.
    injectPageViewAPI(instance, pageViewAPIProvider.get());
  }

  public static void injectPageViewAPI(DocNavMainFilterBottomSheet instance,
      PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }
}

/*
 * Sets the PageViewAPI field of a DocNavigationBottomPanel. Each injectMembers call takes a fresh
 * value from the stored provider and writes it through the public static injectPageViewAPI.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.delegates.PageViewAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocNavigationBottomPanel_MembersInjector implements MembersInjector<DocNavigationBottomPanel> {
  private final Provider<PageViewAPI> pageViewAPIProvider;

  public DocNavigationBottomPanel_MembersInjector(Provider<PageViewAPI> pageViewAPIProvider) {
    this.pageViewAPIProvider = pageViewAPIProvider;
  }

  public static MembersInjector<DocNavigationBottomPanel> create(
      Provider<PageViewAPI> pageViewAPIProvider) {
    return new DocNavigationBottomPanel_MembersInjector(pageViewAPIProvider);
  }

  @Override
  public void injectMembers(DocNavigationBottomPanel instance) {
    injectPageViewAPI(instance, pageViewAPIProvider.get());
  }

  public static void injectPageViewAPI(DocNavigationBottomPanel instance, PageViewAPI pageViewAPI) {
    // Stores the value as given, null included; the panel sees it only after injection has run.
    instance.pageViewAPI = pageViewAPI;
  }
}

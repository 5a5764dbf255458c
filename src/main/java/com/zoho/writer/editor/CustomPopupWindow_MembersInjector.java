/*
 * Injects CustomPopupWindow's pageViewAPI field. Each injectMembers call takes one value from the
 * provider and assigns it straight to the field.
 */
package com.zoho.writer.editor;

import com.zoho.writer.editor.delegates.PageViewAPI;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CustomPopupWindow_MembersInjector implements MembersInjector<CustomPopupWindow> {
  private final Provider<PageViewAPI> pageViewAPIProvider;

  public CustomPopupWindow_MembersInjector(Provider<PageViewAPI> pageViewAPIProvider) {
    this.pageViewAPIProvider = pageViewAPIProvider;
  }

  public static MembersInjector<CustomPopupWindow> create(Provider<PageViewAPI> pageViewAPIProvider) {
    return new CustomPopupWindow_MembersInjector(pageViewAPIProvider);
  }

  @Override
  public void injectMembers(CustomPopupWindow instance) {
    // Provider.get runs on every injection, so whether popups share a PageViewAPI depends on how
    // the provider is scoped.
    injectPageViewAPI(instance, pageViewAPIProvider.get());
  }

  public static void injectPageViewAPI(CustomPopupWindow instance, PageViewAPI pageViewAPI) {
    // Assigns the field directly, so pageViewAPI must stay visible to this package.
    instance.pageViewAPI = pageViewAPI;
  }
}

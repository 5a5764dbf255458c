/*
 * Sets the two fields an InsertLinkFragment needs, its V8 manager and its page view API. Inside
 * injectMembers it calls get on each stored provider and writes the result through a static
 * setter.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsertLinkFragment_MembersInjector implements MembersInjector<InsertLinkFragment> {
  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  private final Provider<PageViewAPI> pageViewAPIProvider;

  public InsertLinkFragment_MembersInjector(Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<PageViewAPI> pageViewAPIProvider) {
    this.v8ManagerProvider = v8ManagerProvider;
    this.pageViewAPIProvider = pageViewAPIProvider;
  }

  public static MembersInjector<InsertLinkFragment> create(
      Provider<EditorV8ManagerAPI> v8ManagerProvider, Provider<PageViewAPI> pageViewAPIProvider) {
    return new InsertLinkFragment_MembersInjector(v8ManagerProvider, pageViewAPIProvider);
  }

  /**
   * Providers are read only here, not at construction, so each injection takes the values they
   * yield at that moment. If a get throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(InsertLinkFragment instance) {
    injectV8Manager(instance, v8ManagerProvider.get());
    injectPageViewAPI(instance, pageViewAPIProvider.get());
  }

  public static void injectV8Manager(InsertLinkFragment instance, EditorV8ManagerAPI v8Manager) {
    instance.v8Manager = v8Manager;
  }

  public static void injectPageViewAPI(InsertLinkFragment instance, PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }
}

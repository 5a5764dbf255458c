/*
 * A Dagger factory that chains two bindings: get() first resolves a PageViewAPI from its provider,
 * then passes it to the module's getPageEditorActionsAPI through the static helper. The provider
 * is read on every call, so each result follows whatever page view the provider yields at that
 * moment.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.PageViewAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The page view's editor actions, taken from the page view on every get().
 */
public final class EditorModule_GetPageEditorActionsAPIFactory implements Factory<EditorActionsAPI> {
  private final EditorModule module;

  private final Provider<PageViewAPI> pageViewAPIProvider;

  public EditorModule_GetPageEditorActionsAPIFactory(EditorModule module, Provider<PageViewAPI> pageViewAPIProvider) {
    this.module = module;
    this.pageViewAPIProvider = pageViewAPIProvider;
  }

  @Override
  public EditorActionsAPI get() {
    return getPageEditorActionsAPI(module, pageViewAPIProvider.get());
  }

  public static EditorModule_GetPageEditorActionsAPIFactory create(EditorModule module, Provider<PageViewAPI> pageViewAPIProvider) {
    return new EditorModule_GetPageEditorActionsAPIFactory(module, pageViewAPIProvider);
  }

  public static EditorActionsAPI getPageEditorActionsAPI(EditorModule instance, PageViewAPI pageViewAPI) {
    // Dagger's checkNotNull throws a NullPointerException if the module hands back null for the
    // given page view.
    return Preconditions.checkNotNull(instance.getPageEditorActionsAPI(pageViewAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an EditorActionsAPI from EditorModule.getContextualToolbarActionsAPI, which receives a
 * mobile-view and a page-view EditorActionsAPI and returns one EditorActionsAPI. Each get()
 * resolves both providers first, and the static helper rejects a null result.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.EditorActionsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetContextualToolbarActionsAPIFactory implements Factory<EditorActionsAPI> {
  private final EditorModule module;

  /**
   * Both provider fields have the type EditorActionsAPI, so the mobile-view and page-view values
   * are told apart only by constructor position; passing them in the wrong order still compiles.
   */
  private final Provider<EditorActionsAPI> mobileViewAPIProvider;

  private final Provider<EditorActionsAPI> pageViewAPIProvider;

  public EditorModule_GetContextualToolbarActionsAPIFactory(EditorModule module,
      Provider<EditorActionsAPI> mobileViewAPIProvider,
      Provider<EditorActionsAPI> pageViewAPIProvider) {
    this.module = module;
    this.mobileViewAPIProvider = mobileViewAPIProvider;
    this.pageViewAPIProvider = pageViewAPIProvider;
  }

  @Override
  public EditorActionsAPI get() {
    // The mobile-view provider is called before the page-view provider, and both run on every
    // get(), before the module method, even if only one of the two actions objects ends up in use.
    return getContextualToolbarActionsAPI(module, mobileViewAPIProvider.get(), pageViewAPIProvider.get());
  }

  public static EditorModule_GetContextualToolbarActionsAPIFactory create(EditorModule module,
      Provider<EditorActionsAPI> mobileViewAPIProvider,
      Provider<EditorActionsAPI> pageViewAPIProvider) {
    return new EditorModule_GetContextualToolbarActionsAPIFactory(module, mobileViewAPIProvider, pageViewAPIProvider);
  }

  /**
   * Proxies {@link EditorModule#getContextualToolbarActionsAPI(EditorActionsAPI, EditorActionsAPI)}
   */
  public static EditorActionsAPI getContextualToolbarActionsAPI(EditorModule instance,
      EditorActionsAPI mobileViewAPI,
      EditorActionsAPI pageViewAPI) {
    // A null from the module becomes a NullPointerException with this message, so callers never
    // receive a null actions API.
    return Preconditions.checkNotNull(instance.getContextualToolbarActionsAPI(mobileViewAPI, pageViewAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}

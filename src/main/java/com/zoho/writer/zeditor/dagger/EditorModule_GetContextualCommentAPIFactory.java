/*
 * Supplies a CommentsAPI from EditorModule.getContextualCommentAPI, which receives two CommentsAPI
 * values, one from each provider, and returns a single CommentsAPI. The static helper turns a null
 * result into a NullPointerException.
 */
package com.zoho.writer.zeditor.dagger;

import com.zoho.writer.zeditor.comments.CommentsAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorModule_GetContextualCommentAPIFactory implements Factory<CommentsAPI> {
  private final EditorModule module;

  /**
   * Both provider fields have the same type, so only their position in the constructor tells them
   * apart; swapping the arguments still compiles but hands the module the two implementations in
   * reverse.
   */
  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<CommentsAPI> commentsAPIImplJSProvider;

  public EditorModule_GetContextualCommentAPIFactory(EditorModule module,
      Provider<CommentsAPI> commentsAPIProvider,
      Provider<CommentsAPI> commentsAPIImplJSProvider) {
    this.module = module;
    this.commentsAPIProvider = commentsAPIProvider;
    this.commentsAPIImplJSProvider = commentsAPIImplJSProvider;
  }

  @Override
  public CommentsAPI get() {
    // Both providers are called on every get(), before the module method runs, so both comment
    // implementations are obtained even if the result uses only one.
    return getContextualCommentAPI(module, commentsAPIProvider.get(), commentsAPIImplJSProvider.get());
  }

  public static EditorModule_GetContextualCommentAPIFactory create(EditorModule module,
      Provider<CommentsAPI> commentsAPIProvider,
      Provider<CommentsAPI> commentsAPIImplJSProvider) {
    return new EditorModule_GetContextualCommentAPIFactory(module, commentsAPIProvider, commentsAPIImplJSProvider);
  }

  /**
   * Proxies {@link EditorModule#getContextualCommentAPI(CommentsAPI, CommentsAPI)}
   */
  public static CommentsAPI getContextualCommentAPI(EditorModule instance,
      CommentsAPI commentsAPI,
      CommentsAPI commentsAPIImplJS) {
    // A null from the module's choice becomes a NullPointerException with this message; otherwise
    // the returned object passes through unchanged.
    return Preconditions.checkNotNull(instance.getContextualCommentAPI(commentsAPI, commentsAPIImplJS), "Cannot return null from a non-@Nullable @Provides method");
  }
}

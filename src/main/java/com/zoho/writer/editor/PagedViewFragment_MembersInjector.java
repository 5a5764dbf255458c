/*
 * Fills the six dependency fields of a PagedViewFragment from Dagger Providers. The constructor or
 * the static create factory stores one Provider per dependency. injectMembers then calls get() on
 * each in a fixed order and hands the result to the matching static inject method, which assigns
 * it straight to the fragment's field. Because the fields are written directly, they must be
 * accessible from this package. The static methods also let one field be set on its own, without
 * any providers.
 */
package com.zoho.writer.editor;

import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.ProofingAPI;
import com.zoho.writer.editor.impl.DocumentSearchHandler;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PagedViewFragment_MembersInjector
    implements MembersInjector<PagedViewFragment> {
  /**
   * Each Provider field is final and set once in the constructor, and injectMembers reads all six
   * on every call.
   */
  private final Provider<PageViewAPI> pageViewAPIProvider;

  private final Provider<ProofingAPI> proofingAPIProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<DocumentSearchHandler> searchHandlerProvider;

  /**
   * Stores the providers without calling them, so no dependency is obtained until injectMembers
   * runs.
   */
  public PagedViewFragment_MembersInjector(
      Provider<PageViewAPI> pageViewAPIProvider,
      Provider<ProofingAPI> proofingAPIProvider,
      Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<CoreData> coreDataProvider,
      Provider<CommentsAPI> commentsAPIProvider,
      Provider<DocumentSearchHandler> searchHandlerProvider) {
    this.pageViewAPIProvider = pageViewAPIProvider;
    this.proofingAPIProvider = proofingAPIProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.coreDataProvider = coreDataProvider;
    this.commentsAPIProvider = commentsAPIProvider;
    this.searchHandlerProvider = searchHandlerProvider;
  }

  /**
   * Static factory equivalent to the constructor that returns the injector typed as its
   * MembersInjector interface.
   */
  public static MembersInjector<PagedViewFragment> create(
      Provider<PageViewAPI> pageViewAPIProvider,
      Provider<ProofingAPI> proofingAPIProvider,
      Provider<EditorV8ManagerAPI> v8ManagerProvider,
      Provider<CoreData> coreDataProvider,
      Provider<CommentsAPI> commentsAPIProvider,
      Provider<DocumentSearchHandler> searchHandlerProvider) {
    return new PagedViewFragment_MembersInjector(pageViewAPIProvider, proofingAPIProvider, v8ManagerProvider, coreDataProvider, commentsAPIProvider, searchHandlerProvider);
  }

  /**
   * Calls each provider once per call, in declaration order. If a get() throws, the fields before
   * it are already set and the ones after it keep their prior values. Calling it twice on one
   * fragment overwrites every field with what the providers return the second time.
   */
  @Override
  public void injectMembers(PagedViewFragment instance) {
    injectPageViewAPI(instance, pageViewAPIProvider.get());
    injectProofingAPI(instance, proofingAPIProvider.get());
    injectV8Manager(instance, v8ManagerProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectCommentsAPI(instance, commentsAPIProvider.get());
    injectSearchHandler(instance, searchHandlerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so passing null clears the fragment's reference.
   */
  public static void injectPageViewAPI(PagedViewFragment instance, PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }

  public static void injectProofingAPI(PagedViewFragment instance, ProofingAPI proofingAPI) {
    instance.proofingAPI = proofingAPI;
  }

  public static void injectV8Manager(PagedViewFragment instance, EditorV8ManagerAPI v8Manager) {
    instance.v8Manager = v8Manager;
  }

  public static void injectCoreData(PagedViewFragment instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectCommentsAPI(PagedViewFragment instance, CommentsAPI commentsAPI) {
    instance.commentsAPI = commentsAPI;
  }

  public static void injectSearchHandler(PagedViewFragment instance,
      DocumentSearchHandler searchHandler) {
    instance.searchHandler = searchHandler;
  }
}

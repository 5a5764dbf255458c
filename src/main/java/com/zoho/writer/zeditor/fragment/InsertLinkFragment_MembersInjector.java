/*
 * Supplies an InsertLinkFragment with its selection API, editor actions API and document manager.
 * create stores three Providers, and injectMembers pulls one value from each and assigns it
 * directly to the fragment. The static inject methods can also set a single field.
 */
package com.zoho.writer.zeditor.fragment;

import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.ZWSelectionAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsertLinkFragment_MembersInjector implements MembersInjector<InsertLinkFragment> {
  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<EditorActionsAPI> editorActionsAPIProvider;

  private final Provider<DocumentManagerAPI> documentManagerAPIProvider;

  public InsertLinkFragment_MembersInjector(Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider) {
    this.selectionAPIProvider = selectionAPIProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.documentManagerAPIProvider = documentManagerAPIProvider;
  }

  public static MembersInjector<InsertLinkFragment> create(
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider) {
    // Parameter order matches the constructor. Each provider has a distinct type argument, so a
    // swapped pair would not compile.
    return new InsertLinkFragment_MembersInjector(selectionAPIProvider, editorActionsAPIProvider, documentManagerAPIProvider);
  }

  @Override
  public void injectMembers(InsertLinkFragment instance) {
    // Fields are set in this order, once per call. A failing provider leaves the fields after it
    // unassigned, and repeat calls fetch and overwrite all three fields.
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectEditorActionsAPI(instance, editorActionsAPIProvider.get());
    injectDocumentManagerAPI(instance, documentManagerAPIProvider.get());
  }

  public static void injectSelectionAPI(InsertLinkFragment instance,
      ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectEditorActionsAPI(InsertLinkFragment instance,
      EditorActionsAPI editorActionsAPI) {
    instance.editorActionsAPI = editorActionsAPI;
  }

  public static void injectDocumentManagerAPI(InsertLinkFragment instance,
      DocumentManagerAPI documentManagerAPI) {
    instance.documentManagerAPI = documentManagerAPI;
  }
}

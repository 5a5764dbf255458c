/*
 * Dagger members injector that sets the selection API, document data and action handler fields of
 * a PopupActionsHandler. It stores three Providers. injectMembers resolves each one in turn and
 * passes the value to a static setter that assigns the field directly.
 */
package com.zoho.writer.zeditor.popupwindows;

import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.model.DocumentData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PopupActionsHandler_MembersInjector implements MembersInjector<PopupActionsHandler> {
  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<DocumentData> documentDataProvider;

  /**
   * Supplies an EditorActionsAPI, which is written to the target's actionHandler field instead of
   * a field named after its type.
   */
  private final Provider<EditorActionsAPI> actionHandlerProvider;

  public PopupActionsHandler_MembersInjector(Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorActionsAPI> actionHandlerProvider) {
    this.selectionAPIProvider = selectionAPIProvider;
    this.documentDataProvider = documentDataProvider;
    this.actionHandlerProvider = actionHandlerProvider;
  }

  public static MembersInjector<PopupActionsHandler> create(
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<DocumentData> documentDataProvider,
      Provider<EditorActionsAPI> actionHandlerProvider) {
    return new PopupActionsHandler_MembersInjector(selectionAPIProvider, documentDataProvider, actionHandlerProvider);
  }

  @Override
  public void injectMembers(PopupActionsHandler instance) {
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
    // This is called last, so a failure in an earlier provider leaves actionHandler unset.
    injectActionHandler(instance, actionHandlerProvider.get());
  }

  public static void injectSelectionAPI(PopupActionsHandler instance,
      ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectDocumentData(PopupActionsHandler instance,
      DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectActionHandler(PopupActionsHandler instance,
      EditorActionsAPI actionHandler) {
    // A plain field write with no check, so a second call replaces the earlier handler.
    instance.actionHandler = actionHandler;
  }
}

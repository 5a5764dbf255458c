/*
 * Fills the nine dependency fields of a MobileViewFragment from Dagger providers. The constructor
 * or the static create factory stores one Provider per dependency. injectMembers later asks each
 * provider for a value and hands it to a matching static setter, which writes the fragment's field
 * directly. Because the setters are public and static, a single field can also be set without the
 * injector, and the direct assignment means each target field must be visible from this package
 * rather than private. Nothing is read back from the fragment, and the injector keeps no state
 * beyond its providers.
 */
package com.zoho.writer.zeditor.fragment;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.DocumentFileAPI;
import com.zoho.writer.zeditor.DocumentManagerAPI;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ImageHandlingAPI;
import com.zoho.writer.zeditor.ZWSelectionAPI;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.render.FontManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileViewFragment_MembersInjector implements MembersInjector<MobileViewFragment> {
  /**
   * Providers are kept instead of values, so get() runs on each injectMembers call. Whether that
   * yields a shared or a new object depends on how the binding is scoped.
   */
  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<ImageHandlingAPI> imageHandlingAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<EditorActionsAPI> editorActionsAPIProvider;

  private final Provider<DocumentManagerAPI> documentManagerAPIProvider;

  private final Provider<DocumentFileAPI> documentFileAPIProvider;

  private final Provider<FontManager> fontManagerProvider;

  /**
   * No argument is checked for null here. A null provider fails only later, with a
   * NullPointerException when injectMembers calls its get().
   */
  public MobileViewFragment_MembersInjector(Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider, Provider<DocumentData> documentDataProvider,
      Provider<ImageHandlingAPI> imageHandlingAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<FontManager> fontManagerProvider) {
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.documentDataProvider = documentDataProvider;
    this.imageHandlingAPIProvider = imageHandlingAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.documentManagerAPIProvider = documentManagerAPIProvider;
    this.documentFileAPIProvider = documentFileAPIProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  /**
   * Static factory that only forwards its nine providers, in the same order, to the constructor,
   * so callers can obtain the injector through the MembersInjector interface.
   */
  public static MembersInjector<MobileViewFragment> create(
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider, Provider<DocumentData> documentDataProvider,
      Provider<ImageHandlingAPI> imageHandlingAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<DocumentManagerAPI> documentManagerAPIProvider,
      Provider<DocumentFileAPI> documentFileAPIProvider,
      Provider<FontManager> fontManagerProvider) {
    return new MobileViewFragment_MembersInjector(appSettingsAPIProvider, selectionAPIProvider, documentDataProvider, imageHandlingAPIProvider, editorStreamsProvider, editorActionsAPIProvider, documentManagerAPIProvider, documentFileAPIProvider, fontManagerProvider);
  }

  /**
   * Calls each provider's get() and sets the result in a fixed order, appSettingsAPI first and
   * fontManager last. If a get() throws, the fields after it keep whatever they held before, so a
   * half-injected fragment is possible. With a null fragment, the first get() still runs before
   * the first setter throws a NullPointerException.
   */
  @Override
  public void injectMembers(MobileViewFragment instance) {
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
    injectImageHandlingAPI(instance, imageHandlingAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectEditorActionsAPI(instance, editorActionsAPIProvider.get());
    injectDocumentManagerAPI(instance, documentManagerAPIProvider.get());
    injectDocumentFileAPI(instance, documentFileAPIProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  /**
   * Plain field write with no check: a null value is stored as is, and calling again replaces the
   * earlier value.
   */
  public static void injectAppSettingsAPI(MobileViewFragment instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectSelectionAPI(MobileViewFragment instance, ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectDocumentData(MobileViewFragment instance, DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectImageHandlingAPI(MobileViewFragment instance,
      ImageHandlingAPI imageHandlingAPI) {
    instance.imageHandlingAPI = imageHandlingAPI;
  }

  public static void injectEditorStreams(MobileViewFragment instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  public static void injectEditorActionsAPI(MobileViewFragment instance,
      EditorActionsAPI editorActionsAPI) {
    instance.editorActionsAPI = editorActionsAPI;
  }

  public static void injectDocumentManagerAPI(MobileViewFragment instance,
      DocumentManagerAPI documentManagerAPI) {
    instance.documentManagerAPI = documentManagerAPI;
  }

  public static void injectDocumentFileAPI(MobileViewFragment instance,
      DocumentFileAPI documentFileAPI) {
    instance.documentFileAPI = documentFileAPI;
  }

  /**
   * Last field set by injectMembers, so it is only assigned once every other provider above has
   * returned.
   */
  public static void injectFontManager(MobileViewFragment instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}

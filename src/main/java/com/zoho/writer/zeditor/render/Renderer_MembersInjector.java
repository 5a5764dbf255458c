/*
 * Fills Renderer's injected fields for Dagger. Each injectMembers call asks every provider for a
 * value and writes it straight into the matching Renderer field. The static inject methods can
 * also set one field on its own. Because the fields are assigned directly, Renderer must expose
 * them to this package.
 */
package com.zoho.writer.zeditor.render;

import com.zoho.writer.zeditor.AppSettingsAPI;
import com.zoho.writer.zeditor.EditorActionsAPI;
import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.ZWSelectionAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector for Renderer: sets its five injected fields by direct assignment.
 */
public final class Renderer_MembersInjector implements MembersInjector<Renderer> {
  /**
   * The providers are held and queried again on each injectMembers call, never cached here.
   */
  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<EditorActionsAPI> editorActionsAPIProvider;

  private final Provider<ZWSelectionAPI> selectionAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsProvider;

  private final Provider<FontManager> fontManagerProvider;

  public Renderer_MembersInjector(Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsProvider,
      Provider<FontManager> fontManagerProvider) {
    this.editorStreamsProvider = editorStreamsProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.selectionAPIProvider = selectionAPIProvider;
    this.appSettingsProvider = appSettingsProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<Renderer> create(Provider<EditorStreams> editorStreamsProvider,
      Provider<EditorActionsAPI> editorActionsAPIProvider,
      Provider<ZWSelectionAPI> selectionAPIProvider,
      Provider<AppSettingsAPI> appSettingsProvider,
      Provider<FontManager> fontManagerProvider) {
    return new Renderer_MembersInjector(editorStreamsProvider, editorActionsAPIProvider, selectionAPIProvider, appSettingsProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(Renderer instance) {
    // The five fields are set in a fixed order: streams, actions, selection, settings, then font
    // manager.
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectEditorActionsAPI(instance, editorActionsAPIProvider.get());
    injectSelectionAPI(instance, selectionAPIProvider.get());
    injectAppSettings(instance, appSettingsProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  /**
   * Assigns the field directly. A null argument is stored as given.
   */
  public static void injectEditorStreams(Renderer instance, EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  public static void injectEditorActionsAPI(Renderer instance, EditorActionsAPI editorActionsAPI) {
    instance.editorActionsAPI = editorActionsAPI;
  }

  public static void injectSelectionAPI(Renderer instance, ZWSelectionAPI selectionAPI) {
    instance.selectionAPI = selectionAPI;
  }

  public static void injectAppSettings(Renderer instance, AppSettingsAPI appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectFontManager(Renderer instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}

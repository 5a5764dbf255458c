/*
 * Fills six fields of an EditingBottomPanel with the editor services it reads, covering page view,
 * settings, fonts, network access, core data and the V8 manager. The constructor and create only
 * store the providers. The work happens in injectMembers, which resolves each provider once and
 * writes the result through a public static helper for each field, in a fixed order. The helpers
 * let the same assignments be made with values resolved elsewhere.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.FontManager;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditingBottomPanel_MembersInjector implements MembersInjector<EditingBottomPanel> {
  /**
   * The providers are kept rather than their values, so each injection asks them again.
   */
  private final Provider<PageViewAPI> pageViewAPIProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<FontManager> fontManagerProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  /**
   * No argument is checked here; a null provider fails only when injectMembers reaches it.
   */
  public EditingBottomPanel_MembersInjector(Provider<PageViewAPI> pageViewAPIProvider,
      Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<FontManager> fontManagerProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<CoreData> coreDataProvider,
      Provider<EditorV8ManagerAPI> v8ManagerProvider) {
    this.pageViewAPIProvider = pageViewAPIProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.fontManagerProvider = fontManagerProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.coreDataProvider = coreDataProvider;
    this.v8ManagerProvider = v8ManagerProvider;
  }

  /**
   * Returns the injector through the MembersInjector interface; it behaves the same as calling the
   * constructor.
   */
  public static MembersInjector<EditingBottomPanel> create(
      Provider<PageViewAPI> pageViewAPIProvider, Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<FontManager> fontManagerProvider, Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<CoreData> coreDataProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider) {
    return new EditingBottomPanel_MembersInjector(pageViewAPIProvider, appSettingsAPIProvider, fontManagerProvider, networkAPIProvider, coreDataProvider, v8ManagerProvider);
  }

  @Override
  public void injectMembers(EditingBottomPanel instance) {
    // Page view is assigned first and the V8 manager last; an exception from any provider leaves
    // the earlier fields set and the later ones unchanged.
    injectPageViewAPI(instance, pageViewAPIProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectV8Manager(instance, v8ManagerProvider.get());
  }

  /**
   * Each helper overwrites its field unconditionally, so the field cannot be private in
   * EditingBottomPanel.
   */
  public static void injectPageViewAPI(EditingBottomPanel instance, PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }

  public static void injectAppSettingsAPI(EditingBottomPanel instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectFontManager(EditingBottomPanel instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  public static void injectNetworkAPI(EditingBottomPanel instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectCoreData(EditingBottomPanel instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectV8Manager(EditingBottomPanel instance, EditorV8ManagerAPI v8Manager) {
    instance.v8Manager = v8Manager;
  }
}

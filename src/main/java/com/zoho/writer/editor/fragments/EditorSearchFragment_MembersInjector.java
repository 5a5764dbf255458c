/*
 * Fills the five dependency fields of an EditorSearchFragment from javax.inject Provider objects.
 * The constructor or create only stores the providers, and nothing is resolved until injectMembers
 * runs. It calls get on each provider in turn and hands the value to a matching static setter,
 * which writes the fragment's field directly. The static setters can also be called alone to set
 * one field without any provider. Because the setters assign fields from this class, those fields
 * on EditorSearchFragment must stay visible within this package.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.impl.DocumentSearchHandler;
import com.zoho.writer.editor.model.CoreData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorSearchFragment_MembersInjector implements MembersInjector<EditorSearchFragment> {
  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerAPIProvider;

  private final Provider<DocumentSearchHandler> searchHandlerProvider;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  public EditorSearchFragment_MembersInjector(Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorV8ManagerAPI> v8ManagerAPIProvider,
      Provider<DocumentSearchHandler> searchHandlerProvider, Provider<CoreData> coreDataProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.v8ManagerAPIProvider = v8ManagerAPIProvider;
    this.searchHandlerProvider = searchHandlerProvider;
    this.coreDataProvider = coreDataProvider;
    this.editorStreamsProvider = editorStreamsProvider;
  }

  public static MembersInjector<EditorSearchFragment> create(
      Provider<AppSettingsAPI> appSettingsAPIProvider,
      Provider<EditorV8ManagerAPI> v8ManagerAPIProvider,
      Provider<DocumentSearchHandler> searchHandlerProvider, Provider<CoreData> coreDataProvider,
      Provider<EditorStreams> editorStreamsProvider) {
    return new EditorSearchFragment_MembersInjector(appSettingsAPIProvider, v8ManagerAPIProvider, searchHandlerProvider, coreDataProvider, editorStreamsProvider);
  }

  /**
   * Fields are set in a fixed order, with the search handler after the settings and V8 manager
   * APIs. If any get throws, fields set before it keep their new values and later ones are left
   * untouched. Calling this again overwrites every field with whatever each provider returns at
   * that moment.
   */
  @Override
  public void injectMembers(EditorSearchFragment instance) {
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectV8ManagerAPI(instance, v8ManagerAPIProvider.get());
    injectSearchHandler(instance, searchHandlerProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
  }

  /**
   * A null instance throws NullPointerException at the assignment, and a null value is stored as
   * given, with no check.
   */
  public static void injectAppSettingsAPI(EditorSearchFragment instance,
      AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectV8ManagerAPI(EditorSearchFragment instance,
      EditorV8ManagerAPI v8ManagerAPI) {
    instance.v8ManagerAPI = v8ManagerAPI;
  }

  public static void injectSearchHandler(EditorSearchFragment instance,
      DocumentSearchHandler searchHandler) {
    instance.searchHandler = searchHandler;
  }

  public static void injectCoreData(EditorSearchFragment instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectEditorStreams(EditorSearchFragment instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }
}

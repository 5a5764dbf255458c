/*
 * Fills six dependency fields of a PageViewFragment, among them a V8API stored under the name
 * v8Manager and a DocumentLoader. Providers are held from construction. injectMembers pulls one
 * value from each and passes it to a static setter that assigns the fragment's field directly, so
 * those fields must be reachable from this package. The setters can also be called on their own to
 * set one field.
 */
package com.zoho.writer.zeditor.fragment;

import com.zoho.writer.zeditor.EditorStreams;
import com.zoho.writer.zeditor.PageViewAPI;
import com.zoho.writer.zeditor.V8API;
import com.zoho.writer.zeditor.model.DocumentData;
import com.zoho.writer.zeditor.repository.DocumentLoader;
import com.zoho.writer.zutils.network.AuthenticatorAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageViewFragment_MembersInjector implements MembersInjector<PageViewFragment> {
  /**
   * Each provider is asked for its value only inside injectMembers, not at construction, so
   * building the injector creates none of the dependencies.
   */
  private final Provider<PageViewAPI> pageViewAPIProvider;

  private final Provider<V8API> v8ManagerProvider;

  private final Provider<DocumentData> documentDataProvider;

  private final Provider<AuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<DocumentLoader> documentLoaderProvider;

  public PageViewFragment_MembersInjector(Provider<PageViewAPI> pageViewAPIProvider,
      Provider<V8API> v8ManagerProvider, Provider<DocumentData> documentDataProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<DocumentLoader> documentLoaderProvider) {
    this.pageViewAPIProvider = pageViewAPIProvider;
    this.v8ManagerProvider = v8ManagerProvider;
    this.documentDataProvider = documentDataProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.documentLoaderProvider = documentLoaderProvider;
  }

  /**
   * Static factory that passes all six providers unchanged to the constructor and performs no null
   * checks.
   */
  public static MembersInjector<PageViewFragment> create(Provider<PageViewAPI> pageViewAPIProvider,
      Provider<V8API> v8ManagerProvider, Provider<DocumentData> documentDataProvider,
      Provider<AuthenticatorAPI> authenticatorAPIProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<DocumentLoader> documentLoaderProvider) {
    return new PageViewFragment_MembersInjector(pageViewAPIProvider, v8ManagerProvider, documentDataProvider, authenticatorAPIProvider, editorStreamsProvider, documentLoaderProvider);
  }

  /**
   * Assignment order is pageViewAPI, v8Manager, documentData, authenticatorAPI, editorStreams,
   * documentLoader. An exception from any get() leaves the later fields untouched.
   */
  @Override
  public void injectMembers(PageViewFragment instance) {
    injectPageViewAPI(instance, pageViewAPIProvider.get());
    injectV8Manager(instance, v8ManagerProvider.get());
    injectDocumentData(instance, documentDataProvider.get());
    injectAuthenticatorAPI(instance, authenticatorAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectDocumentLoader(instance, documentLoaderProvider.get());
  }

  public static void injectPageViewAPI(PageViewFragment instance, PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }

  /**
   * The setter name follows the field name v8Manager while its type is V8API, so this body must
   * change if that field is renamed.
   */
  public static void injectV8Manager(PageViewFragment instance, V8API v8Manager) {
    instance.v8Manager = v8Manager;
  }

  public static void injectDocumentData(PageViewFragment instance, DocumentData documentData) {
    instance.documentData = documentData;
  }

  public static void injectAuthenticatorAPI(PageViewFragment instance,
      AuthenticatorAPI authenticatorAPI) {
    instance.authenticatorAPI = authenticatorAPI;
  }

  public static void injectEditorStreams(PageViewFragment instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  /**
   * Last in injectMembers, so documentLoader is set after all other fields of the fragment.
   */
  public static void injectDocumentLoader(PageViewFragment instance,
      DocumentLoader documentLoader) {
    instance.documentLoader = documentLoader;
  }
}

/*
 * Fills eight fields of a PagerComments from javax.inject Providers. The constructor, or create,
 * only stores the providers. injectMembers then calls get() on each provider in a fixed order and
 * passes the result to a static inject method that assigns one field. Those static methods can
 * also be called on their own to set a single field without a Provider. Each assigned field must
 * exist on PagerComments and be reachable from this class.
 */
package com.zoho.writer.editor.view;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.PersonalContactsManager;
import com.zoho.writer.editor.delegates.AppSettingsAPI;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so a graph can fill in a PagerComments instance that was
 * already constructed and is passed to injectMembers.
 */
public final class PagerComments_MembersInjector implements MembersInjector<PagerComments> {
  /**
   * The provider is stored, not its value. Every injectMembers call asks each provider again, and
   * whether that returns a new object or a shared one depends on the provider.
   */
  private final Provider<CommentsAPI> contextualCommentsAPIProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AppSettingsAPI> appSettingsAPIProvider;

  /**
   * Supplies a PageViewAPI, which injectEditorActionsAPI stores in the field named
   * editorActionsAPI.
   */
  private final Provider<PageViewAPI> editorActionsAPIProvider;

  private final Provider<PersonalContactsManager> personalContactsManagerProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * The providers are stored without being called, so nothing is resolved until injectMembers
   * runs.
   */
  public PagerComments_MembersInjector(Provider<CommentsAPI> contextualCommentsAPIProvider, Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider, Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<PageViewAPI> editorActionsAPIProvider, Provider<PersonalContactsManager> personalContactsManagerProvider, Provider<EditorStreams> editorStreamsProvider, Provider<ResourceAPI> resourceAPIProvider) {
    this.contextualCommentsAPIProvider = contextualCommentsAPIProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.appSettingsAPIProvider = appSettingsAPIProvider;
    this.editorActionsAPIProvider = editorActionsAPIProvider;
    this.personalContactsManagerProvider = personalContactsManagerProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  /**
   * A static factory that takes the constructor's parameters in the same order and returns a new
   * injector on each call.
   */
  public static MembersInjector<PagerComments> create(Provider<CommentsAPI> contextualCommentsAPIProvider, Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider, Provider<AppSettingsAPI> appSettingsAPIProvider, Provider<PageViewAPI> editorActionsAPIProvider, Provider<PersonalContactsManager> personalContactsManagerProvider, Provider<EditorStreams> editorStreamsProvider, Provider<ResourceAPI> resourceAPIProvider) {
    return new PagerComments_MembersInjector(contextualCommentsAPIProvider, networkAPIProvider, picassoProvider, appSettingsAPIProvider, editorActionsAPIProvider, personalContactsManagerProvider, editorStreamsProvider, resourceAPIProvider);
  }

  @Override
  public void injectMembers(PagerComments instance) {
    // Each get() runs here, at injection time, one after another. If a provider throws, the fields
    // set before it keep their new values and the rest are left untouched.
    injectContextualCommentsAPI(instance, contextualCommentsAPIProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAppSettingsAPI(instance, appSettingsAPIProvider.get());
    injectEditorActionsAPI(instance, editorActionsAPIProvider.get());
    injectPersonalContactsManager(instance, personalContactsManagerProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectResourceAPI(instance, resourceAPIProvider.get());
  }

  /**
   * Assigns the field directly with no check, so a null argument leaves the field null.
   */
  public static void injectContextualCommentsAPI(PagerComments instance, CommentsAPI contextualCommentsAPI) {
    instance.contextualCommentsAPI = contextualCommentsAPI;
  }

  public static void injectNetworkAPI(PagerComments instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(PagerComments instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectAppSettingsAPI(PagerComments instance, AppSettingsAPI appSettingsAPI) {
    instance.appSettingsAPI = appSettingsAPI;
  }

  public static void injectEditorActionsAPI(PagerComments instance, PageViewAPI editorActionsAPI) {
    instance.editorActionsAPI = editorActionsAPI;
  }

  public static void injectPersonalContactsManager(PagerComments instance, PersonalContactsManager personalContactsManager) {
    instance.personalContactsManager = personalContactsManager;
  }

  public static void injectEditorStreams(PagerComments instance, EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  public static void injectResourceAPI(PagerComments instance, ResourceAPI resourceAPI) {
    instance.resourceAPI = resourceAPI;
  }
}

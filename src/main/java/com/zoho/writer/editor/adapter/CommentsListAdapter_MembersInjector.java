/*
 * Populates seven collaborators of a CommentsListAdapter: a contacts manager, a network API,
 * Picasso, a page-view API, editor streams, a CommentsAPI kept in the field contextualCommentsAPI,
 * and a resource API. Providers arrive through the constructor or create and stay unused until
 * injectMembers runs. injectMembers pulls one instance from each in field order and routes it
 * through the matching static inject method. Each static method is a bare assignment to a field
 * the adapter exposes to this package, so it also works alone for setting a single dependency.
 */
package com.zoho.writer.editor.adapter;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.PersonalContactsManager;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsListAdapter_MembersInjector
    implements MembersInjector<CommentsListAdapter> {
  /**
   * These providers are final, and the same seven are consulted on every injectMembers call.
   */
  private final Provider<PersonalContactsManager> contactsManagerProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<PageViewAPI> pageViewProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<CommentsAPI> contextualCommentsAPIProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  /**
   * All seven parameter types differ, so a call with arguments in the wrong order fails to compile
   * rather than storing a provider in the wrong field.
   */
  public CommentsListAdapter_MembersInjector(
      Provider<PersonalContactsManager> contactsManagerProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<Picasso> picassoProvider,
      Provider<PageViewAPI> pageViewProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<CommentsAPI> contextualCommentsAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    this.contactsManagerProvider = contactsManagerProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.pageViewProvider = pageViewProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.contextualCommentsAPIProvider = contextualCommentsAPIProvider;
    this.resourceAPIProvider = resourceAPIProvider;
  }

  public static MembersInjector<CommentsListAdapter> create(
      Provider<PersonalContactsManager> contactsManagerProvider,
      Provider<EditorNetworkAPI> networkAPIProvider,
      Provider<Picasso> picassoProvider,
      Provider<PageViewAPI> pageViewProvider,
      Provider<EditorStreams> editorStreamsProvider,
      Provider<CommentsAPI> contextualCommentsAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider) {
    return new CommentsListAdapter_MembersInjector(contactsManagerProvider, networkAPIProvider, picassoProvider, pageViewProvider, editorStreamsProvider, contextualCommentsAPIProvider, resourceAPIProvider);
  }

  /**
   * Makes seven get() calls in a fixed order. A throwing provider stops the sequence and leaves
   * the later fields as they were, and running it again replaces all seven fields.
   */
  @Override
  public void injectMembers(CommentsListAdapter instance) {
    injectContactsManager(instance, contactsManagerProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectPageView(instance, pageViewProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectContextualCommentsAPI(instance, contextualCommentsAPIProvider.get());
    injectResourceAPI(instance, resourceAPIProvider.get());
  }

  public static void injectContactsManager(CommentsListAdapter instance,
      PersonalContactsManager contactsManager) {
    instance.contactsManager = contactsManager;
  }

  public static void injectNetworkAPI(CommentsListAdapter instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(CommentsListAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectPageView(CommentsListAdapter instance, PageViewAPI pageView) {
    instance.pageView = pageView;
  }

  public static void injectEditorStreams(CommentsListAdapter instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  /**
   * The provider and field names differ from the type: the CommentsAPI instance lands in
   * contextualCommentsAPI.
   */
  public static void injectContextualCommentsAPI(CommentsListAdapter instance,
      CommentsAPI contextualCommentsAPI) {
    instance.contextualCommentsAPI = contextualCommentsAPI;
  }

  public static void injectResourceAPI(CommentsListAdapter instance, ResourceAPI resourceAPI) {
    instance.resourceAPI = resourceAPI;
  }
}

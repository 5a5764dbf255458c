/*
 * Fills ten fields of an AddCommentBottomPanel with the editor services it reads, from contacts,
 * comments and the authenticator to page view and the V8 manager API. injectMembers pulls one
 * value from each stored provider and writes it into the panel through a static helper for that
 * field, in a fixed order. The static helpers are public, so the same assignments can be made with
 * values resolved elsewhere, without an injector instance. The panel should be injected before it
 * reads any of these fields, since this class is what sets them.
 */
package com.zoho.writer.editor.fragments;

import com.squareup.picasso.Picasso;
import com.zoho.writer.editor.EditorStreams;
import com.zoho.writer.editor.PersonalContactsManager;
import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.EditorNetworkAPI;
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI;
import com.zoho.writer.editor.delegates.PageViewAPI;
import com.zoho.writer.editor.delegates.ResourceAPI;
import com.zoho.writer.editor.model.CoreData;
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCommentBottomPanel_MembersInjector implements MembersInjector<AddCommentBottomPanel> {
  /**
   * There is one provider per injected field; each is held for the injector's lifetime and queried
   * on every injectMembers call, not once at construction.
   */
  private final Provider<PersonalContactsManager> personalContactsManagerProvider;

  private final Provider<EditorNetworkAPI> networkAPIProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<CoreData> coreDataProvider;

  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<EditorStreams> editorStreamsProvider;

  private final Provider<PageViewAPI> pageViewAPIProvider;

  private final Provider<EditorAuthenticatorAPI> authenticatorAPIProvider;

  private final Provider<ResourceAPI> resourceAPIProvider;

  private final Provider<EditorV8ManagerAPI> v8ManagerProvider;

  /**
   * Arguments are stored as given with no null check, so a missing provider only shows up as a
   * NullPointerException when injectMembers calls it.
   */
  public AddCommentBottomPanel_MembersInjector(
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<CoreData> coreDataProvider, Provider<CommentsAPI> commentsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider, Provider<PageViewAPI> pageViewAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider) {
    this.personalContactsManagerProvider = personalContactsManagerProvider;
    this.networkAPIProvider = networkAPIProvider;
    this.picassoProvider = picassoProvider;
    this.coreDataProvider = coreDataProvider;
    this.commentsAPIProvider = commentsAPIProvider;
    this.editorStreamsProvider = editorStreamsProvider;
    this.pageViewAPIProvider = pageViewAPIProvider;
    this.authenticatorAPIProvider = authenticatorAPIProvider;
    this.resourceAPIProvider = resourceAPIProvider;
    this.v8ManagerProvider = v8ManagerProvider;
  }

  /**
   * Returns the concrete injector typed as MembersInjector, so callers depend only on the
   * interface.
   */
  public static MembersInjector<AddCommentBottomPanel> create(
      Provider<PersonalContactsManager> personalContactsManagerProvider,
      Provider<EditorNetworkAPI> networkAPIProvider, Provider<Picasso> picassoProvider,
      Provider<CoreData> coreDataProvider, Provider<CommentsAPI> commentsAPIProvider,
      Provider<EditorStreams> editorStreamsProvider, Provider<PageViewAPI> pageViewAPIProvider,
      Provider<EditorAuthenticatorAPI> authenticatorAPIProvider,
      Provider<ResourceAPI> resourceAPIProvider, Provider<EditorV8ManagerAPI> v8ManagerProvider) {
    return new AddCommentBottomPanel_MembersInjector(personalContactsManagerProvider, networkAPIProvider, picassoProvider, coreDataProvider, commentsAPIProvider, editorStreamsProvider, pageViewAPIProvider, authenticatorAPIProvider, resourceAPIProvider, v8ManagerProvider);
  }

  @Override
  public void injectMembers(AddCommentBottomPanel instance) {
    // Providers are resolved and fields assigned one at a time in this order; if a provider throws
    // midway, the fields before it are already set and the rest keep their earlier values.
    injectPersonalContactsManager(instance, personalContactsManagerProvider.get());
    injectNetworkAPI(instance, networkAPIProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectCoreData(instance, coreDataProvider.get());
    injectCommentsAPI(instance, commentsAPIProvider.get());
    injectEditorStreams(instance, editorStreamsProvider.get());
    injectPageViewAPI(instance, pageViewAPIProvider.get());
    injectAuthenticatorAPI(instance, authenticatorAPIProvider.get());
    injectResourceAPI(instance, resourceAPIProvider.get());
    injectV8Manager(instance, v8ManagerProvider.get());
  }

  /**
   * Each static helper writes straight into a field of the panel, so that field must be accessible
   * from this package and cannot be private.
   */
  public static void injectPersonalContactsManager(AddCommentBottomPanel instance,
      PersonalContactsManager personalContactsManager) {
    instance.personalContactsManager = personalContactsManager;
  }

  /**
   * These helpers accept null and store it as is; only the providers decide what value arrives.
   */
  public static void injectNetworkAPI(AddCommentBottomPanel instance, EditorNetworkAPI networkAPI) {
    instance.networkAPI = networkAPI;
  }

  public static void injectPicasso(AddCommentBottomPanel instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectCoreData(AddCommentBottomPanel instance, CoreData coreData) {
    instance.coreData = coreData;
  }

  public static void injectCommentsAPI(AddCommentBottomPanel instance, CommentsAPI commentsAPI) {
    instance.commentsAPI = commentsAPI;
  }

  public static void injectEditorStreams(AddCommentBottomPanel instance,
      EditorStreams editorStreams) {
    instance.editorStreams = editorStreams;
  }

  public static void injectPageViewAPI(AddCommentBottomPanel instance, PageViewAPI pageViewAPI) {
    instance.pageViewAPI = pageViewAPI;
  }

  public static void injectAuthenticatorAPI(AddCommentBottomPanel instance,
      EditorAuthenticatorAPI authenticatorAPI) {
    instance.authenticatorAPI = authenticatorAPI;
  }

  public static void injectResourceAPI(AddCommentBottomPanel instance, ResourceAPI resourceAPI) {
    instance.resourceAPI = resourceAPI;
  }

  /**
   * This is the last field written by injectMembers; assigning here replaces any earlier value
   * without a check.
   */
  public static void injectV8Manager(AddCommentBottomPanel instance, EditorV8ManagerAPI v8Manager) {
    instance.v8Manager = v8Manager;
  }
}

/*
 * Sets the CommentsAPI and TrackChangeAPI fields of a DocNavSubFilterBottomSheet. On each call,
 * injectMembers resolves each provider once and passes the value to the matching static helper,
 * which can also be called directly with resolved values.
 */
package com.zoho.writer.editor.fragments;

import com.zoho.writer.editor.delegates.CommentsAPI;
import com.zoho.writer.editor.delegates.TrackChangeAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocNavSubFilterBottomSheet_MembersInjector implements MembersInjector<DocNavSubFilterBottomSheet> {
  private final Provider<CommentsAPI> commentsAPIProvider;

  private final Provider<TrackChangeAPI> trackChangeAPIProvider;

  public DocNavSubFilterBottomSheet_MembersInjector(Provider<CommentsAPI> commentsAPIProvider,
      Provider<TrackChangeAPI> trackChangeAPIProvider) {
    this.commentsAPIProvider = commentsAPIProvider;
    this.trackChangeAPIProvider = trackChangeAPIProvider;
  }

  public static MembersInjector<DocNavSubFilterBottomSheet> create(
      Provider<CommentsAPI> commentsAPIProvider, Provider<TrackChangeAPI> trackChangeAPIProvider) {
    return new DocNavSubFilterBottomSheet_MembersInjector(commentsAPIProvider, trackChangeAPIProvider);
  }

  @Override
  public void injectMembers(DocNavSubFilterBottomSheet instance) {
    // Comments are set before track changes; if the comments provider throws, the track change
    // field is left untouched.
    injectCommentsAPI(instance, commentsAPIProvider.get());
    injectTrackChangeAPI(instance, trackChangeAPIProvider.get());
  }

  public static void injectCommentsAPI(DocNavSubFilterBottomSheet instance,
      CommentsAPI commentsAPI) {
    // This is a direct field write with no null check, so the field must be accessible from this
    // package.
    instance.commentsAPI = commentsAPI;
  }

  public static void injectTrackChangeAPI(DocNavSubFilterBottomSheet instance,
      TrackChangeAPI trackChangeAPI) {
    instance.trackChangeAPI = trackChangeAPI;
  }
}

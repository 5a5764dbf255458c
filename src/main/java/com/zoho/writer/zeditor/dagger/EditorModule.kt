/*
 * Builds the object graph of one open document. Its inputs are four constructor values (document
 * data, account-error handler, editor streams and the script executor) plus app-wide bindings.
 * Lower layers feed higher ones: file and network APIs feed the collaboration API and
 * DocumentManager, which in turn feed comments, selection, undo and editor actions. V8Manager
 * feeds the page-view comments, page view and track changes, which carry @Named("pageView") to
 * keep them apart from the unqualified bindings. No provider is scoped, so each request builds new
 * objects, except DocumentData and EditorStreams, which come from fields.
 */
package com.zoho.writer.zeditor.dagger

import com.squareup.picasso.Picasso
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.AppSettingsImpl
import com.zoho.writer.zeditor.collaboration.CollaborationManager
import com.zoho.writer.zeditor.CollaborationManagerAPI
import com.zoho.writer.zeditor.DocumentFileAPI
import com.zoho.writer.zeditor.DocumentFileAPIImpl
import com.zoho.writer.zeditor.DocumentManager
import com.zoho.writer.zeditor.DocumentManagerAPI
import com.zoho.writer.zeditor.DocumentSearchHandler
import com.zoho.writer.zeditor.EditorActionsAPI
import com.zoho.writer.zeditor.EditorActionsManager
import com.zoho.writer.zeditor.EditorStreams
import com.zoho.writer.zeditor.FileAPI
import com.zoho.writer.zeditor.ImageHandler
import com.zoho.writer.zeditor.ImageHandlingAPI
import com.zoho.writer.zeditor.PageViewAPI
import com.zoho.writer.zeditor.PageViewAPIImpl
import com.zoho.writer.zeditor.ResourceAPI
import com.zoho.writer.zeditor.UndoRedoAPI
import com.zoho.writer.zeditor.UndoRedoManager
import com.zoho.writer.zeditor.V8API
import com.zoho.writer.zeditor.V8Manager
import com.zoho.writer.zeditor.WmsConnectionManager
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.ZWSelectionImpl
import com.zoho.writer.zeditor.collaboration.CollaborationAPI
import com.zoho.writer.zeditor.collaboration.CollaborationAPIImpl
import com.zoho.writer.zeditor.collaboration.ZWCollaborationHandler
import com.zoho.writer.zeditor.comments.CommentsAPI
import com.zoho.writer.zeditor.comments.CommentsAPIImpl
import com.zoho.writer.zeditor.comments.CommentsAPIImplJS
import com.zoho.writer.zeditor.model.DocumentData
import com.zoho.writer.zeditor.model.PersonalContactsManager
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zeditor.repository.DocumentLoader
import com.zoho.writer.zeditor.trackchange.TrackChangeAPI
import com.zoho.writer.zeditor.trackchange.TrackChangeAPIImpl
import com.zoho.writer.zeditor.trackchange.TrackChangeAPIImplJS
import com.zoho.writer.zutils.network.AccountErrorAPI
import com.zoho.writer.zutils.network.AuthenticatorAPI
import com.zoho.writer.zutils.network.EditorNetworkAPI
import com.zoho.writer.zutils.network.EditorNetworkApiImpl

import dagger.Module
import dagger.Provides

import java.util.concurrent.ExecutorService
import javax.inject.Named

/**
 * Objects of one open document. The mobile view works on the Kotlin document model (CommentsAPIImpl,
 * EditorActionsManager, TrackChangeAPIImpl) and the page view on the script engine (the *JS
 * classes and PageViewAPIImpl); the contextual getters hand out the one of the view in use.
 */
@Module
class EditorModule(private val documentData: DocumentData,
                   private val accountErrorAPI: AccountErrorAPI,
                   private val editorStreams: EditorStreams,
                   private val v8Executor: ExecutorService) {

    /**
     * Reads editorStateStream at call time. A stream with no value yet gives null, and null ==
     * true is false, so it counts as mobile view.
     */
    private fun isInPageView(): Boolean = editorStreams.editorStateStream.value?.isInPageView() == true

    /**
     * Returns the constructor's object, so every binding built here shares one DocumentData.
     */
    @Provides
    fun getDocumentData(): DocumentData = documentData

    @Provides
    fun getEditorStreams(): EditorStreams = editorStreams

    /**
     * ResourceAPI is used only for its context; the file API is built for this document's docInfo.
     */
    @Provides
    fun getDocumentFileAPI(documentData: DocumentData, resourceAPI: ResourceAPI): DocumentFileAPI =
            DocumentFileAPIImpl(resourceAPI.context, documentData.docInfo)

    /**
     * accountErrorAPI is the constructor field, not a Dagger binding, so every network client of
     * this module reports to the same handler.
     */
    @Provides
    fun getEditorNetworkAPI(documentData: DocumentData, authenticatorAPI: AuthenticatorAPI): EditorNetworkAPI =
            EditorNetworkApiImpl(documentData.docInfo, authenticatorAPI, accountErrorAPI)

    @Provides
    fun getAppSettingsAPI(documentData: DocumentData): AppSettingsAPI = AppSettingsImpl(documentData)

    /**
     * Uses the documentData field rather than a parameter; the two are the same object, because
     * getDocumentData returns that field.
     */
    @Provides
    fun getCollaborationAPI(documentFileAPI: DocumentFileAPI, networkAPI: EditorNetworkAPI): CollaborationAPI =
            CollaborationAPIImpl(documentData.docInfo, documentData.doc, documentFileAPI, networkAPI)

    /**
     * Requesting a DocumentManager also builds a new CollaborationAPIImpl, with its own file and
     * network APIs.
     */
    @Provides
    fun getDocumentManager(documentData: DocumentData, editorStreams: EditorStreams, collaborationAPI: CollaborationAPI): DocumentManagerAPI =
            DocumentManager(documentData, editorStreams, collaborationAPI)

    @Provides
    fun getCommentsAPI(documentData: DocumentData, editorNetworkAPI: EditorNetworkAPI, editorStreams: EditorStreams,
                       authenticatorAPI: AuthenticatorAPI, documentManagerAPI: DocumentManagerAPI): CommentsAPI =
            CommentsAPIImpl(documentData, editorNetworkAPI, editorStreams, authenticatorAPI, documentManagerAPI)

    @Provides
    fun getImageHandlingAPI(resourceAPI: ResourceAPI, fileAPI: FileAPI, networkAPI: EditorNetworkAPI, editorStreams: EditorStreams): ImageHandlingAPI =
            ImageHandler(documentData, resourceAPI, fileAPI, networkAPI, editorStreams)

    /**
     * Unscoped, so V8Manager and CollaborationManager each receive a separate handler instance.
     */
    @Provides
    fun getCollaborationHandler(editorStreams: EditorStreams, documentData: DocumentData, networkAPI: EditorNetworkAPI,
                                wmsConnectionManager: WmsConnectionManager, resourceAPI: ResourceAPI): ZWCollaborationHandler =
            ZWCollaborationHandler(editorStreams, documentData, networkAPI, wmsConnectionManager, resourceAPI)

    /**
     * Takes twelve inputs. Several of them, such as CommentsAPIImpl, DocumentManager and their
     * network and file APIs, are built again for this call alone.
     */
    @Provides
    fun getCollaborationManager(documentData: DocumentData, networkAPI: EditorNetworkAPI, appSettingsAPI: AppSettingsAPI,
                                authenticatorAPI: AuthenticatorAPI, collaborationAPI: CollaborationAPI, documentFileAPI: DocumentFileAPI,
                                documentManagerAPI: DocumentManagerAPI, commentsAPI: CommentsAPI, imageHandlingAPI: ImageHandlingAPI,
                                editorStreams: EditorStreams, personalContactsManager: PersonalContactsManager,
                                zwCollaborationHandler: ZWCollaborationHandler): CollaborationManagerAPI =
            CollaborationManager(documentData, networkAPI, appSettingsAPI, authenticatorAPI, collaborationAPI, documentFileAPI,
                    documentManagerAPI, commentsAPI, imageHandlingAPI, editorStreams, personalContactsManager, zwCollaborationHandler)

    @Provides
    fun getSelectionAPI(documentData: DocumentData, editorStreams: EditorStreams, documentManagerAPI: DocumentManagerAPI,
                        fontManager: FontManager): ZWSelectionAPI =
            ZWSelectionImpl(documentData, editorStreams, documentManagerAPI, fontManager)

    @Provides
    fun getUndoRedoAPI(documentData: DocumentData, documentManagerAPI: DocumentManagerAPI, editorStreams: EditorStreams): UndoRedoAPI =
            UndoRedoManager(documentData, documentManagerAPI, editorStreams)

    /**
     * Passes the same constructor accountErrorAPI that the network clients use.
     */
    @Provides
    fun getDocumentLoader(authenticatorAPI: AuthenticatorAPI, fileAPI: FileAPI, resourceAPI: ResourceAPI, editorStreams: EditorStreams): DocumentLoader =
            DocumentLoader(authenticatorAPI, fileAPI, resourceAPI, editorStreams, accountErrorAPI)

    /**
     * Each request builds a new V8Manager, but all of them share the one ExecutorService given to
     * this module.
     */
    @Provides
    fun getV8Manager(resourceAPI: ResourceAPI, editorStreams: EditorStreams, imageHandlingApi: ImageHandlingAPI, picasso: Picasso,
                     documentData: DocumentData, collaborationHandler: ZWCollaborationHandler, authenticatorAPI: AuthenticatorAPI,
                     networkAPI: EditorNetworkAPI, appSettingsAPI: AppSettingsAPI, documentFileAPI: DocumentFileAPI,
                     docLoader: DocumentLoader, selectionAPI: ZWSelectionAPI, fontManager: FontManager): V8API =
            V8Manager(v8Executor, resourceAPI, editorStreams, imageHandlingApi, picasso, documentData, collaborationHandler,
                    authenticatorAPI, networkAPI, appSettingsAPI, documentFileAPI, docLoader, selectionAPI, fontManager)

    @Provides
    @Named("pageView")
    fun getCommentsAPIJS(documentData: DocumentData, editorNetworkAPI: EditorNetworkAPI, editorStreams: EditorStreams,
                         authenticatorAPI: AuthenticatorAPI, v8Manager: V8API, appSettingsAPI: AppSettingsAPI,
                         resourceAPI: ResourceAPI): CommentsAPI =
            CommentsAPIImplJS(documentData, editorNetworkAPI, editorStreams, authenticatorAPI, v8Manager, appSettingsAPI, resourceAPI)

    /**
     * Only the comments API is qualified here. Building the page view also builds a
     * CollaborationManager and a V8Manager.
     */
    @Provides
    fun getPageViewAPI(documentData: DocumentData, @Named("pageView") commentsAPI: CommentsAPI, editorStreams: EditorStreams, v8Manager: V8API,
                       resourceAPI: ResourceAPI, appSettingsAPI: AppSettingsAPI, collaborationManagerAPI: CollaborationManagerAPI,
                       documentFileAPI: DocumentFileAPI, networkAPI: EditorNetworkAPI, authenticatorAPI: AuthenticatorAPI): PageViewAPI =
            PageViewAPIImpl(documentData, commentsAPI, editorStreams, v8Manager, resourceAPI, appSettingsAPI,
                    collaborationManagerAPI, documentFileAPI, networkAPI, authenticatorAPI)

    /**
     * The unqualified EditorActionsAPI, built on the unqualified CommentsAPI;
     * getPageEditorActionsAPI is the qualified one.
     */
    @Provides
    fun getEditorActionsAPI(documentData: DocumentData, undoRedoAPI: UndoRedoAPI, documentManagerAPI: DocumentManagerAPI,
                            selectionAPI: ZWSelectionAPI, fileAPI: FileAPI, editorStreams: EditorStreams, networkAPI: EditorNetworkAPI,
                            authenticatorAPI: AuthenticatorAPI, collaborationManagerAPI: CollaborationManagerAPI,
                            commentsAPI: CommentsAPI, v8Manager: V8API): EditorActionsAPI =
            EditorActionsManager(documentData, undoRedoAPI, documentManagerAPI, selectionAPI, fileAPI, editorStreams, networkAPI,
                    authenticatorAPI, collaborationManagerAPI, commentsAPI, commentsAPI, v8Manager)

    /**
     * Searches documentData.doc through the unqualified actions API, that is,
     * EditorActionsManager.
     */
    @Provides
    fun getSearchHandler(documentData: DocumentData, editorActionsAPI: EditorActionsAPI, editorStreams: EditorStreams): DocumentSearchHandler =
            DocumentSearchHandler(documentData.doc, editorActionsAPI, editorStreams)

    /** The page view's editor actions are the page view itself. */
    @Provides
    @Named("pageView")
    fun getPageEditorActionsAPI(pageViewAPI: PageViewAPI): EditorActionsAPI = pageViewAPI as EditorActionsAPI

    /**
     * Unqualified, so it works through EditorActionsManager rather than the page view.
     */
    @Provides
    fun getTrackChangeAPI(documentData: DocumentData, editorActionsAPI: EditorActionsAPI, editorStreams: EditorStreams): TrackChangeAPI =
            TrackChangeAPIImpl(documentData, editorActionsAPI, editorStreams)

    /**
     * Its actions API is the qualified one, meaning the PageViewAPIImpl cast to EditorActionsAPI;
     * if that cast fails, requesting this binding throws ClassCastException.
     */
    @Provides
    @Named("pageView")
    fun getTrackChangeAPIJS(v8Manager: V8API, @Named("pageView") editorActionsAPI: EditorActionsAPI, editorStreams: EditorStreams): TrackChangeAPI =
            TrackChangeAPIImplJS(v8Manager, editorActionsAPI)

    fun getContextualCommentAPI(commentsAPI: CommentsAPI, commentsAPIImplJS: CommentsAPI): CommentsAPI =
            if (isInPageView()) commentsAPIImplJS else commentsAPI

    /**
     * The same choice for editor actions: in page view it returns pageViewAPI, otherwise
     * mobileViewAPI.
     */
    fun getContextualToolbarActionsAPI(mobileViewAPI: EditorActionsAPI, pageViewAPI: EditorActionsAPI): EditorActionsAPI =
            if (isInPageView()) pageViewAPI else mobileViewAPI

    /**
     * The same choice for track changes. The view is read only at the moment of the call, so a
     * result kept by the caller does not follow a later view switch.
     */
    fun getContextualTcAPI(trackChangeAPI: TrackChangeAPI, trackChangeAPIJS: TrackChangeAPI): TrackChangeAPI =
            if (isInPageView()) trackChangeAPIJS else trackChangeAPI
}

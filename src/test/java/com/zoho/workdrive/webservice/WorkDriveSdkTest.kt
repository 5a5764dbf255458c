/*
 * Runs the webservice SDK's handlers against a WorkDriveServer on this machine under Robolectric.
 * setUp registers a WorkDriveSdkHelper that gives the server's URL and a fixed OAuth token, and it
 * clears the file, remote-key and label tables. Each test gets the server's answer from
 * FileApiHandler or LabelApiHandler, stores the models with FileDbHandler or LabelDbHandler, and
 * reads them back to compare. The tests cover paged folder listings, file and folder info, the
 * label lifecycle, watch and notification preferences, and how ModelHandler turns an HTTP error
 * into a GenericError.
 */
package com.zoho.workdrive.webservice

import android.app.Application
import android.content.Context
import androidx.paging.PagingSource
import org.robolectric.RuntimeEnvironment
import com.zoho.workdrive.server.WorkDriveServer
import com.zoho.workdrive.webservice.api.ModelHandler
import com.zoho.workdrive.webservice.data.LabelStatusAttributes
import com.zoho.workdrive.webservice.data.Query
import com.zoho.workdrive.webservice.data.RemoteKeys
import com.zoho.workdrive.webservice.data.WatchPreference
import com.zoho.workdrive.webservice.data.attributes.LabelAttributes
import com.zoho.workdrive.webservice.data.attributes.NotificationAttributes
import com.zoho.workdrive.webservice.data.model.CreateLabelRequest
import com.zoho.workdrive.webservice.data.model.LabelStatus
import com.zoho.workdrive.webservice.data.model.NotificationPreferenceRequest
import com.zoho.workdrive.webservice.data.model.RenameLabelRequest
import com.zoho.workdrive.webservice.data.response.CreateLabelRequestResponse
import com.zoho.workdrive.webservice.data.response.LabelStatusListResponse
import com.zoho.workdrive.webservice.data.response.RenameLabelRequestResponse
import com.zoho.workdrive.webservice.data.response.UpdateNotificationPreferenceRequestModel
import com.zoho.workdrive.webservice.handler.apihandler.FileApiHandler
import com.zoho.workdrive.webservice.handler.apihandler.LabelApiHandler
import com.zoho.workdrive.webservice.handler.dbhandler.FileDbHandler
import com.zoho.workdrive.webservice.handler.dbhandler.LabelDbHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK's jobs as its callers run them, against the WorkDrive stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkDriveSdkTest {

    /**
     * Passed to each handler call and also returned by the helper's getOAuthToken.
     */
    private val token = "Zoho-oauthtoken local"
    private lateinit var server: WorkDriveServer
    private lateinit var folderId: String

    @Before
    fun setUp() {
        server = WorkDriveServer().start()
        folderId = server.addTeamFolder("Team")
        val appContext = RuntimeEnvironment.getApplication()
        // The helper supplies the application context, the server's base URL as domainUrl, and the
        // token through a callback that answers at once.
        WorkDriveSdk.setZWOAuthHelper(object : WorkDriveSdkHelper {
            override val context: Context = appContext
            override val domainUrl: String = server.url()
            override fun getOAuthToken(callBack: (oAuthToken: String) -> Unit) = callBack(token)
        })
        // Clears stored files, remote keys and labels, so the counts asserted below see only this
        // test's rows.
        FileDbHandler.clearFiles()
        FileDbHandler.clearRemoteKeys()
        LabelDbHandler.clear()
    }

    @After
    fun tearDown() = server.stop()

    /** Two pages fetched and stored the way the paging mediator does, then read back through the DAO. */
    @Test
    fun listsAFolderPagedAndStoresIt() = runBlocking {
        server.addNode(folderId, "b.zdoc", "writer", 10)
        server.addNode(folderId, "c.zdoc", "writer", 20)
        // A folder among the documents, so the read-back can show folders ordered first.
        server.addNode(folderId, "Archive", "folder", 0)
        val url = "${server.url()}/api/v1/files/$folderId/files"
        // With limit 2, the three nodes come back as a page of 2 and then a page of 1; the second
        // page ends the loop because 1 is less than the limit.
        val query = Query().apply { sortType = "name"; sortOrder = "asc"; limit = 2 }
        var offset = 0
        do {
            query.offset = offset
            val page = FileApiHandler.getFilesList(token, url, query).files!!
            // Stores each page with a RemoteKeys row for the URL whose next index is offset plus
            // page size: 0+2 = 2 after the first page and 2+1 = 3 after the second.
            FileDbHandler.insertPagingData(offset, page, RemoteKeys(url, page.size, offset + page.size), folderId, true)
            offset += page.size
        } while (page.size == query.limit)

        // The last stored key carries nextIndex 3, the total number of rows fetched.
        assertEquals(3, FileDbHandler.getRemoteKey(url)!!.nextIndex)
        // A refresh with no key and a load size of 10 covers all three stored rows in one page.
        val loaded = FileDbHandler.getPagedList(folderId, query, false)
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        // Folders first, then by name.
        assertEquals(listOf("Archive", "b.zdoc", "c.zdoc"), loaded.data.map { it.fileAttributes!!.name })
        // the plain read-backs of the stored rows, whole and a page of them
        assertEquals(3, FileDbHandler.getFileList(folderId).size)
        // The overload taking 2 and 1 yields two of the three stored rows.
        assertEquals(2, FileDbHandler.getFileList(folderId, 2, 1).size)
        // what others shared, stored from the user's list, reads back as shared with me
        server.sharedWithMe.add(server.addNode(server.privateSpaceId, "shared.zdoc", "writer", 5).id)
        // The incoming-files URL for user u1 returns the nodes in server.sharedWithMe, and each
        // one is inserted singly rather than as paging data.
        FileApiHandler.getFilesList(token, "${server.url()}/api/v1/users/u1/incomingfiles", Query()).files!!.forEach { FileDbHandler.insert(it) }
        assertEquals(listOf("shared.zdoc"), FileDbHandler.getSharedWithMeList().map { it.fileAttributes!!.name })
        // and, filtered by a type, lists only that type
        server.sharedWithMe.add(server.addNode(server.privateSpaceId, "photo.png", "image", 5).id)
        // This second fetch returns both shared nodes, and both are inserted.
        FileApiHandler.getFilesList(token, "${server.url()}/api/v1/users/u1/incomingfiles", Query()).files!!.forEach { FileDbHandler.insert(it) }
        // A single type/value filter pair, so only the image node passes and the shared document
        // is left out.
        val images = Query().apply { filterType = mutableListOf("type"); filterValue = mutableListOf("images") }
        val shared = FileDbHandler.getSharedWithMePagedList(images).load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("photo.png"), shared.data.map { it.fileAttributes!!.name })
    }

    /** A file's info and a folder's storage come from the server; the stored copy is read back by id. */
    @Test
    fun fileInfoAndStorage() = runBlocking {
        // Sizes 300 and 200 add up to the folder's 500 bytes across 2 files, as asserted below.
        val doc = server.addNode(folderId, "notes.zdoc", "writer", 300)
        server.addNode(folderId, "plan.zdoc", "writer", 200)

        val folder = FileApiHandler.getFile(token, folderId).file!!
        assertEquals(500L, folder.fileAttributes!!.storageInfo!!.sizeInBytes)
        assertEquals(2, folder.fileAttributes!!.storageInfo!!.filesCount)

        val file = FileApiHandler.getFile(token, doc.id).file!!
        FileDbHandler.insert(file)
        // Read back by id from storage, not from the server.
        val stored = FileDbHandler.getFile(doc.id)!!
        assertEquals("notes.zdoc", stored.fileAttributes!!.name)
        assertEquals(folderId, stored.fileAttributes!!.parentId)
    }

    /** Create, rename, apply to a file and delete a label. */
    @Test
    fun labelLifecycle() = runBlocking {
        val doc = server.addNode(folderId, "notes.zdoc", "writer", 1)
        // createLabel takes the request wrapped in its response type; the created label's id is
        // used by the later calls.
        val created = LabelApiHandler.createLabel(token, CreateLabelRequestResponse().apply {
            label = CreateLabelRequest().apply { type = "labels"; labelAttributes = LabelAttributes().apply { name = "Urgent"; color = "#E53935" } }
        }).label!!
        // The rename sends only the new name, under the same id.
        val renamed = LabelApiHandler.renameLabel(token, RenameLabelRequestResponse().apply {
            label = RenameLabelRequest().apply { id = created.id; type = "labels"; labelAttributes = LabelAttributes().apply { name = "Later" } }
        }).label!!
        assertEquals("Later", renamed.labelAttributes!!.name)

        val body = LabelStatusListResponse().apply {
            labelStatusList = listOf(LabelStatus().apply { type = "labels"; id = created.id; attributes = LabelStatusAttributes().apply { resourceId = doc.id } })
        }
        // Posts the label status to the label's files URL with the boolean set to true, and the
        // response has to be successful.
        assertTrue(LabelApiHandler.updateLabelStatus(token, "${server.url()}/api/v1/labels/${created.id}/files", true, body).isSuccessful)
        val labelled = FileApiHandler.getFile(token, doc.id).file!!
        // The server reports the file's label under its new name.
        assertEquals(listOf("Later"), labelled.fileAttributes!!.fileLabel!!.map { it.fileLabelName })

        // Locally the label is stored and applied to the cached file.
        LabelDbHandler.insert(renamed)
        // The file is cached with an empty label list, so the label present afterwards comes only
        // from addOrRemoveLabelFromFile.
        FileDbHandler.insert(FileApiHandler.getFile(token, doc.id).file!!.apply { fileAttributes!!.fileLabel = emptyList() })
        // Passing true adds the label to the file, which is read from storage and passed in a
        // list.
        FileDbHandler.addOrRemoveLabelFromFile(arrayListOf(FileDbHandler.getFile(doc.id)!!), renamed, true)
        // The stored file's label ids then equal the created label's id, and isLabeled becomes
        // true.
        assertEquals(listOf(created.id), FileDbHandler.getFile(doc.id)!!.fileAttributes!!.fileLabel!!.map { it.id })
        assertTrue(FileDbHandler.getFile(doc.id)!!.isLabeled!!)
        // getLabeledFileList holds one row per labelled file, keyed by resourceId, which here is
        // just this document.
        assertEquals(listOf(doc.id), FileDbHandler.getLabeledFileList().map { it.resourceId })

        // The delete answers 204; after it, the user's label list is empty and the server no
        // longer shows the label on the file.
        assertEquals(204, LabelApiHandler.deleteLabel(token, renamed).code())
        assertTrue(LabelApiHandler.getLabels(token, "me").labels!!.isEmpty())
        assertTrue(FileApiHandler.getFile(token, doc.id).file!!.fileAttributes!!.fileLabel!!.isEmpty())
    }

    /** The notification preference goes to the server and the watch preference into the stored file. */
    @Test
    fun preferences() = runBlocking {
        val doc = server.addNode(folderId, "notes.zdoc", "writer", 1)
        // Asks the server to watch the document with the bell off.
        val request = UpdateNotificationPreferenceRequestModel().apply {
            data = NotificationPreferenceRequest().apply {
                type = "files"; id = doc.id; notificationAttributes = NotificationAttributes().apply { watch = true; notifybell = false }
            }
        }
        // updateNotificationPreference returns a call that execute runs on this thread; body()!!
        // fails the test if the body is empty.
        val answer = LabelApiHandler.updateNotificationPreference(token, request).execute().body()!!
        assertEquals(true, answer.data!!.notificationAttributes!!.watch)
        // The server keeps the preference on the file as its watchPreference.
        assertEquals(true, FileApiHandler.getFile(token, doc.id).file!!.fileAttributes!!.watchPreference!!.watch)

        FileDbHandler.insert(FileApiHandler.getFile(token, doc.id).file!!)
        // Updates only the stored copy: watch off and email on, with notifybell left unset.
        FileDbHandler.updateWatchPreference(doc.id, WatchPreference().apply { watch = false; notifyemail = true })
        val stored = FileDbHandler.getFile(doc.id)!!.fileAttributes!!.watchPreference!!
        assertEquals(false, stored.watch)
        assertEquals(true, stored.notifyemail)
        // The server's copy had notifybell set to false, so null here shows that the update
        // replaced the stored preference rather than merging into it.
        assertNull(stored.notifybell)
    }

    /** A failed call comes back as the server's error id and title, not as an exception. */
    @Test
    fun errorsComeBackAsErrorList() = runBlocking {
        // enqueueTask runs the call on Dispatchers.IO and returns a NetworkResponse; the cast
        // fails the test if the response is anything other than a GenericError.
        val result = ModelHandler<Any>().getInstance().enqueueTask(Dispatchers.IO) { FileApiHandler.getFile(token, "missing") }
        val error = result as ModelHandler.NetworkResponse.GenericError
        assertEquals(404, error.code)
        // The error body's id is carried in error, alongside the HTTP code.
        assertEquals("R002", error.error!!.id)
    }
}

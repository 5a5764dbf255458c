/*
 * Tests, under Robolectric, how a files list adapter binds and reports its rows and how a
 * workspace spinner adapter refreshes. The listing helper builds a FilesListAdapter whose listener
 * forwards only item clicks to a lambda. It then submits a PagedList built on one fixed page. Each
 * row test creates a view holder with view type 4001, binds it at a position and inspects the
 * bound view. The spinner test refreshes the adapter with the same mutable list it was built with.
 */
package com.zoho.work.drive.kit.adapters

import android.app.Application
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.paging.PagedList
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.zoho.teamdrive.sdk.model.Workspace
import com.zoho.work.drive.kit.db.dto.FileDto
import com.zoho.work.drive.testlibrary.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A row of the kit's older files list, bound as the files screen (FilesActivity.setAdapter) makes the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilesListAdapterTest {

    @Test
    fun aRowsCheckBoxTickedInAPickerOfWriterFilesHandsItsFile() {
        val ticked = mutableListOf<FileDto>()
        val file = FileDto().apply { resourceId = "f1"; name = "Letter"; type = "writer" }
        val adapter = listing(listOf(file)) { ticked += it }
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 4001)
        adapter.onBindViewHolder(row, 0)
        // A click on the row's checkbox must reach onItemClick, so ticked holds exactly this file.
        row.itemView.findViewById<CheckBox>(R.id.item_files_list_view_check_box).performClick()
        assertEquals(listOf(file), ticked)
    }

    @Test
    fun aTitleRowKeepsTheLastFileInTheList() {
        val files = listOf("a", "b", "c").map { FileDto().apply { resourceId = it; name = it; type = "writer" } }
        val adapter = listing(files) {}
        adapter.setTitlePosition(1)
        // Three files plus the title row set at position 1 make four positions.
        assertEquals(4, adapter.itemCount)
        val row = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 4001)
        // Position 3 is the last one, and binding it must tag the row with files[2], the last
        // file.
        adapter.onBindViewHolder(row, adapter.itemCount - 1)
        assertEquals(files[2], row.itemView.tag)
    }

    @Test
    fun aWorkspaceSpinnerRefreshedWithTheListItHoldsKeepsItsEntries() {
        val workspaces = mutableListOf(Workspace().apply { name = "Sales" })
        val adapter = WorkspaceSpinnerAdapter(RuntimeEnvironment.getApplication(), workspaces)
        // the caller adds a workspace to the list it gave and hands it back to refresh
        workspaces += Workspace().apply { name = "Design" }
        // The list handed back is the same object the adapter already holds, with "Design" added.
        // Both entries must remain, in order, without being dropped or repeated.
        adapter.setMoveCopySpinnerListValue(workspaces)
        assertEquals(listOf("Sales", "Design"), (0 until adapter.count).map { (adapter.getItem(it) as Workspace).name })
    }

    private fun listing(files: List<FileDto>, onTick: (FileDto) -> Unit): FilesListAdapter {
        val adapter = FilesListAdapter(object : FilesListAdapterListener {
            // Only this callback records anything. The other listener methods do nothing.
            override fun onItemClick(filesDtoObj: FileDto, isChecked: Boolean) { onTick(filesDtoObj) }
            override fun onMoreButtonClick(file: FileDto) {}
            override fun getOAuthToken(callBack: (String?) -> Unit) {}
            override fun onCancelClick(file: FileDto) {}
            override fun onSubFolderClick(file: FileDto) {}
            override fun onMultiSelectItemClick(file: FileDto) {}
        }, 11101)
        // Null previous and next keys mark this as the only page, so no further loads follow.
        val page = PagingSource.LoadResult.Page<Int, FileDto>(files, null, null)
        adapter.submitList(PagedList.Builder(object : PagingSource<Int, FileDto>() {
            override fun getRefreshKey(state: PagingState<Int, FileDto>): Int? = null
            // Every load returns the same prebuilt page that also seeds the list.
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FileDto> = page
        }, page, 10).build())
        return adapter
    }
}

// Stand-in for androidx.room:room-paging's LimitOffsetPagingSource (the artifact is not served here):
// the PagingSource that Room's generated DAOs return, paging a query with LIMIT/OFFSET and
// invalidating itself when one of the observed tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val registered = AtomicBoolean(false)
    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: MutableSet<String>) = invalidate()
    }

    /**
     * Here the count and the page are read as two queries with no transaction around them, and no
     * load ever returns LoadResult.Invalid; Room's class runs the first load in a transaction and
     * returns Invalid once the source has been invalidated.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(Dispatchers.IO) {
        if (registered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        val count = queryCount()
        val key = params.key ?: 0
        val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
        val offset = when (params) {
            is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
            is LoadParams.Refresh -> if (key >= count) maxOf(0, count - params.loadSize) else key
            else -> key
        }
        val rows = queryPage(limit, offset)
        val next = offset + rows.size
        LoadResult.Page(
            data = rows,
            prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
            nextKey = if (rows.isEmpty() || next >= count) null else next,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - next)
        )
    }

    private fun queryCount(): Int {
        val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        countQuery.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(countQuery)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            countQuery.release()
        }
    }

    private fun queryPage(limit: Int, offset: Int): List<Value> {
        val pageQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT $limit OFFSET $offset", sourceQuery.argCount)
        pageQuery.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(pageQuery)
        try {
            return convertRows(cursor)
        } finally {
            cursor.close()
            pageQuery.release()
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? {
        val anchor = state.anchorPosition ?: return null
        return maxOf(0, anchor - state.config.initialLoadSize / 2)
    }

    override val jumpingSupported: Boolean get() = true

    protected abstract fun convertRows(cursor: Cursor): List<Value>
}

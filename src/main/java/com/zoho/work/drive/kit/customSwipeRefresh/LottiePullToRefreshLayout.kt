/*
 * Relays each pull gesture to refreshes() subscribers; the spinner keeps showing until
 * stopRefreshing() is called, because nothing here clears it.
 */
package com.zoho.work.drive.kit.customSwipeRefresh

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The kit's pull-to-refresh container: each pull is emitted by refreshes() until stopRefreshing() ends it. */
class LottiePullToRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /**
     * A PublishSubject delivers only to current subscribers, so a pull made before anyone
     * subscribes to refreshes() is dropped.
     */
    private val pulls = PublishSubject.create<LottiePullToRefreshes>()

    init {
        setOnRefreshListener { pulls.onNext(LottiePullToRefreshes) }
    }

    fun refreshes(): Observable<LottiePullToRefreshes> = pulls

    fun stopRefreshing() {
        isRefreshing = false
    }
}

package com.zoho.work.drive.kit.customSwipeRefresh

/** One pull-to-refresh gesture, as LottiePullToRefreshLayout.refreshes() emits it. */
object LottiePullToRefreshes

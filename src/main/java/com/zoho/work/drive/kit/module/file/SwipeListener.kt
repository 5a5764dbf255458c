/*
 * An RxJava consumer of pull-to-refresh models whose accept ignores every value.
 */
package com.zoho.work.drive.kit.module.file

import com.zoho.work.drive.kit.customSwipeRefresh.LottiePullToRefreshes

import io.reactivex.functions.Consumer

object SwipeListener : Consumer<LottiePullToRefreshes>{
    override fun accept(model: LottiePullToRefreshes?) {

    }
}

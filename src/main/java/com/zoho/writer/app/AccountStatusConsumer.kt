/*
 * RxJava consumer that passes each (status, flag) pair to AccountStatusHandler on the main
 * dispatcher, because the handler works with the current activity's dialogs.
 */
package com.zoho.writer.app

import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AccountStatusConsumer(private val controller: AppController) : Consumer<Pair<Int, Boolean>> {

    override fun accept(accountInfo: Pair<Int, Boolean>) {
        GlobalScope.launch(Dispatchers.Main) {
            AccountStatusHandler(controller, accountInfo).run()
        }
    }
}

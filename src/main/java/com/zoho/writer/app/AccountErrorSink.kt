package com.zoho.writer.app

import com.zoho.writer.zutils.network.PrivateNetworkApiImpl
import kotlinx.coroutines.flow.FlowCollector

// Swallows errors thrown upstream of the account error flow
internal suspend fun ignoreAccountError(collector: FlowCollector<in PrivateNetworkApiImpl.AccountError>, error: Throwable) {}

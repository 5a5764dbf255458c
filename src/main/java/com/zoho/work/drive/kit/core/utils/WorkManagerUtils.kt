/*
 * Wraps a single lazily created WorkManager to build one-time requests, enqueue them as unique
 * work, observe their status as LiveData and cancel them by tag. The manager is created on first
 * use from the CoreModule context, so that context must be ready first.
 */
package com.zoho.work.drive.kit.core.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.zoho.work.drive.kit.core.CoreModule

/**
 * lazy is synchronized by default, so concurrent first calls share one instance.
 */
private val workManagerLazy = lazy { WorkManager.getInstance(CoreModule.applicationContext) }

fun getWorkManager(): WorkManager = workManagerLazy.value

fun Class<out ListenableWorker>.oneTimeWorkRequest(
    tag: String = "",
    inputData: Data = Data.EMPTY,
    constraints: Constraints = Constraints.NONE
) = OneTimeWorkRequest.Builder(this)
    .setInputData(inputData)
    .setConstraints(constraints)
    .addTag(tag)
    .build()

fun initWorkForRequest(
    uniqueWorkName: String,
    workRequest: OneTimeWorkRequest,
    existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.KEEP
): Operation = getWorkManager()
    .enqueueUniqueWork(
        uniqueWorkName,
        existingWorkPolicy,
        workRequest
    )

fun getWorkInfoByTagLiveData(tag: String): LiveData<WorkInfo?> =
    getWorkManager()
        .getWorkInfosByTagLiveData(tag)
        .map {
            // Only the first WorkInfo for the tag is emitted, or null when no work carries it.
            return@map it.firstOrNull()
        }

fun getWorkInfoByIdLiveData(workRequest: WorkRequest): LiveData<WorkInfo> =
    getWorkManager()
        .getWorkInfoByIdLiveData(workRequest.id)

fun cancelWorkByTag(workerId: String): Operation =
    getWorkManager().cancelAllWorkByTag(workerId)

package com.zoho.writer.editor.impl

import com.zoho.writer.editor.model.V8EngineInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** Each time the engine has finished starting. */
fun Flow<V8EngineInfo>.onlyInitializationStatus(): Flow<V8EngineInfo> =
    filter { it.status == V8EngineInfo.INITIALIZATION_SUCCESS }

/** Each time the engine has been unloaded. */
fun Flow<V8EngineInfo>.onlyTerminationStatus(): Flow<V8EngineInfo> =
    filter { it.status == V8EngineInfo.UNLOADED }

/*
 * Creates the V8 runtime, registers mock bindings (offline ones too when requested), runs each
 * raw-resource script for the migration version, then registers overrides and pub-sub, moving
 * v8EngineStatus from 1 to 4.
 */
package com.zoho.writer.editor.v8

import com.eclipsesource.v8.V8
import okio.buffer
import okio.source

internal suspend fun V8Manager.initializeV8Engine(): String {
    v8EngineStatus.value = v8EngineStatus.value.copy(status = 1)
    preferenceAPI.documentMigVersion?.let {
        // Stored versions of 14 or below keep the current jsCurrentDocMigVersion.
        if(it > 14) {
            jsCurrentDocMigVersion = it
        }
    }
    val needOfflineDB = jsInitDetails.extraThings().contains(V8Manager.ExtraBindings.OFFLINE)

    v8Runtime = V8.createV8Runtime()
    if (needOfflineDB) {
        registerDefaultMockMethods()
        addOfflineMocMethods()
        overrideZWOfflineDBUtil(v8Runtime)
    } else {
        registerDefaultMockMethods()
    }
    v8EngineStatus.value = v8EngineStatus.value.copy(status = 2)
    jsInitDetails.jsResourcePath(jsCurrentDocMigVersion).forEach {
        val fileContent = resourceAPI.openRawResource(it).source().buffer().use { source -> source.readUtf8() }
        v8Runtime.executeVoidScript(fileContent)
    }
    registerDefaultOverrideMethods()
    subscribeForPubSub()
    v8EngineStatus.value = v8EngineStatus.value.copy(status = 3)
    // Status 4 is the only value isEngineNotReady treats as ready.
    v8EngineStatus.value = v8EngineStatus.value.copy(status = 4)

    return ""
}

package com.zoho.work.drive.kit.module.files

/** The state of a list request, as NetworkState carries it. */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}

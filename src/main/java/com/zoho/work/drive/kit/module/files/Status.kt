package com.zoho.work.drive.kit.module.files

/** The state of a list request, as NetworkState carries it; TEAM_NOT_FOUND when the initial load finds no team. */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED,
    TEAM_NOT_FOUND
}

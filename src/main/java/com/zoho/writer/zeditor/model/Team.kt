package com.zoho.writer.zeditor.model

/**
 * Represents a Team of a user
 */
data class Team(val teamID: String, val teamName: String, val currentTeam:Boolean = false)

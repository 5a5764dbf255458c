package com.zoho.work.drive.kit.core.constants

/** A role given on a file or a folder; DocsUserRoles maps each one to the SDK's role. */
sealed interface Roles

enum class FileRoles : Roles { SHARE, EDIT, VIEW_AND_COMMENT, VIEW_AND_FILL, VIEW }

enum class FolderRoles : Roles { ORGANIZE, EDIT, VIEW_AND_COMMENT, VIEW, UPLOAD }

package com.zoho.work.drive.kit.features.constants

/** What kind of link FeaturesModule.openExternalShare opens (sent to the screen by name). */
enum class ExternalShareFileType { WORKDRIVE }

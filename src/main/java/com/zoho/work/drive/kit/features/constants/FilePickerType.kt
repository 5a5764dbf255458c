package com.zoho.work.drive.kit.features.constants

/** Which files the kit's file picker lists (FeaturesModule.openFilePicker keeps it by name). */
enum class FilePickerType { ALL_FILES, WRITER }

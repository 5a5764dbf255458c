package com.zoho.work.drive.kit.features.model

/** The kit's record of a file attached as a link, under the name the features package uses. */
typealias WDFilePickerShareObject = com.zoho.work.drive.kit.Model.WDFilePickerShareObject

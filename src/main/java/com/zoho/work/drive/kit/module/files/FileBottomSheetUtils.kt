/*
 * Declares an empty internal singleton object with no members.
 */
package com.zoho.work.drive.kit.module.files

internal object FileBottomSheetUtils

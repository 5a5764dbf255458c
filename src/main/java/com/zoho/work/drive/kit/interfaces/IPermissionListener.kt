package com.zoho.work.drive.kit.interfaces

/** Set on the file options sheet; the sheet calls nothing on it. */
interface IPermissionListener

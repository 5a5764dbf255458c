package com.zoho.writer

import java.io.File

/**
 * Checks if the directory is empty.
 */
fun File.isEmptyDir(): Boolean = this.list()?.isEmpty() ?: true

/**
 * Checks if the directory is not empty.
 */
fun File.isNotEmptyDir(): Boolean = !isEmptyDir()

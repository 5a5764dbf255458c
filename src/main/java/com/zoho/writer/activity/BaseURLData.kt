package com.zoho.writer.activity

/**
 * Base of the data a document link carries (DocumentURLData); it declares no members of its own.
 */
abstract class BaseURLData

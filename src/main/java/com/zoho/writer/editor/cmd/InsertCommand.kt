/*
 * A value-compared command carrying text to insert at an index.
 */
package com.zoho.writer.editor.cmd

data class InsertCommand(val text:String,val index:Int): Command

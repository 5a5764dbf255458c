/*
 * Checked exception type that declares no fields, constructors or methods of its own.
 */
package com.zoho.writer.editor.op;

public class EditorException extends Exception {

}

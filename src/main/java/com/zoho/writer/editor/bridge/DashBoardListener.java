package com.zoho.writer.editor.bridge;

import com.zoho.writer.editor.interfaces.EditorCallbacks;

/**
 * The set of behaviour to be implemented for the dynamic values specific to the platform.
 *
 *
 */
public interface DashBoardListener extends EditorCallbacks {

}

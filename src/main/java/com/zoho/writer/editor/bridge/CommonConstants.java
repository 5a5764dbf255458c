package com.zoho.writer.editor.bridge;

/**
 * Common constants used by the diffrent modules.
 *
 *
 */

public class CommonConstants {

}

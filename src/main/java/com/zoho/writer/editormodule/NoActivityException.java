package com.zoho.writer.editormodule;

/**
 * This exception will be rised whenever the Activity is expected but if it is different the program may break. so if such exception comes wrap the activity in Weak Reference.
 */
public class NoActivityException extends Exception{

}

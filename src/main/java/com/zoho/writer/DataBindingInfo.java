/*
 * Empty public class with no fields, constructors or methods declared.
 */
package com.zoho.writer;

public class DataBindingInfo {
}

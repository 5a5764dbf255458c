package com.zoho.zanalytics;

/**
 * The signed-in user's analytics record, handed to ApiBuilder to pick the user's data centre.
 */
public class UInfo {
}

package com.zoho.zanalytics;

/**
 * An analytics event: each ZAEvents group's constants carry their event id.
 */
public interface ZAEventProtocol {

    long getValue();
}

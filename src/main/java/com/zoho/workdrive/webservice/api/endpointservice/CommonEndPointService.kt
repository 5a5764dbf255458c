/*
 * Declares a service interface that has no endpoint methods.
 */
package com.zoho.workdrive.webservice.api.endpointservice

interface CommonEndPointService {
}

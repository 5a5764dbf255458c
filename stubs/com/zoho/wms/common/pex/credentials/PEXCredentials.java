// Stand-in for the messaging library's credentials (com.zoho.wms.common.pex.credentials): part of
// the local messaging replacement that connects the clients on this machine.
package com.zoho.wms.common.pex.credentials;

/**
 * What a client presents when it connects to the messaging service.
 */
public abstract class PEXCredentials {
}

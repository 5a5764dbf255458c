// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.wms.common.pex.credentials;

/**
 * What a client presents when it connects; id() names the user it connects as.
 */
public abstract class PEXCredentials {

    public abstract String id();
}

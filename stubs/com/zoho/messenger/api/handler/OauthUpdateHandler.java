// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api.handler;

import com.zoho.wms.common.pex.credentials.OauthToken;

/**
 * Hands the messaging client a fresh token when the one it holds expires.
 */
public interface OauthUpdateHandler {

    OauthToken getToken();
}

// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api.config;

/**
 * The features a client connects with, as the service's config number.
 */
public class WmsConfig {

    private final int config;

    public WmsConfig(int config) {
        this.config = config;
    }

    public int getConfig() {
        return config;
    }
}

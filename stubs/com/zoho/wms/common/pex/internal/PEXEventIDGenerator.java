// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.wms.common.pex.internal;

import java.util.UUID;

public class PEXEventIDGenerator {

    public static String getRandomId() {
        return UUID.randomUUID().toString();
    }
}

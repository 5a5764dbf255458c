package com.zoho.work.drive.kit.fcm;

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector;

/** Hands on the SDK connector built for an external share link, with the link's api key, or why none was built. */
public interface IExternalShareConnector {
    void onExternalShareConnectorSuccess(int apiCode, ZTeamDriveAPIConnector connector, String apiKey);

    void onExternalShareConnectorError(int apiCode, String message);
}

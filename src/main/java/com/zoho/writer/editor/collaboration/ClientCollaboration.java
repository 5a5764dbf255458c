/*
 * Starts and ends the editor's live collaboration session through the messenger library, using the
 * current document's info from WriterObjectsHolder. init records network availability, builds an
 * IAM token scoped to InternalAPI and installs a connection handler. If the library already holds
 * a connection, it resumes it and joins the document's collaboration channel at once; otherwise it
 * only starts a chat connection. finish resets local collaboration state: the message queue, the
 * sync flag and every collaborator cursor.
 */
package com.zoho.writer.editor.collaboration;

import com.zoho.messenger.api.PEXLibrary;
import com.zoho.messenger.api.ZohoChatAPI;
import com.zoho.messenger.api.ZohoMessenger;
import com.zoho.messenger.api.ZohoService;
import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.IAMAuthToken;
import com.zoho.writer.editor.cloudsync.ConnectivityReceiver;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

public class ClientCollaboration {
	
		
	public static void init()
	{
		String TAG = ClientCollaboration.class.getSimpleName();
		
		ConnectivityReceiver.setConnectionStatus(NetworkUtils.isNetworkAvailable(WriterObjectsHolder.getInstance().getActivity()));
		IAMAuthToken auth = new IAMAuthToken(WriterObjectsHolder.getInstance().getCurrentDocInfo().getAuthToken());
		auth.setISCScope("InternalAPI");
		WmsConfig wmsconfig = new WmsConfig(111);
		// The handler is installed before the connection check, so it is in place on both the
		// resume path and the fresh-connect path.
		PEXLibrary.setConnectionHandler(new WriterConnectionHandler());
		if (PEXLibrary.isConnected()) {
           PEXLibrary.Resume();
           Logger.d(TAG,"Resuming Session");
			try {
				// The user id becomes a string by appending an empty string. If joinAndAttach
				// throws, the error is only printed, and the collaboration handler below is not
				// set.
				ZohoChatAPI.joinAndAttach(WriterObjectsHolder.getInstance().getCurrentDocInfo().getCollabID(), WriterObjectsHolder.getInstance().getCurrentDocInfo().getuserZuid()+"",WriterPEXEventHandler.getInstance());
				ZohoService.setCollaborationHandler(new WriterCollaborationHandler());
			} catch (PEXException e) {
				e.printStackTrace();
			} catch (WMSCommunicationException e) {
				e.printStackTrace();
			}
        } else {
        	Logger.d(TAG,"Waiting for Session");
        	try {
				// Only this branch uses auth and wmsconfig; a PEXException is printed and init
				// returns without retrying.
				ZohoMessenger.connect(auth, WmsService.CHAT,wmsconfig);
			} catch (PEXException e) {
				e.printStackTrace();
			}
        }
		
		}

	public static void finish() {

		Collaboration.getInstance().getMessageQueue().clear();
		Collaboration.isSyncSent=false;
		// Collaborator entries stay in the map; only their cursors are reset to -1, -1.
		CollaboratorInfo.clearCollaborators();
	}


}

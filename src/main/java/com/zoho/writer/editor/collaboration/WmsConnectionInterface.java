/*
 * Single-method callback that passes a WMS connection id to its implementer.
 */
package com.zoho.writer.editor.collaboration;

public interface WmsConnectionInterface {
	public void wmsConnected(String connectionId);
}

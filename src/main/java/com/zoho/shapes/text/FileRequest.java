/*
 * A Volley request whose response is the body's raw bytes, passed to the listener unchanged. The
 * headers come from the caller, and cache headers are read from the response.
 */
package com.zoho.shapes.text;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Collections;
import java.util.Map;

/** A request whose answer is the raw bytes of the response body, such as a font file. */
public class FileRequest extends Request<byte[]> {

    private final Response.Listener<byte[]> listener;
    private final Map<String, String> headers;

    public FileRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener, Map<String, String> headers) {
        super(method, url, errorListener);
        this.listener = listener;
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // When the caller passes null headers, no extra headers are sent.
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The body is not parsed or converted. The cache entry is built from the response headers,
        // so Volley's cache can serve the bytes again.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        listener.onResponse(response);
    }
}

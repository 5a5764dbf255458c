// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk): what a store call answers, the parsed
// resource(s) and the response headers.
package com.zoho.teamdrive.sdk.response;

import com.zoho.teamdrive.sdk.util.HeaderParam;
import java.util.List;

public class APIResponse<T> {
    public final T response;
    public final List<HeaderParam> headers;

    public APIResponse(T response, List<HeaderParam> headers) {
        this.response = response;
        this.headers = headers;
    }

    public T getResponse() { return response; }
    public List<HeaderParam> getHeaders() { return headers; }
}

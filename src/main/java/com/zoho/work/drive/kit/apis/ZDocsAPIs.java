/*
 * Opens HTTPS connections to the server with a fixed User-Agent and 30-second connect and read
 * timeouts, optionally sending a POST body or Authorization, Cookie and content-type headers, and
 * reads responses back as text. getStringResponse chains getResponse with getResponseString.
 * getResponse picks a plain or OAuth connection and accepts only a 200 reply. getResponseString
 * drains and closes the stream. The get...Connection builders return an already connected
 * HttpsURLConnection, log any I/O failure and rethrow it as a plain Exception whose message is
 * either a timeout text or a cannot-connect text. closeResources closes streams, readers and
 * writers without ever throwing.
 */
package com.zoho.work.drive.kit.apis;

import com.zoho.work.drive.kit.utils.PrintLogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class ZDocsAPIs {

    private static ZDocsAPIs mInstance = null;

    /**
     * The first call creates the shared instance and later calls return that same object; the
     * class keeps no per-request state, so one instance serves every request.
     */
    public static ZDocsAPIs getInstance() {
        if(mInstance == null)
            mInstance = new ZDocsAPIs();
        return mInstance;
    }

    /**
     * Sends postData as a non-OAuth POST body and returns the whole reply as one string. Failures
     * reach the caller as the Exception messages raised by getResponse, getConnection or
     * getResponseString.
     */
    public String getStringResponse(String requestUrl, String postData) throws Exception{
        InputStream mIsResponse = getResponse(requestUrl,postData);
        String stringContent = getResponseString(mIsResponse);
        return stringContent;
    }

    //Non-OAuth connection using POST method
    public InputStream getResponse(String requestUrl, String postData) throws Exception {
        return getResponse(requestUrl, "POST", false, postData);
    }

    public InputStream getOAuthResponse(String requestUrl, String postData) throws Exception {
        // postData is not sent as a body here: getResponse passes it to the three-argument
        // getOAuthConnection, which sends it as the Authorization header value of a GET request.
        return getResponse(requestUrl, "GET", true, postData);
    }

    /**
     * Returns the open response stream only for status 200. The caller then owns that stream and
     * must close it, as getResponseString does. With isOAuthRequest true, the last argument
     * becomes the Authorization header and no body is written.
     */
    public InputStream getResponse(String requestUrl, String method, boolean isOAuthRequest, String postData) throws Exception {
        InputStream mIsResponse = null;
        try {

            HttpsURLConnection mHttpsConnection;
            if(isOAuthRequest)    {
                mHttpsConnection = getOAuthConnection(requestUrl, method, postData);
            }
            else    {
                mHttpsConnection = getConnection(requestUrl, method);
                // The body is written only on the non-OAuth path for POST with non-null data.
                // getConnection has already set doOutput for POST, which getOutputStream requires.
                if ("POST".equals(method) && postData != null) {
                    OutputStream mOsRequest = mHttpsConnection.getOutputStream();
                    // The body is encoded as UTF-8 bytes, whatever the platform default charset
                    // is.
                    mOsRequest.write(postData.getBytes("UTF-8"));
                    // The output stream is closed before the status is read, so the full body has
                    // been handed to the connection first.
                    closeResources(mOsRequest);
                }
            }

            // getResponseCode reads the server's status line. Any status other than 200 is treated
            // as an error, so for example 201 or 204 take the failure branch.
            if (mHttpsConnection.getResponseCode() == HttpsURLConnection.HTTP_OK) { // success

                mIsResponse = mHttpsConnection.getInputStream();
            } else {
                // The connection is dropped before throwing; the message carries no status code,
                // so callers cannot tell one error status from another.
                mHttpsConnection.disconnect();
                throw new Exception("Error occurred while performing operation.");
            }

        } catch (IOException e) {
            // Only IOException is caught here. The plain Exceptions from the connection builders,
            // such as "Request Timed Out", and the non-200 Exception above are not IOExceptions,
            // so they pass through with their own messages.
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getResponse IOException:"+e.toString());
            throw new Exception("We were unable to connect to the server.");
       }
        return mIsResponse;
    }

    /**
     * A null stream gives null rather than an empty string. Otherwise the reply is decoded with
     * the platform default charset through a 2048-character buffer.
     */
    public String getResponseString(InputStream httpResponse) throws Exception {
        if(httpResponse == null)
            return null;
        StringBuilder stringResponse = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(httpResponse), 2048);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine strips line terminators and nothing is put back, so a body "a\nb\n"
                // comes back as "ab".
                stringResponse.append(line);
            }

        } catch (Exception ex) {
            // A read failure reaches the caller as getResponse's connection failure does; what was
            // read before it is not returned.
            ex.printStackTrace();
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getResponseString Exception:"+ex.toString());
            throw new Exception("We were unable to connect to the server.");
        } finally {
            // Both closes sit in finally so the stream is released on success and on a read
            // failure alike; closeResources never throws, so the second close always runs.
            closeResources(httpResponse);
            closeResources(bufferedReader);
        }
        return stringResponse.toString();
    }

    /**
     * Dispatches on the runtime type: InputStream, Reader, OutputStream or Writer is closed. Any
     * other type is only logged, and null is ignored.
     */
    public void closeResources(Object closeObj) {
        if (closeObj == null)
            return;
        try {
            if (closeObj instanceof InputStream)
                ((InputStream) closeObj).close();
            else if (closeObj instanceof Reader)
                ((Reader) closeObj).close();
            else if (closeObj instanceof OutputStream)
                ((OutputStream) closeObj).close();
            else if (closeObj instanceof Writer)
                ((Writer) closeObj).close();
            else
                PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs closeResources:" + closeObj + " not matching. Hence not closing");
        } catch (Exception e) {
            // Close failures are logged and swallowed, so callers in finally blocks are not
            // interrupted.
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs closeResources Exception:" +e.toString());
        }
    }

    /**
     * Opens and connects a connection with no auth headers. Because connect() has already run when
     * it returns, callers can no longer change request headers or settings.
     */
    public HttpsURLConnection getConnection(String requestUrl, String method) throws Exception {
        try {
            HttpsURLConnection mHttpsConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            mHttpsConnection.setRequestMethod(method);
            // doOutput must be set before connect() for getResponse to write a POST body; other
            // methods leave it false.
            if ("POST".equals(method))
                mHttpsConnection.setDoOutput(true);
            mHttpsConnection.setConnectTimeout(30000);
            mHttpsConnection.setReadTimeout(30000);
            mHttpsConnection.setRequestProperty("User-Agent", "Zoho Docs/");
            mHttpsConnection.connect();
            return mHttpsConnection;
        } catch (ConnectException e) {
            // ConnectException and SocketTimeoutException are both IOExceptions, so they are
            // caught first, and both are reported with the same timeout text; every other I/O
            // failure gets the cannot-connect text.
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getConnection ConnectException:"+e.toString());
            throw new Exception("Request Timed Out");
        } catch(SocketTimeoutException ste) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getConnection SocketTimeoutException:"+ste.toString());
            throw new Exception("Request Timed Out");
        } catch (IOException e) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getConnection IOException:"+e.toString());
            throw new Exception("We were unable to connect to the server.");
        }
    }

    /**
     * Builds a cookie-authenticated connection for external-share requests. apiContentType is sent
     * as both Accept and Content-type. When IS_DOWNLOAD_SERVER_API is true, two oauth-service and
     * oauth-scope headers are added. doOutput stays false and the connection is already connected,
     * so no request body can be written through it.
     */
    public HttpsURLConnection getConnectionForExternalShare(String requestUrl, String method,String cookieValue,
                                                            String apiContentType, boolean IS_DOWNLOAD_SERVER_API) throws Exception {
        try {
            HttpsURLConnection mHttpsConnection = (HttpsURLConnection) new URL(requestUrl).openConnection();
            mHttpsConnection.setRequestMethod(method);
            mHttpsConnection.setConnectTimeout(30000);
            mHttpsConnection.setReadTimeout(30000);
            mHttpsConnection.setRequestProperty("User-Agent", "Zoho Docs/");
            // cookieValue is added as given; a null value is passed straight to
            // addRequestProperty.
            mHttpsConnection.addRequestProperty("Cookie", cookieValue);

            mHttpsConnection.setRequestProperty("Accept", apiContentType);
            mHttpsConnection.setRequestProperty("Content-type", apiContentType);
            if(IS_DOWNLOAD_SERVER_API)  {
                mHttpsConnection.addRequestProperty("oauth-service", "TeamDrive");
                mHttpsConnection.addRequestProperty("oauth-scope", "files");
            }else{
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsAPIs getConnectionForExternalShare IS_DOWNLOAD_SERVER_API FALSE------");
            }
            mHttpsConnection.connect();
            return mHttpsConnection;
        } catch (ConnectException e) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getConnectionForExternalShare ConnectException:"+e.toString());
            throw new Exception("Request Timed Out");
        } catch(SocketTimeoutException ste) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getConnectionForExternalShare SocketTimeoutException:"+ste.toString());
            throw new Exception("Request Timed Out");
        } catch (IOException e) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getConnectionForExternalShare IOException:"+e.toString());
            throw new Exception("We were unable to connect to the server.");
        }
    }
    /**
     * Same header set as getConnectionForExternalShare, but authenticated by the Authorization
     * header instead of a Cookie. The URL, method, content type and flag are logged before
     * connecting.
     */
    public HttpsURLConnection getOAuthConnection(String downloadURL, String apiMethodType,
                                                 String OAUTH_AUTHORIZATION, String apiContentType, boolean IS_DOWNLOAD_SERVER_API) throws Exception{

        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsAPIs getOAuthConnection downloadURL:"+downloadURL);
        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsAPIs getOAuthConnection apiMethodType:"+apiMethodType);
        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsAPIs getOAuthConnection contentType:"+apiContentType);
        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsAPIs getOAuthConnection IS_DOWNLOAD_SERVER_API:"+IS_DOWNLOAD_SERVER_API);

        try {
            HttpsURLConnection mHttpsConnection = (HttpsURLConnection) new URL(downloadURL).openConnection();
            mHttpsConnection.setRequestMethod(apiMethodType);
            mHttpsConnection.setConnectTimeout(30000);
            mHttpsConnection.setReadTimeout(30000);
            mHttpsConnection.setRequestProperty("User-Agent", "Zoho Docs/");
            mHttpsConnection.addRequestProperty("Authorization", OAUTH_AUTHORIZATION);
            mHttpsConnection.setRequestProperty("Accept", apiContentType);
            mHttpsConnection.setRequestProperty("Content-type", apiContentType);

            if(IS_DOWNLOAD_SERVER_API)  {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsAPIs getOAuthConnection IS_DOWNLOAD_SERVER_API TRUE------");
                mHttpsConnection.addRequestProperty("oauth-service", "TeamDrive");
                mHttpsConnection.addRequestProperty("oauth-scope", "files");
            }else{
                PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsAPIs getOAuthConnection IS_DOWNLOAD_SERVER_API FALSE------");
             }

            mHttpsConnection.connect();
            return mHttpsConnection;
        } catch (ConnectException e) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getOAuthConnection ConnectException:"+e.toString());
            throw new Exception("Request Timed Out");
        } catch(SocketTimeoutException ste) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getOAuthConnection SocketTimeoutException:"+ste.toString());
            throw new Exception("Request Timed Out");
        } catch (IOException e) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getOAuthConnection IOException:"+e.toString());
            throw new Exception("We were unable to connect to the server.");
        }
    }

    /**
     * Sends only User-Agent and Authorization, without Accept, Content-type or the download-server
     * headers; getResponse uses this form for its OAuth path.
     */
    public HttpsURLConnection getOAuthConnection(String downloadURL, String apiMethodType,
                                                 String OAUTH_AUTHORIZATION) throws Exception{
        try {
            HttpsURLConnection mHttpsConnection = (HttpsURLConnection) new URL(downloadURL).openConnection();
            mHttpsConnection.setRequestMethod(apiMethodType);
            mHttpsConnection.setConnectTimeout(30000);
            mHttpsConnection.setReadTimeout(30000);
            mHttpsConnection.setRequestProperty("User-Agent", "Zoho Docs/");
            if(OAUTH_AUTHORIZATION == null) {
                mHttpsConnection.addRequestProperty("Authorization", OAUTH_AUTHORIZATION);
            }else
                mHttpsConnection.addRequestProperty("Authorization",OAUTH_AUTHORIZATION);
            mHttpsConnection.connect();
            return mHttpsConnection;
        } catch (ConnectException e) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getOAuthConnection ConnectException:"+e.toString());
            throw new Exception("Request Timed Out");
        } catch(SocketTimeoutException ste) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getOAuthConnection SocketTimeoutException:"+ste.toString());
            throw new Exception("Request Timed Out");
        } catch (IOException e) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getOAuthConnection IOException:"+e.toString());
            throw new Exception("We were unable to connect to the server.");
        }
    }

    /**
     * Chooses one of two header sets. With useCookie true, it sends User-Agent and the caller's
     * cookie and no Authorization. With useCookie false, it sends a fixed cookie plus the
     * Authorization header and no User-Agent.
     */
    public HttpsURLConnection getWriterConnection(String downloadURL, String apiMethodType,
                                                  String OAUTH_AUTHORIZATION, boolean useCookie, String cookieValue) throws Exception{

        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsAPIs getWriterConnection downloadURL:"+downloadURL);
        PrintLogUtils.getInstance().printLog(1, "", "-----Check ZDocsAPIs getWriterConnection apiMethodType:"+apiMethodType);

        try {
            HttpsURLConnection mHttpsConnection = (HttpsURLConnection) new URL(downloadURL).openConnection();
            mHttpsConnection.setRequestMethod(apiMethodType);
            mHttpsConnection.setConnectTimeout(30000);
            mHttpsConnection.setReadTimeout(30000);
            if(useCookie)   {
                mHttpsConnection.setRequestProperty("User-Agent", "Zoho Docs/");
                mHttpsConnection.addRequestProperty("Cookie", cookieValue);
            }
            else    {
                // setRequestProperty sets the Cookie header to one fixed value here, while the
                // other branch appends the caller's cookie with addRequestProperty.
                mHttpsConnection.setRequestProperty("Cookie", "ZDT_IPRC=1");
                mHttpsConnection.addRequestProperty("Authorization", OAUTH_AUTHORIZATION);
            }
            mHttpsConnection.connect();
            return mHttpsConnection;
        } catch (ConnectException e) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getWriterConnection ConnectException:"+e.toString());
            throw new Exception("Request Timed Out");
        } catch(SocketTimeoutException ste) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getWriterConnection SocketTimeoutException:"+ste.toString());
            throw new Exception("Request Timed Out");
        } catch (IOException e) {
            PrintLogUtils.getInstance().printLog(1, getClass().getName(), "-----Check ZDocsAPIs getWriterConnection IOException:"+e.toString());
            throw new Exception("We were unable to connect to the server.");
        }
    }
}

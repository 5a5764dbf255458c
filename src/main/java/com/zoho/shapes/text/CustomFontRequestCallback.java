/*
 * Supplies a typeface for one font name and stores it in TypeFaceStore under that name. When the
 * font provider returns the typeface, it is stored directly. When the request fails, a .ttf file
 * kept earlier in the app-private "font" directory is loaded instead. If there is no such file,
 * the font is downloaded through Volley, written to that directory and then loaded. The same
 * object serves as the font callback and as the download's success and error listener, so each
 * instance handles exactly one name.
 */
package com.zoho.shapes.text;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class CustomFontRequestCallback extends FontsContractCompat.FontRequestCallback implements Response.Listener<byte[]>, Response.ErrorListener {

    private Context context;
    private String fontName;
    private final File folder;
    private RequestQueue requestQueue;

    /**
     * The directory is resolved here so that the fallback check and the download response read and
     * write the same place.
     */
    CustomFontRequestCallback(Context context, String fontName, RequestQueue requestQueue)
    {
        this.context=context;
        this.fontName=fontName;
        folder = context.getApplicationContext().getDir("font", Context.MODE_PRIVATE);
        this.requestQueue = requestQueue;
        if(!folder.exists())
            folder.mkdir();
    }
    @Override
    public void onTypefaceRetrieved(Typeface typeface) {
        super.onTypefaceRetrieved(typeface);
        TypeFaceStore.addTypeFace(fontName, typeface);
    }

    @Override
    public void onTypefaceRequestFailed(int reason) {
        super.onTypefaceRequestFailed(reason);
        // Use a previously downloaded font file if present, otherwise download it
        if(Arrays.asList(folder.list()).contains(fontName+".ttf"))
        {
            // The cached file is named after the font plus ".ttf", so the name "Foo" maps to
            // Foo.ttf.
            File file=new File(folder, fontName+".ttf");
            if (file.exists())
            {
                try {
                    Typeface typeface = Typeface.createFromFile(file);
                    TypeFaceStore.addTypeFace(fontName, typeface);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        else
        {
            String url = "https://webfonts.cdn.example/"+fontName+"/font.ttf";
            // This object is passed as both listeners, so a successful download reaches onResponse
            // and a failure reaches onErrorResponse.
            FileRequest request = new FileRequest(Request.Method.GET, url,this,  this, null);
            // Uses a 10-second timeout with Volley's default retry count and backoff multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(request);
        }

    }

    @Override
    public void onResponse(byte[] response) {
        // Writing the bytes to the cache file first means a later provider failure takes the
        // cached-file branch instead of downloading again.
        OutputStream outputStream = null;
        try {
            File file=new File(folder, fontName+".ttf");
            outputStream = new FileOutputStream(file);
            outputStream.write(response);
            outputStream.close();
            Typeface typeface = Typeface.createFromFile(file);
            TypeFaceStore.addTypeFace(fontName, typeface);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Download errors are only logged, so TypeFaceStore keeps no entry for this name and
        // lookups for it return null.
        error.printStackTrace();
    }
}

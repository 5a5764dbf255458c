/*
 * Loads a bundled JSON catalogue of font families from a raw resource. For every style of every
 * family, it asks the Google Play Services font provider for that typeface. Each style gets its
 * own CustomFontRequestCallback, named after the style's first file name. All font requests run on
 * one lazily created background handler thread. The same catalogue later maps a family, a weight
 * and an italic flag to a file name, falling back to weight "400". initialize must run first:
 * before it, fetchFileName returns null and getFontList would fail on the null catalogue.
 */
package com.zoho.shapes.text;

import Show.Fields;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.show.zoho.shapes.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

public class FontHandler {
    /**
     * Keys are family names. Each value holds a "styles" object whose keys are style codes and
     * whose values are arrays with a file name first.
     */
    private static JsonObject fontJsonObject;
    private static Handler mHandler;
    public static void initialize(Context context){
        String fontJsonStr = convertStreamToString(context.getApplicationContext().getResources().openRawResource(R.raw.fonts));
        JsonParser parser = new JsonParser();
        Object obj = parser.parse(fontJsonStr);
        fontJsonObject = (JsonObject)obj;
        // One queue is shared by every callback for its fallback downloads.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        populateTypefaces(context, requestQueue);
    }

    private static void populateTypefaces(Context context, RequestQueue requestQueue) {
        for (Map.Entry<String, JsonElement> fontFamily : fontJsonObject.entrySet()) {
            JsonObject fontObject = fontJsonObject.getAsJsonObject(fontFamily.getKey());
            for (Map.Entry<String, JsonElement> fileName : fontObject.getAsJsonObject("styles").entrySet()) {
                StringBuilder query = new StringBuilder();
                query.append("name=").append(fontFamily.getKey());
                // Style keys are a weight ("400") or a weight with an italic suffix ("400i")
                String fileNameStr = fileName.getKey();
                // For example, "700i" yields weight=700&italic=1.0. A key of any other length adds
                // neither part, so the query carries only the name and besteffort.
                if (fileNameStr.length() == 3) {
                    query.append("&weight=").append(fileNameStr);
                    query.append("&italic=0.0");
                }
                else if (fileNameStr.length() == 4) {
                    query.append("&weight=").append(fileNameStr.substring(0, 3));
                    query.append("&italic=1.0");
                }
                query.append("&besteffort=true");
                // String.valueOf on a JsonElement gives its JSON text, quotes included, so the
                // quotes are stripped: "\"Foo-Bold\"" becomes Foo-Bold.
                String familyName = String.valueOf(fileName.getValue().getAsJsonArray().get(0)).replaceAll("\"","");
                // The typeface is stored under the file name, which matches what getFileName
                // returns for later lookups.
                makeFontRequest(context, query.toString(), new CustomFontRequestCallback(context, familyName, requestQueue));
            }
        }
    }
    private static void makeFontRequest(Context context, String queryString, CustomFontRequestCallback callback) {
        // The certificate array lets the framework check the provider package's signature before
        // trusting its fonts.
        FontsContractCompat.requestFont(context, new FontRequest("com.google.android.gms.fonts",
                "com.google.android.gms",
                queryString,
                R.array.com_google_android_gms_fonts_certs),
                callback, getHandlerThreadHandler());
    }
    private static Handler getHandlerThreadHandler() {
        // The thread named "fonts" is created on first use, and every later request reuses its
        // looper.
        if (mHandler == null) {
            HandlerThread handlerThread = new HandlerThread("fonts");
            handlerThread.start();
            mHandler = new Handler(handlerThread.getLooper());
        }
        return mHandler;
    }

    /**
     * Reads the stream line by line, ending each line with '\n'. On an IOException it returns
     * whatever was read so far, and it closes the stream in every case.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static String  getFileName(String fontName, Fields.PortionField.FontWeight weight, Boolean isitalic){
        String weightStr = "400";
        if(weight!=null)
            weightStr = String.valueOf((weight.getNumber() <= 3 ? (weight.getNumber() + 1) : weight.getNumber()) * 100);
        if(isitalic)
            weightStr = weightStr+"i";
        return fetchFileName(fontName, weightStr);
    }

    /**
     * Looks for a style key equal to the weight. If none matches, it retries once with "400". It
     * returns null when the catalogue or family is missing, or when "400" is absent too.
     */
    private static String fetchFileName(String fontName, String weight){
        if(fontJsonObject!=null) {
            JsonObject fontObject = fontJsonObject.getAsJsonObject(fontName);
            if (fontObject != null) {
                for (Map.Entry<String, JsonElement> fileName : fontObject.getAsJsonObject("styles").entrySet()) {
                    if (fileName.getKey().equals(weight)) {
                        return String.valueOf(fileName.getValue().getAsJsonArray().get(0)).replaceAll("\"", "");
                    }
                }
                // Checking for "400" stops the recursion after a single fallback.
                return "400".equals(weight) ? null : fetchFileName(fontName, "400");
            }
        }
        return  null;
    }

    /**
     * Collects the first file name of every style of the family, in the catalogue's order.
     */
    public static ArrayList<String> getFontList(String fontName) {
        ArrayList<String> fontList = new ArrayList<>();
        JsonObject fontObject = fontJsonObject.getAsJsonObject(fontName);
        for (Map.Entry<String, JsonElement> fileName : fontObject.getAsJsonObject("styles").entrySet()) {
            fontList.add(String.valueOf(fileName.getValue().getAsJsonArray().get(0)).replaceAll("\"", ""));
        }
        return fontList;
    }
}

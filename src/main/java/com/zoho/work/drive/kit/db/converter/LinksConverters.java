/*
 * Converts a JSON API Links object into a flat JSON string keyed by the standard link names, and
 * rebuilds a Links object from such a string. The writer copies each non-null link the getters
 * return. The reader turns each present string value into a Link and collects them into a map that
 * backs the new Links. Null input and JSON errors are logged and answered with null.
 */
package com.zoho.work.drive.kit.db.converter;

import android.util.Log;

import com.github.jasminb.jsonapi.Link;
import com.github.jasminb.jsonapi.Links;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LinksConverters {

    /**
     * Writer and reader share these key strings. The previous link is stored under "prev", the
     * JSON API member name, not under "previous".
     */
    public static final String LINKS_SELF = "self";
    public static final String LINKS_FIRST = "first";
    public static final String LINKS_LAST = "last";
    public static final String LINKS_PREVIOUS = "prev";
    public static final String LINKS_NEXT = "next";
    public static final String LINKS_RELATED = "related";

    /**
     * Writes only the links that are non-null, so a Links with no links gives "{}". The stored
     * value is the object each getter returns. When serializing, org.json writes a value that is
     * not a JSON type, number, boolean or string as the text of its toString().
     */
    public static String createLinksJsonString(Links linksObject)
    {
        if(linksObject == null)
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----LinksConverters----", "-----Check LinksConverters createLinksJsonString Links NULL-------");
            return null;
        }
        try
        {
            JSONObject linkJSONObject = new JSONObject();
            if (linksObject.getPrevious() != null) {
                linkJSONObject.put(LINKS_PREVIOUS, linksObject.getPrevious());
            }
            if (linksObject.getFirst() != null) {
                linkJSONObject.put(LINKS_FIRST, linksObject.getFirst());
            }
            if (linksObject.getNext() != null) {
                linkJSONObject.put(LINKS_NEXT, linksObject.getNext());
            }
            if (linksObject.getLast() != null) {
                linkJSONObject.put(LINKS_LAST, linksObject.getLast());
            }
            if (linksObject.getSelf() != null) {
                linkJSONObject.put(LINKS_SELF, linksObject.getSelf());
            }
            if (linksObject.getRelated() != null) {
                linkJSONObject.put(LINKS_RELATED, linksObject.getRelated());
            }
            return linkJSONObject.toString();
        }
        catch (Exception exception)
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----LinksConverters----", "-----Check LinksConverters createLinksJsonString Exception:"+exception.toString());
        }
        return null;

    }

    /**
     * Rebuilds Links from text made by createLinksJsonString, or from any JSON object with the
     * same keys. Each present key is read with getString and wrapped in a new Link, and unknown
     * keys are ignored. Text containing none of the six keys yields a Links backed by an empty
     * map, not null.
     */
    public static Links setLinksObject(String linkJsonString)
    {
        if(linkJsonString == null)
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----LinksConverters----", "-----Check LinksConverters setLinksObject NULL--------");
            return null;
        }
        // The map is filled under the same names the writer used and is handed to the Links
        // constructor only after all six keys are checked.
        Map<String,Link> linksMap = new HashMap<>();
        try {
            JSONObject linkJsonObject = new JSONObject(linkJsonString);
            if(linkJsonObject.has(LINKS_PREVIOUS))
            {
                // getString turns any non-null value into text, so a nested object under this key
                // would reach the Link constructor as its JSON text.
                Link previousLink = new Link(linkJsonObject.getString(LINKS_PREVIOUS));
                linksMap.put(LINKS_PREVIOUS, previousLink);
            }
            if(linkJsonObject.has(LINKS_FIRST))
            {
                Link firstLink = new Link(linkJsonObject.getString(LINKS_FIRST));
                linksMap.put(LINKS_FIRST, firstLink);
            }
            if(linkJsonObject.has(LINKS_NEXT))
            {
                Link nextLink = new Link(linkJsonObject.getString(LINKS_NEXT));
                linksMap.put(LINKS_NEXT, nextLink);
            }
            if(linkJsonObject.has(LINKS_LAST))
            {
                Link lastLink = new Link(linkJsonObject.getString(LINKS_LAST));
                linksMap.put(LINKS_LAST, lastLink);
            }
            if(linkJsonObject.has(LINKS_SELF))
            {
                Link selfLink = new Link(linkJsonObject.getString(LINKS_SELF));
                linksMap.put(LINKS_SELF, selfLink);
            }
            if(linkJsonObject.has(LINKS_RELATED))
            {
                Link relatedLink = new Link(linkJsonObject.getString(LINKS_RELATED));
                linksMap.put(LINKS_RELATED, relatedLink);
            }
            Links linksObject = new Links(linksMap);
            return linksObject;
        } catch (JSONException exception) {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----LinksConverters----", "-----Check LinksConverters parseLinkJson JSONException:"+exception.toString());
            exception.printStackTrace();
        }
        // Null here means the text could not be parsed or a value could not be read as a string.
        return null;

    }
}

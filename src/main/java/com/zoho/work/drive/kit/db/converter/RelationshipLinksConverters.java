/*
 * Gives relationship links the same JSON round trip that LinksConverters provides, with identical
 * key names. It uses the same writer that skips nulls and the same reader that builds a map, so
 * text written by either class can be read by the other. Null input is logged and yields null, as
 * does a JSON failure. Other exceptions during reading are not caught.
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

public class RelationshipLinksConverters {

    /**
     * These names must stay equal to the ones in LinksConverters for the two classes to read each
     * other's output; "prev" is the JSON API name for the previous link.
     */
    public static final String LINKS_SELF = "self";
    public static final String LINKS_FIRST = "first";
    public static final String LINKS_LAST = "last";
    public static final String LINKS_PREVIOUS = "prev";
    public static final String LINKS_NEXT = "next";
    public static final String LINKS_RELATED = "related";

    /**
     * Copies each non-null link returned by the Links getters into a new JSONObject under its key
     * and returns the text. A Links with no links produces "{}", and a null Links produces null.
     */
    public static String createLinksJsonString(Links linksObject)
    {
        if(linksObject == null)
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----RelationshipLinksConverters----", "-----Check RelationshipLinksConverters createLinksJsonString Links NULL-------");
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

            // The text is built only after all six getters are checked, so a failure part-way
            // yields null rather than partial JSON.
            return linkJSONObject.toString();
        }
        catch (Exception exception)
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----RelationshipLinksConverters----", "-----Check RelationshipLinksConverters createLinksJsonString Exception:"+exception.toString());
        }
        return null;

    }

    /**
     * Each key present in the text becomes a Link built from that key's string value and is stored
     * in a map under the same key. The map then backs a new Links. Keys absent from the text are
     * simply not in the map, and unknown keys are ignored.
     */
    public static Links setLinksObject(String linkJsonString)
    {
        if(linkJsonString == null)
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----RelationshipLinksConverters----", "-----Check RelationshipLinksConverters setLinksObject NULL--------");
            return null;
        }
        Map<String,Link> linksMap = new HashMap<>();
        try {
            // Text that is not a JSON object makes this constructor throw JSONException, which the
            // catch below turns into null.
            JSONObject linkJsonObject = new JSONObject(linkJsonString);
            if(linkJsonObject.has(LINKS_PREVIOUS))
            {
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
            PrintLogUtils.getInstance().printLog(Log.DEBUG,"----RelationshipLinksConverters----", "-----Check RelationshipLinksConverters parseLinkJson JSONException:"+exception.toString());
            exception.printStackTrace();
        }
        return null;

    }
}

/*
 * Stores a ViewPreferenceInfo's sort field, sort order, filter and layout as a four-key JSON
 * string, and reads such a string back into a new ViewPreferenceInfo through its setters. Null
 * getter values are left out. On reading, a setter is called only when its key exists, so unset
 * values stay unset across the round trip. Null input or any exception is logged and gives null.
 */
package com.zoho.work.drive.kit.db.converter;

import android.util.Log;

import com.zoho.teamdrive.sdk.util.ViewPreferenceInfo;
import com.zoho.work.drive.kit.utils.PrintLogUtils;

import org.json.JSONObject;

public class ViewPreferenceConverter
{
    public static String sortBy = "sortBy";
    public static String sortOrder = "sortOrder";
    /**
     * The filter value is written and read under this key exactly as spelled. Changing it would
     * make strings written earlier lose their filter when read back.
     */
    public static String filteredy = "filteredy";
    public static String layout = "layout";


    /**
     * The null check sits inside the try here, unlike in the other converters, but the outcome is
     * the same: a logged null.
     */
    public static String createViewPreferenceJson(ViewPreferenceInfo viewPreferenceInfo)
    {
        try
        {
            if (viewPreferenceInfo == null)
            {
                PrintLogUtils.getInstance().printLog(Log.DEBUG, "----ViewPreferenceConverter----", "-----Check ViewPreferenceConverter createViewPreferenceJson viewPreferenceInfo NULL-------");
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            if(viewPreferenceInfo.getSortBy() != null)
            {
                jsonObject.put(sortBy, viewPreferenceInfo.getSortBy());
            }
            if(viewPreferenceInfo.getSortOrder() != null)
            {
                jsonObject.put(sortOrder, viewPreferenceInfo.getSortOrder());
            }
            if(viewPreferenceInfo.getFilteredBy() != null)
            {
                jsonObject.put(filteredy, viewPreferenceInfo.getFilteredBy());
            }
            if(viewPreferenceInfo.getLayout() != null)
            {
                jsonObject.put(layout, viewPreferenceInfo.getLayout());
            }

            // When every getter returns null, the result is "{}" rather than null.
            return jsonObject.toString();
        }
        catch (Exception e)
        {
            // Any exception from put or from a getter is logged here and the method returns null.
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "----ViewPreferenceConverter----", "-----Check ViewPreferenceConverter createLinksJsonstatic String Exception:"+e.toString());
        }
        return null;
    }

    /**
     * Each present key is read with getString, which turns non-string JSON values into text. For
     * example, a stored number 2 reaches the setter as "2".
     */
    public static ViewPreferenceInfo setViewPreferenceInfoObject(String viewPreferenceInfoJson)
    {
        if (viewPreferenceInfoJson == null)
        {
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "----ViewPreferenceConverter----", "-----Check ViewPreferenceConverter setViewPreferenceInfoObject String NULL-------");
            return null;
        }
        try
        {
            JSONObject viewPreferenceInfoJsonObject = new JSONObject(viewPreferenceInfoJson);
            // Created only after the text parses, so malformed input never yields an object.
            ViewPreferenceInfo viewPreferenceInfoNew = new ViewPreferenceInfo();
            if(viewPreferenceInfoJsonObject.has(sortBy))
            {
                viewPreferenceInfoNew.setSortBy(viewPreferenceInfoJsonObject.getString(sortBy));
            }
            if(viewPreferenceInfoJsonObject.has(sortOrder))
            {
                viewPreferenceInfoNew.setSortOrder(viewPreferenceInfoJsonObject.getString(sortOrder));
            }
            if(viewPreferenceInfoJsonObject.has(filteredy))
            {
                viewPreferenceInfoNew.setFilteredBy(viewPreferenceInfoJsonObject.getString(filteredy));
            }
            if(viewPreferenceInfoJsonObject.has(layout))
            {
                viewPreferenceInfoNew.setLayout(viewPreferenceInfoJsonObject.getString(layout));
            }
            return viewPreferenceInfoNew;
        }
        catch (Exception exception)
        {
            // Catches every exception, so a failure inside any setter also makes the whole method
            // return null.
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "----ViewPreferenceConverter----", "-----Check ViewPreferenceConverter parseLinkJson JSONException:"+exception.toString());
        }
        return null;
    }

}

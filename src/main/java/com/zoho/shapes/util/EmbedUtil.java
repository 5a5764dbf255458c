/*
 * Turns an embedded media entry's structured URL into a URL string when the site is YouTube or
 * Dailymotion, and returns null for any other site or when no site is set.
 */
package com.zoho.shapes.util;

import com.zoho.common.URLProtos;
import com.zoho.shapes.NonVisualPropsProtos.NonVisualProps;

public class EmbedUtil {
    /**
     * The site decides which helper runs; both helpers read the URL held by the embed object.
     */
    public static String getembedURL(NonVisualProps.EmbedFile embeddedmedia){
        NonVisualProps.EmbedFile.EmbedObject embedObject = embeddedmedia.getEmbedObject();
        if(embeddedmedia.hasSite()){
            NonVisualProps.EmbedFile.EmbeddedSite embedSite = embeddedmedia.getSite();
            if(embedSite.equals(NonVisualProps.EmbedFile.EmbeddedSite.YOUTUBE)){
                return getYoutubeEmbed(embedObject.getUrl());
            }
            if(embedSite.equals(NonVisualProps.EmbedFile.EmbeddedSite.DAILYMOTION)){
                return getDailyMotionEmbed(embedObject.getUrl());
            }
        }
        return null;
    }

    private static String getDailyMotionEmbed(URLProtos.URL url) {
        String embedURL;
        String main = null;
        String scheme = url.getScheme().toString().toLowerCase();
        if(url.getDomain().hasMain()){
            main = url.getDomain().getMain().toString().toLowerCase().replace("_",".");
            if(url.getDomain().hasSub()){
                main = url.getDomain().getSub().toLowerCase()+"."+main;
            }else{
                main = "www."+main;
            }

        }
        embedURL = scheme+"://"+main+(url.hasPath()?url.getPath():"");
        return embedURL;
    }

    private static String getYoutubeEmbed(URLProtos.URL url) {
        String embedURL;
        String main = null;
        String scheme = url.getScheme().toString().toLowerCase();
        if(url.getDomain().hasMain()){
            main = url.getDomain().getMain().toString().toLowerCase().replace("_",".");
            if(url.getDomain().hasSub()){
                main = url.getDomain().getSub().toLowerCase()+"."+main;
            }else{
                main = "www."+main;
            }

        }

        embedURL = scheme+"://"+main+(url.hasPath()?url.getPath():"");
        return embedURL;
    }
}

package com.zoho.writer.editormodule;

import java.util.HashMap;

public class Constants {
    
    public enum REQUESTCODES{
        PLAYSTORE_INSTALL(1),
        OPEN_EDITOR(2),
        FILE_CHOOSER(3);
    	
    	private int value;
    	
    	private REQUESTCODES(int value){
		   this.value = value;
    	}
    	public int getValue() {
           return this.value;
        }
    }
    
    
    protected static final String ZOHO_WRITER_PACKAGE = "com.zoho.writer";
	
    public static final String TAG_WEBFILE_CONTENT_FETCHING_TASK = "WEBFILE CONTENT FETCHING TASK ";
    
    public static final String FILE_STYLE_FORMAT = "styles";
    
    public static final String CREATE_NEW_FILE_CONTENT = "{\"content\":\"\\u0003\\n\\u0003\\n\\u0003\\n\",\"sync_revision\":0,\"defaults\":{\"autolink\":\"1\",\"colsp\":\"0.5in\",\"AUDIO\":\"1\",\"bannerver\":\"0.9\",\"autosmartquotes\":\"0\",\"ht\":\"0.5in\",\"type\":\"body\",\"hideruler\":\"false\",\"smarttoolbar\":\"0\",\"savver\":\"1\",\"autocaps\":\"1\",\"sp_flagrepeatedword\":\"true\",\"splang\":\"locale\",\"mb\":\"1in\",\"SOUNDPREF\":\"cuckoo\",\"bgc\":\"rgb(255, 255, 255)\",\"autocaps_days\":\"1\",\"pasteOptions\":\"0\",\"ml\":\"1in\",\"inspl\":\"true\",\"ds_pref\":\"1\",\"comm\":\"1\",\"tc_isEnabled\":\"false\",\"pgbrk\":\"1\",\"mr\":\"1in\",\"mm_removeBlankLines\":\"true\",\"mt\":\"1in\",\"or\":\"Portrait\",\"theme\":{\"color\":{\"accent2\":\"rgb(245,194,1)\",\"accent3\":\"rgb(82,109,176)\",\"accent4\":\"rgb(152,154,172)\",\"accent5\":\"rgb(220,89,36)\",\"accent6\":\"rgb(180,179,146)\",\"light2\":\"rgb(200,200,177)\",\"light1\":\"rgb(255,255,255)\",\"accent1\":\"rgb(122,122,122)\",\"hlink\":\"rgb(204,153,0)\",\"name\":\"Default\",\"dark1\":\"rgb(0,0,0)\",\"folHlink\":\"rgb(150,150,150)\",\"dark2\":\"rgb(209,40,46)\"},\"font\":{\"minor\":{\"latin\":\"arial,helvetica,sans-serif\"},\"name\":\"Default\",\"major\":{\"latin\":\"arial black,avant garde\"}},\"name\":\"Default\",\"fmtScheme\":{\"fill\":{\"opactity\":\"0.4\",\"color\":\"rgb(255,0,0)\",\"type\":\"solid\",\"gradient\":[]},\"name\":\"Default\",\"line\":{\"color\":\"rgb(255,0,0)\",\"width\":\"1px\",\"type\":\"dash\"},\"effects\":{\"reflection\":{\"distance\":\"2\",\"opacity\":\"0.5\",\"radius\":\"30\"},\"shadow\":{\"distance\":\"2\",\"color\":\"rgb(255,0,0)\",\"angle\":\"30\"},\"bgfill\":{\" img\":\"\"}}}},\"styles\":{\"char\":{\"3\":{\"fgc\":\"zwaccent3\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"2\":{\"fgc\":\"zwaccent2\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"1\":{\"fgc\":\"zwaccent1\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"7\":{\"fgc\":\"zwaccent2\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"6\":{\"fgc\":\"zwaccent6\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"5\":{\"fgc\":\"zwaccent5\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"4\":{\"fgc\":\"zwaccent4\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"}},\"shape\":{},\"table\":{},\"para\":{\"h8\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h9\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h103\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h5\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"fw\":\"bold\",\"ff\":\"zwmajor\",\"size\":\"10\"}},\"h104\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h4\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h105\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h7\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h106\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h6\":{\"textFormat\":{\"fgc\":\"zwaccent1*50\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"10\"}},\"h1\":{\"textFormat\":{\"fgc\":\"zwaccent1*75\",\"fw\":\"bold\",\"ff\":\"zwmajor\",\"size\":\"18\"}},\"h0\":{\"textFormat\":{\"ff\":\"zwminor\",\"size\":11},\"ls\":\"1.2\"},\"h3\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"fw\":\"bold\",\"ff\":\"zwmajor\",\"size\":\"12\"}},\"h101\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h2\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"fw\":\"bold\",\"ff\":\"zwmajor\",\"size\":\"14\"}},\"h102\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}}}},\"autolist\":\"1\",\"autocomplete\":\"1\",\"un\":\"in\",\"autocorrects\":\"{\\\"-->\\\":{\\\"value\\\":\\\"\u2192\\\",\\\"tobeEnabled\\\":0},\\\"<->\\\":{\\\"value\\\":\\\"\u2194\\\",\\\"tobeEnabled\\\":0},\\\"==>\\\":{\\\"value\\\":\\\"\u21d2\\\",\\\"tobeEnabled\\\":0},\\\"(tm)\\\":{\\\"value\\\":\\\"\u2122\\\",\\\"tobeEnabled\\\":0},\\\"(c)\\\":{\\\"value\\\":\\\"\u00a9\\\",\\\"tobeEnabled\\\":0},\\\"3/4\\\":{\\\"value\\\":\\\"\u00be\\\",\\\"tobeEnabled\\\":0},\\\"<==\\\":{\\\"value\\\":\\\"\u21d0\\\",\\\"tobeEnabled\\\":0},\\\"<=>\\\":{\\\"value\\\":\\\"\u21d4\\\",\\\"tobeEnabled\\\":0},\\\"--\\\":{\\\"value\\\":\\\"\u2014\\\",\\\"tobeEnabled\\\":0},\\\"<--\\\":{\\\"value\\\":\\\"\u2190\\\",\\\"tobeEnabled\\\":0},\\\" - \\\":{\\\"value\\\":\\\"\u2013\\\",\\\"tobeEnabled\\\":0},\\\"1/2\\\":{\\\"value\\\":\\\"\u00bd\\\",\\\"tobeEnabled\\\":0},\\\"1/4\\\":{\\\"value\\\":\\\"\u00bc\\\",\\\"tobeEnabled\\\":0},\\\"(r)\\\":{\\\"value\\\":\\\"\u00ae\\\",\\\"tobeEnabled\\\":0}}\",\"fb\":\"0.5in\",\"sp_ignorenumbered\":\"true\",\"NotifyRule\":\"3\",\"showchatbar\":\"false\",\"sp_ignoreuppercase\":\"true\",\"SORTBY\":\"LastModified\",\"autocaps_correct\":\"0\",\"show_non_printing_char\":\"false\",\"pw\":\"8.5in\",\"view\":\"Fixed View\",\"ph\":\"11in\",\"cc\":\"1\",\"ps\":\"Letter\",\"tps\":\"0.5in\"},\"sections\":[{\"sid\":1,\"hftype\":1,\"st\":1,\"si\":\"1\"},{\"sid\":3,\"hftype\":3,\"st\":3,\"si\":\"3\"}],\"rev\":0,\"sync_version\":1,\"base_versioninfo\":{\"content\":\"\\u0003\\n\\u0003\\n\\u0003\\n\",\"base_version\":\"1.0\",\"styles\":[{\"sid\":\"main\",\"type\":\"section\"},{\"type\":\"paragraph\"},{\"sid\":1,\"hftype\":1,\"st\":1,\"type\":\"section\"},{\"type\":\"paragraph\"},{\"sid\":3,\"hftype\":3,\"st\":3,\"type\":\"section\"},{\"type\":\"paragraph\"}]},\"styles\":[{\"sid\":\"main\",\"type\":\"section\"},{\"type\":\"paragraph\"},{\"sid\":1,\"hftype\":1,\"st\":1,\"type\":\"section\"},{\"type\":\"paragraph\"},{\"sid\":3,\"hftype\":3,\"st\":3,\"type\":\"section\"},{\"type\":\"paragraph\"}],\"ver\":1}";
    
    public static final String WEBDOC_GETCONTENT = "sharecontent";
    
    public static final String OWNED = "OWNED";
    
    public static final String SHARED_READONLY = "SHARED_READONLY";
    
    public static final String SHARED_READWRITE = "SHARED_READWRITE";
    
    public static final String SHARED_COOWNER = "SHARED_COOWNER";
    
    public static final String SHARED_READCOMMENT = "SHARED_READCOMMENT";

    public static final String  PLACEHOLDER_ZOHO = "Zoho";
    
    public static final String  PLACEHOLDER_WRITER = "Zoho Writer";
    
    public static final String SRC = "src";
        
    public static final String ANDROID_SRC = "a_src";
    
    public static HashMap<String, Integer> shareTypes = new HashMap<String, Integer>();
    
    static{
    	shareTypes.put(OWNED, 0);
    	shareTypes.put(SHARED_READONLY, 1);
    	shareTypes.put(SHARED_READWRITE, 2);
    	shareTypes.put(SHARED_COOWNER, 3);
    	shareTypes.put(SHARED_READCOMMENT, 4);
    }
    
    
}

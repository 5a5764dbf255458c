/*
 * Sorts files into integer category codes and MIME type strings, and answers a yes/no sheet check,
 * from two strings: a type name such as writer or zohosheet, and a second value (the mime_type
 * parameter) that the code compares against extensions such as xls or docx. getFileExtensionType
 * walks an ordered chain of case-insensitive tests in which the first match wins, then falls back
 * to the developer-file table for extensions it does not list. That table is the JSON text in
 * supportedDevFilesStr, parsed into the shared static supportedDevFiles on the first call that
 * needs it and reused afterwards. isDeveloperFiles, getDeveloperFileExtension and getFileMIMEType
 * consult that same object, and every method writes a debug log line through PrintLogUtils for its
 * result.
 */
package com.zoho.work.drive.kit.utils;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so callers use it without an instance; the one piece of shared state
 * is the lazily parsed supportedDevFiles object.
 */
public class FileExtensionUtils {

    // Parsed lazily from supportedDevFilesStr: extension -> language name
    private static JSONObject supportedDevFiles;

    /**
     * Same string that getFileMIMEType's map returns for the key pptx.
     */
    public static final String PPTX_MIME_TYPE = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    /**
     * Same string that getFileMIMEType's map returns for the key xlsx.
     */
    public static final String XLSX_MIME_TYPE = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    /**
     * Used as the fileType guard for the apk, jar, aar, flac, zip, tif/tiff and epub branches, so
     * those extensions only get their own codes when the type is exactly file, ignoring case.
     */
    public static final String DOCS_FILE_TYPE_FILE = "file";


    /**
     * Returns an integer category code, with 3999 as the unknown result. When the extension is
     * empty, the type name alone decides; otherwise the extension and type are tested in a fixed
     * order where earlier branches shadow later ones. Most tests use equalsIgnoreCase, but the
     * final developer-table lookup is case-sensitive.
     */
    public static int getFileExtensionType(String fileType, String mime_type) {

        // Both arguments null gives unknown here. A null fileType alone is treated as an empty
        // string for the comparisons below.
        if (fileType == null && mime_type == null) {

            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType NULL FILE_TYPE_UNKNOWN-------");

            // 3999 is the same code returned by the two other fall-throughs, so callers cannot
            // tell a null pair apart from an unrecognised one.
            return 3999;
        }
        if (fileType == null) {
            fileType = "";
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType:" +fileType+":"+ mime_type);
        // Both null and "" count as empty here. An empty extension with a type other than these
        // four names drops out of the if chain and reaches the 3999 at the end of the method.
        if (TextUtils.isEmpty(mime_type)) {
            if (fileType.equalsIgnoreCase("zohosheet") || fileType.equalsIgnoreCase("spreadsheet")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZOHO_SHEET 1-------");
                return 3001;
            } else if (fileType.equalsIgnoreCase("zohoshow") || fileType.equalsIgnoreCase("presentation")) {
                if ("txt".equalsIgnoreCase(mime_type)){
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_DOCUMENT 1:" +fileType+":"+ mime_type);
                    return 3010;
                }
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZOHO_SHOW 1-------");
                return 3003;
            } else if (fileType.equalsIgnoreCase("writer")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZOHO_WRITER 1-------");
                return 3002;
            } else if (fileType.equalsIgnoreCase("folder")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_FOLDER 1-------");
                return 3014;
            }
        } else if (!TextUtils.isEmpty(mime_type)) {
            // Must stay ahead of the sheet list below, which also contains csv: zohosheet with csv
            // gives 3019, while file with csv gives 3001.
            if (fileType.equalsIgnoreCase("zohosheet") && mime_type.equalsIgnoreCase("csv")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_CSV-------");
                return 3019;
            } else if (mime_type.equalsIgnoreCase("xls") || mime_type.equalsIgnoreCase("xlsx") || mime_type.equalsIgnoreCase("xlsm") ||
                    mime_type.equalsIgnoreCase("sxc") || mime_type.equalsIgnoreCase("ods") || mime_type.equalsIgnoreCase("csv") ||
                    mime_type.equalsIgnoreCase("tsv") || mime_type.equalsIgnoreCase("zsheet")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZOHO_SHEET 2-------");
                return 3001;
            } else if (mime_type.equalsIgnoreCase("show") || mime_type.equalsIgnoreCase("ppt")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZOHO_SHOW 2-------");
                return 3003;
            } else if (fileType.equalsIgnoreCase("zohoshow") && mime_type.equalsIgnoreCase("zslides")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZOHO_SHOW 3 zslides-------");
                return 3003;
            } else if ((fileType.equalsIgnoreCase("presentation")) || (mime_type.equalsIgnoreCase("pptx"))) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType pptx:" + fileType+":"+ mime_type);
                return 3003;
            } else if (mime_type.equalsIgnoreCase("zw") || mime_type.equalsIgnoreCase("docx") || mime_type.equalsIgnoreCase("doc")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZOHO_WRITER 2-------");
                return 3002;
            } else if (fileType.equalsIgnoreCase("writer") && mime_type.equalsIgnoreCase("zwriter")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZOHO_WRITER 3:" + fileType+":"+ mime_type);
                return 3002;
            } else if (mime_type.equalsIgnoreCase("odt")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ODT:" + fileType+":"+ mime_type);
                return 3022;
            } else if (fileType.equalsIgnoreCase(DOCS_FILE_TYPE_FILE) && mime_type.equalsIgnoreCase("apk")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_APK:" + fileType+":"+ mime_type);
                return 3016;
            } else if (fileType.equalsIgnoreCase(DOCS_FILE_TYPE_FILE) && mime_type.equalsIgnoreCase("jar")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_JAR:" + fileType+":"+ mime_type);
                return 3017;
            } else if (fileType.equalsIgnoreCase(DOCS_FILE_TYPE_FILE) && mime_type.equalsIgnoreCase("aar")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_EXECUTABLE_FILES:" + fileType+":"+ mime_type);
                return 3009;
            } else if (fileType.equalsIgnoreCase("image") || fileType.equalsIgnoreCase("jpg") ||
                    fileType.equalsIgnoreCase("jpeg") || fileType.equalsIgnoreCase("gif") ||
                    fileType.equalsIgnoreCase("png") || mime_type.equalsIgnoreCase("HEIC")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_IMAGE:" + fileType+":"+ mime_type);
                return 3006;
            } else if ((fileType.equalsIgnoreCase(DOCS_FILE_TYPE_FILE)) && mime_type.equalsIgnoreCase("flac")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_AUDIO FLAC:" + fileType+":"+ mime_type);
                return 3023;
            } else if ((fileType.equalsIgnoreCase("audio")) && mime_type.equalsIgnoreCase("m4a")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_AUDIO M4A:" + fileType+":"+ mime_type);
                return 3023;
            } else if (fileType.equalsIgnoreCase("video") || fileType.equalsIgnoreCase("mp4") ||
                    fileType.equalsIgnoreCase("mkv") || fileType.equalsIgnoreCase("avi") ||
                    fileType.equalsIgnoreCase("m4p") || fileType.equalsIgnoreCase("3gp") ||
                    fileType.equalsIgnoreCase("flv")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_VIDEO:" + fileType+":"+ mime_type);
                return 3007;
            } else if (fileType.equalsIgnoreCase("audio") || fileType.equalsIgnoreCase("mp3") ||
                    fileType.equalsIgnoreCase("wma") || fileType.equalsIgnoreCase("wav") ||
                    fileType.equalsIgnoreCase("ra") || fileType.equalsIgnoreCase("mid")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_AUDIO:" + fileType+":"+ mime_type);
                return 3008;
            } else if (fileType.equalsIgnoreCase("pdf") || fileType.equalsIgnoreCase("ps") ||
                    fileType.equalsIgnoreCase("eps")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_PDF:" + fileType+":"+ mime_type);
                return 3005;
            } else if (fileType.equalsIgnoreCase("writer") && mime_type.equalsIgnoreCase("txt")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZOHO_WRITER 4:" + fileType+":"+ mime_type);
                return 3002;
            } else if (fileType.equalsIgnoreCase("txt") || mime_type.equalsIgnoreCase("txt")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_DOCUMENT 2:" + fileType+":"+ mime_type);
                return 3011;
            } else if (fileType.equalsIgnoreCase(DOCS_FILE_TYPE_FILE) && mime_type.equalsIgnoreCase("zip")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_ZIP:" + fileType+":"+ mime_type);
                return 3015;
            } else if (fileType.equalsIgnoreCase("docs") && mime_type.equalsIgnoreCase("rtf")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_RTF:" + fileType+":"+ mime_type);
                return 3018;
            } else if (fileType.equalsIgnoreCase("writer") && mime_type.equalsIgnoreCase("rtf")) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_RTF:" + fileType+":"+ mime_type);
                return 3018;
            } else if ((fileType.equalsIgnoreCase(DOCS_FILE_TYPE_FILE)) && mime_type.equalsIgnoreCase("tif") || (fileType.equalsIgnoreCase(DOCS_FILE_TYPE_FILE)) && mime_type.equalsIgnoreCase("tiff")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_IMAGE TIFF:" + fileType+":"+ mime_type);
                return 3020;
            } else if ((fileType.equalsIgnoreCase("writer")) && mime_type.equalsIgnoreCase("html")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType FILE_TYPE_HTML:" + fileType+":"+ mime_type);
                return 3021;
            } else if ((fileType.equalsIgnoreCase(DOCS_FILE_TYPE_FILE)) && mime_type.equalsIgnoreCase("epub")) {
                PrintLogUtils.getInstance().printLog(1, "", "----Check FileExtensionUtils getFileExtensionType EPUB:" + fileType+":"+ mime_type);
                return 3024;
            } else {
                // Reached by every non-empty extension not claimed above. For example, file with
                // py is a key in the table and returns 3004, while PY is not a key and returns
                // 3999. Because html and xml are also keys, file with html gives 3004 here,
                // whereas writer with html already returned 3021.
                try {
                    // Parsed once and then shared by all four lookups. If the constructor threw,
                    // the field would stay null and the next call would try to parse again.
                    if (supportedDevFiles == null) {
                        supportedDevFiles = new JSONObject(supportedDevFilesStr);
                    }
                    if (supportedDevFiles.has(mime_type)) {
                        PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType isDeveloperFiles 1:" + true + ":" + mime_type);
                        return 3004;
                    }
                } catch (JSONException e) {
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType isDeveloperFiles JSONException:" + e.toString());
                    e.printStackTrace();
                }
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_UNKNOWN 2:" + fileType+":"+ mime_type);
                return 3999;
            }
        }
        // Only reachable from the empty-extension branch, because the non-empty branch returns on
        // every path.
        PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileExtensionType FILE_TYPE_UNKNOWN 3:" + fileType+":"+ mime_type);
        return 3999;
    }

    /**
     * Returns true when the extension is an exact, case-sensitive key of the developer table. For
     * example, ts gives true and TS gives false. A parse failure is logged and treated as false.
     */
    public static boolean isDeveloperFiles(String extension) {
        try {
            if (supportedDevFiles == null) {
                supportedDevFiles = new JSONObject(supportedDevFilesStr);
            }
            if (supportedDevFiles.has(extension)) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils isDeveloperFiles 1:" + true + ":" + extension);
                return true;
            }
        } catch (JSONException e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils isDeveloperFiles JSONException:" + e.toString());
            e.printStackTrace();
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils isDeveloperFiles 2:" + false + ":" + extension);
        return false;
    }

    /**
     * Returns the language name the table maps the extension to, for example rb gives ruby and h
     * gives cpp, or null when the extension is not a key or parsing failed.
     */
    public static String getDeveloperFileExtension(String extension) {
        String devExt;
        try {
            if (supportedDevFiles == null) {
                supportedDevFiles = new JSONObject(supportedDevFilesStr);
            }
            if (supportedDevFiles != null && supportedDevFiles.has(extension)) {
                devExt = supportedDevFiles.getString(extension);
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getDeveloperFileExtension 1:" + extension);
                return devExt;
            }
        } catch (JSONException e) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getDeveloperFileExtension JSONException:" + e.toString());
            e.printStackTrace();
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getDeveloperFileExtension 2:" + extension);
        return null;
    }

    /**
     * Returns a MIME string by looking up the type name first, then the extension, then the
     * developer table, with application/json as the default for everything else, including both
     * arguments being null.
     */
    public static String getFileMIMEType(String fileType, String mime_type) {

        if ((fileType == null) && (mime_type == null)) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileMIMEType NULL 1-------application/json");
            return "application/json";
        }

        // Built fresh on every call. HashMap keys match case-sensitively, so HEIC maps to
        // image/png but heic misses and falls through.
        HashMap<String, String> mime_type_map = new HashMap<>();
        mime_type_map.put("html", "text/html");
        mime_type_map.put("htm", "text/html");
        mime_type_map.put("xml", "text/xml");
        mime_type_map.put("mht", "multipart/related");
        mime_type_map.put("doc", "application/msword");
        mime_type_map.put("odt", "application/x-vnd.oasis.opendocument.text");
        mime_type_map.put("rtf", "application/rtf");
        mime_type_map.put("txt", "text/plain");
        mime_type_map.put("java", "text/plain");
        mime_type_map.put("vcf", "text/plain");
        mime_type_map.put("pdf", "application/pdf");
        mime_type_map.put("gif", "image/gif");
        mime_type_map.put("png", "image/png");
        mime_type_map.put("HEIC", "image/png");
        mime_type_map.put("jpeg", "image/jpeg");
        mime_type_map.put("jpg", "image/jpeg");
        mime_type_map.put("bmp", "image/bmp");
        mime_type_map.put("tif", "image/tiff");
        mime_type_map.put("tiff", "image/tiff");
        mime_type_map.put("mov", "video/quicktime");
        mime_type_map.put("flv", "video/x-flv");
        mime_type_map.put("mp3", "audio/mpeg");
        mime_type_map.put("mpeg", "video/mpeg");
        mime_type_map.put("wav", "audio/wav");
        mime_type_map.put("wmv", "video/x-ms-wmv");
        mime_type_map.put("m4a", "audio/mp4");
        mime_type_map.put("ogv", "video/ogg");
        mime_type_map.put("weba", "audio/webm");
        mime_type_map.put("webm", "video/webm");
        mime_type_map.put("webmv", "video/webm");
        mime_type_map.put("xls", "application/vnd.ms-excel");
        mime_type_map.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        mime_type_map.put("xlsm", "application/vnd.ms-excel.sheet.macroEnabled.12");
        mime_type_map.put("sxc", "application/vnd.sun.xml.calc");
        mime_type_map.put("tsv", "text/tab-separated-values");
        mime_type_map.put("csv", "text/comma-separated-values");
        mime_type_map.put("ods", "application/vnd.oasis.opendocument.spreadsheet");
        mime_type_map.put("ppt", "application/vnd.ms-powerpoint");
        mime_type_map.put("pps", "application/vnd.ms-powerpoint");
        // presentation, document and docs are type names rather than extensions, so a type-name
        // lookup can hit them before the extension is consulted.
        mime_type_map.put("presentation", "application/vnd.ms-powerpoint");
        mime_type_map.put("odp", "application/x-vnd.oasis.opendocument.presentation");
        mime_type_map.put("sxi", "application/vnd.sun.xml.impress");

        mime_type_map.put("document", "application/msword");
        mime_type_map.put("docs", "application/msword");

        mime_type_map.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        mime_type_map.put("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
        mime_type_map.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        mime_type_map.put("zip", "application/zip");
        mime_type_map.put("mpd", "application/dash+xml");

        // The type name wins over the extension: presentation with pptx returns
        // application/vnd.ms-powerpoint, while writer with docx misses on writer and returns the
        // wordprocessingml type for docx.
        if ((fileType != null) && (!fileType.isEmpty()) && mime_type_map.containsKey(fileType)) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileMIMEType 1:" + mime_type_map.get(fileType));
            return mime_type_map.get(fileType);
        } else if ((mime_type != null) && (!mime_type.isEmpty()) && mime_type_map.containsKey(mime_type)) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileMIMEType 2:" + mime_type_map.get(mime_type));
            return mime_type_map.get(mime_type);
        } else {
            // Extensions that are already keys above, such as java, xml, html, htm and mht, return
            // their map value and never reach this table.
            String devExt;
            try {
                if (supportedDevFiles == null) {
                    supportedDevFiles = new JSONObject(supportedDevFilesStr);
                }
                // The value returned here is the table's language name, not a MIME type. For
                // example, py gives python and sh gives bash.
                if (supportedDevFiles.has(mime_type)) {
                    devExt = supportedDevFiles.getString(mime_type);
                    PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileMIMEType DeveloperFiles:" + fileType+"::"+ mime_type+":"+ devExt);
                    return devExt;
                }
            } catch (JSONException e) {
                PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileMIMEType isDeveloperFiles JSONException:" + e.toString());
                e.printStackTrace();
            }
        }
        // Reached when no lookup matched or the table failed to parse.
        PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils getFileMIMEType NULL 2-------application/json");
        return "application/json";
    }

    /**
     * Takes the extension first and the type name second, the reverse of the other methods'
     * parameter order. Returns true when the type is zohosheet (ignoring case), false when the
     * extension is one of the seven listed spreadsheet extensions, and true otherwise, including
     * when both are null. For example, csv with zohosheet gives true, xlsx with file gives false,
     * and pdf with file gives true.
     */
    public static boolean isZohoSheetFile(String mime_type, String fileType) {

        if ((fileType != null) && fileType.equalsIgnoreCase("zohosheet")) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils isZohoSheetFile1:" + true);
            return true;
        } else if (((mime_type != null) && (mime_type.equalsIgnoreCase("xls") || mime_type.equalsIgnoreCase("xlsx") || mime_type.equalsIgnoreCase("xlsm") ||
                mime_type.equalsIgnoreCase("sxc") || mime_type.equalsIgnoreCase("ods") || mime_type.equalsIgnoreCase("csv") ||
                mime_type.equalsIgnoreCase("tsv")))) {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils isZohoSheetFile2:" + false);
            return false;
        } else {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check FileExtensionUtils isZohoSheetFile3:" + true);
            return true;
        }
    }

    /**
     * Maps extensions to language names, and several extensions share one value, for example c,
     * cc, h and hpp all map to cpp. The field is public and not final, but it is read only while
     * supportedDevFiles is still null, so a value assigned after the first successful parse has no
     * effect.
     */
    public static String supportedDevFilesStr="{\"gms\":\"gms\",\"py\":\"python\",\"profile\":\"profile\",\"ruby\":\"ruby\",\"rb\":\"ruby\",\"irb\":\"ruby\",\"rbw\":\"ruby\",\"haml\":\"haml\",\"pl\":\"perl\",\"perl\":\"perl\",\"php\":\"php\",\"php3\":" +
            "\"php\",\"php4\":\"php\",\"php5\":\"php\",\"php6\":\"php\",\"scala\":\"scala\",\"groovy\":\"groovy\",\"gvy\":\"groovy\",\"gy\":\"groovy\",\"gsh\":\"groovy\",\"go\":\"go\",\"golo\":\"golo\",\"gradle\":\"gradle\",\"xml\":\"xml\",\"xhtml\":\"xhtml\"," +
            "\"rss\":\"xml\",\"atom\":\"xml\",\"xsl\":\"xml\",\"plist\":\"xml\",\"lasso\":\"lasso\",\"css\":\"css\",\"scss\":\"scss\",\"less\":\"less\",\"styl\":\"stylus\",\"md\":\"markdown\",\"mkdown\":\"markdown\",\"mkd\":\"markdown\",\"adoc\":\"asciidoc\"," +
            "\"asciidoc\":\"asciidoc\",\"twig\":\"twig\",\"hbs\":\"handlebars\",\"handlebars\":\"handlebars\",\"dust\":\"dust\",\"dst\":\"dust\",\"json\":\"json\",\"nb\":\"mathematica\",\"mma\":\"mathematica\",\"typescript\":\"typescript\",\"ts\":\"typescript\"," +
            "\"coffeescript\":\"coffeescript\",\"coffee\":\"coffeescript\",\"cson\":\"coffeescript\",\"iced\":\"iced\",\"js\":\"javascript\",\"dart\":\"dart\",\"ls\":\"livescript\",\"livescript\":\"livescript\",\"as\":\"actionscript\",\"hx\":\"haxe\"," +
            "\"haxe\":\"haxe\",\"vbs\":\"vbscript\",\"vb\":\"vbnet\",\"proto\":\"protobuf\",\"capnp\":\"capnproto\",\"thrift\":\"thrift\",\"lua\":\"lua\",\"delphi\":\"delphi\"," +
            "\"oxygene\":\"oxygene\",\"java\":\"java\",\"jsp\":\"jsp\",\"jspf\":\"jsp\",\"pde\":\"processing\",\"aj\":\"aspectj\",\"f90\":\"fortran\",\"f95\":\"fortran\",\"irpf90\":\"irpf90\",\"cpp\":\"cpp\",\"c\":\"cpp\",\"cc\":\"cpp\",\"h\":\"cpp\",\"c++\":\"cpp\"," +
            "\"h++\":\"cpp\",\"hpp\":\"cpp\",\"mm\":\"objectivec\",\"objc\":\"objectivec\",\"vala\":\"vala\",\"cs\":\"csharp\",\"fs\":\"fsharp\",\"ml\":\"ocaml\",\"mli\":\"ocaml\",\"d\":\"d\",\"rsl\":\"rsl\",\"rib\":\"rib\",\"mel\":\"mel\",\"sql\":\"sql\",\"st\":\"smalltalk\"," +
            "\"lisp\":\"lisp\",\"clj\":\"clojure\",\"scm\":\"scheme\",\"ss\":\"scheme\",\"ini\":\"ini\",\"diff\":\"diff\",\"dos\":\"dos\",\"bat\":\"bat\",\"cmd\":\"cmd\",\"sh\":\"bash\",\"bash\":\"bash\",\"zsh\":\"bash\",\"mk\":\"makefile\"," +
            "\"mak\":\"makefile\",\"nsis\":\"nsis\",\"nsi\":\"nsis\",\"1c\":\"1c\",\"tex\":\"tex\",\"hs\":\"haskell\",\"elm\":\"elm\",\"erl\":\"erlang\",\"rs\":\"rust\",\"glsl\":\"glsl\",\"applescript\":\"applescript\",\"scpt\":\"applescript\"," +
            "\"vim\":\"vim\",\"bf\":\"brainfuck\",\"ahk\":\"autohotkey\",\"swift\":\"swift\",\"nc\":\"gcode\",\"v\":\"verilog\",\"xq\":\"xpath\",\"xpath\":\"xpath\",\"log\":\"accesslog\",\"prop\":\"prolog\",\"ceylon\":\"ceylon\",\"scad\":\"openscad\",\"armasm\":\"armasm\"," +
            "\"au3\":\"autoit\",\"cr\":\"crystal\",\"properties\":\"apache\",\"conf\":\"apache\",\"al\":\"deluge-ng\",\"alf\":\"deluge-ng\",\"ald\":\"deluge-ng\",\"html\":\"html\",\"htm\":\"html\",\"mht\":\"html\",\"xsd\":\"xsd\"}";



}

/*
 * Defines the integer codes, extension lists and option lists that describe resource and library
 * types, plus two lookups on them. getLibraryOption maps a library code to an option list, and
 * getLibraryType maps a library code to its constant's name. The codes sit in bands: negative ones
 * for groupings such as FILES_GROUP and ALL_LIBRARY, one- and two-digit ones for library kinds,
 * and larger ones for file, embed and storage types. Every member is static and nothing is
 * instantiated.
 */
package com.zoho.work.drive.kit.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WDResourceTypeUtils {

    /**
     * The negative grouping codes are all distinct from one another, so each one identifies a
     * single grouping when compared by value.
     */
    public static final int WORKSPACES = -100;
    public static final int FILES_GROUP = -1000;
    public static final int FILES_GROUP_AND_FOLDERS = -1001;
    public static final int FILES_GROUP_AND_WORKSPACES = -1004;
    public static final int FILES_GROUP_AND_FOLDERS_AND_WORKSPACES = -1002;
    public static final int FILES_GROUP_AND_FOLDERS_AND_TEAMLIBRARIES = -1003;
    public static final int COMMENT = -1007;
    public static final int USER = -1005;
    public static final int VERSION = -1006;
    public static final int PUSH_NOTIFICATION = -1009;
    public static final int GROUP_MEMBERS = -1008;			
    public static final int NOTEBOOK_SUB_RESOURCE_GROUP = -60001;
    /**
     * ALL_LIBRARY is negative and so equals none of the single library codes that follow.
     */
    public static final int ALL_LIBRARY = -5;
    public static final int DOC_LIBRARY = 1;
    public static final int TEMPLATE_LIBRARY = 2;
    public static final int WORKSPACE_LIBRARY = 3;
    public static final int CRM_LIBRARY = 4;
    public static final int WS_ATTACHMENT_LIBRARY = 7;
    public static final int WS_ATTACHMENT_MAIL_MERGE_LIBRARY = 8;
    public static final int NOTEBOOK_LIBRARY = 9;
    public static final int ZOHOPAD_LIBRARY = 10;
    public static final int COVER_LIBRARY = 10;
    public static final int WS_DATA_BACKUP_LIBRARY = 11;
    public static final int WS_TEMPLATE_LIBRARY = 12;
    public static final int WS_TEAM_LIBRARY = 14;
    public static final int TEMP_FILES_LIBRARY = 18;
    public static final int SLIDE_LIBRARY = 24;

    /**
     * The notecard embed codes run consecutively from 60001 to 60008, one per embedded content
     * kind.
     */
    public static final int NOTECARD_IMAGE_EMBED = 60001;
    public static final int NOTECARD_AUDIO_EMBED = 60002;
    public static final int NOTECARD_VIDEO_EMBED = 60003;
    public static final int NOTECARD_TXT_EMBED = 60004;
    public static final int NOTECARD_PDF_EMBED = 60005;
    public static final int NOTECARD_NONNATIVE_WRITER_EMBED = 60006;
    public static final int NOTECARD_NONNATIVE_SHEET_EMBED = 60007;
    public static final int NOTECARD_NONNATIVE_SHOW_EMBED = 60008;

    /**
     * Each default extension is also in its matching list below: docx in WRITERFORMATS, xlsx in
     * SHEETFORMATS and pptx in SHOWFORMATS.
     */
    public static final String WRITER_DEFAULT_FORMAT = "docx";
    public static final String SHEET_DEFAULT_FORMAT = "xlsx";
    public static final String SHOW_DEFAULT_FORMAT = "pptx";

    /**
     * FOLDER, unlike the other scope codes here, is also accepted by getLibraryOption.
     */
    public static final int ENTERPRISE = 501;

    public static final int TEAM = 102;
    public static final int GROUPS = 701;
    public static final int FOLDER = 1001;

    public static final int FORM_NATIVE = 13001;

    public static final int TEMP_ZIP = 50002;

    /**
     * The native, non-native and template document, workbook and presentation codes and the 2501
     * to 2509 media codes lie between these bounds. ZOHOPAD_DOCUMENT 9001, COVER_IMAGE 9002 and
     * NOTEBOOK_DOCUMENT 9003 lie just above the end.
     */
    public static final int FILE_LISTING_RANGE_START = 2000;
    public static final int FILE_LISTING_RANGE_END = 9000;
    /**
     * The document, workbook and presentation families use the 20xx, 21xx and 22xx bands, with
     * final digit 1 for native, 2 for non-native and 4 for template: 2001, 2102 and 2204, for
     * example.
     */
    public static final int DOCUMENT_NATIVE = 2001;
    public static final int WORKBOOK_NATIVE = 2101;
    public static final int PRESENTATION_NATIVE = 2201;
    public static final int DOCUMENT_NON_NATIVE = 2002;
    public static final int DOCUMENT_CMS = 2005;
    public static final int DOCUMENT_MARKETING_AUTO = 2006;		
    public static final int WORKBOOK_NON_NATIVE = 2102;
    public static final int PRESENTATION_NON_NATIVE = 2202;		
    public static final int DOCUMENT_TEMPLATE = 2004;
    public static final int WORKBOOK_TEMPLATE = 2104;
    public static final int PRESENTATION_TEMPLATE = 2204;
    public static final int WRITER_FLOW = 2011;
    public static final int WRITER_FLOW_TEMPLATE = 2012;
    public static final int MAIL_MERGE_CSV = 2103;
    public static final int SLIDE = 2205;
    /**
     * VIDEO is 2502 and AUDIO 2503 though declared in the other order; UNKNOWN 2504 sits in the
     * same band between AUDIO and PDF.
     */
    public static final int IMAGE = 2501;
    public static final int AUDIO = 2503;
    public static final int VIDEO = 2502;
    public static final int PDF = 2505;
    public static final int ZIP = 2506;
    public static final int XBD = 2507;
    public static final int XDW = 2508;
    public static final int XCT = 2509;
    public static final int COVER_IMAGE = 9002;
    public static final int ZOHOPAD_DOCUMENT = 9001;
    public static final int UNKNOWN = 2504;
    public static final int DOCUMENT_PAD = 9501;
    public static final int LIBRARY_IMAGE = 50001;
    public static final int REMOTEAUTH_WORKBOOK = 300001;
    public static final int NOTEBOOK_DOCUMENT = 9003;
    /**
     * These codes step by 1000 per family: 10001 for documents, 11001 for workbooks and 12001 for
     * presentations.
     */
    public static final int GDRIVE_DOCUMENT = 10001;
    public static final int GDRIVE_WORKBOOK = 11001;
    public static final int GDRIVE_PRESENTATION = 12001;
    public static final int THEME_LIBRARY = 22;
    public static final int MACRO_LIBRARY = 23;
    public static final int IMAGE_LIBRARY = 21;

    public static final int SHOW_CHART_WORKBOOK = 21001 ;

    public static final int ZSHOW_THEME = 5001;
    public static final int SHOW_THEME = 400001;

    public static final int TABLES_WORKBOOK = 2111;
    public static final int WRITER_CALENDAR_WORKBOOK = 9510;
    public static final int ARCHIVE_LIBRARY = 101;
    public static final int ATTACHMENT_LIBRARY = 6;
    public static final int CMS_LIBRARY = 16;
    public static final int SALES_BOX_LIBRARY = 17;
    public static final int MARKETING_AUTO_LIBRARY = 19;
    public static final int MYSPACE_LIBRARY = 20;
    public static final int RESELLER_WS_LIBRARY = 15;
    public static final int MAIL_STORAGE = 50003;
    public static final int MAIL_STORAGE_TEMP = 50004;

    /**
     * String keys, not integer codes; VERSIONTYPE is separate from the integer VERSION, which is
     * -1006.
     */
    public static final String GAMIFICATION = "Gamification";

    public static final String SOCIAL = "Social";
    public static final String NICEURL = "NICEURL";

    public static final String FETCH_IMPL = "FETCHIMPL";

    public static final String VERSIONTYPE = "VERSION";

    /**
     * Covers writer, sheet and show extensions but is not the union of the lists below; it lacks
     * pages and numbers, for example. All entries are lower case and List.contains is
     * case-sensitive, so an extension must be lower-cased before a lookup matches.
     */
    public static final List<String> SUPPORTED_OFFICE_SUITE_DOC_TYPES = Collections.unmodifiableList(
            Arrays.asList("doc","docx","rtf","odt","docm","dot","dotm","dotx",
                    "tex","txt","tsv","csv","ods","sxc","xls","xlsx",
                    "xlsm","odp","sxi","ppt","pptx","pps","ppsx"));

    /**
     * Holds DOC_LIBRARY, TEMPLATE_LIBRARY, WORKSPACE_LIBRARY, WS_TEAM_LIBRARY and MYSPACE_LIBRARY
     * as literal numbers, so changing those constants does not change this list.
     */
    public static final List<Integer> LIBRARY_NOTIFY_LIST = Collections.unmodifiableList(
            Arrays.asList(1,2,3,14,20));				

    /**
     * Built from the constant itself, so it follows SHOW_CHART_WORKBOOK if that value changes.
     */
    public static final List<Integer> HIDDEN_SUBRESOURCE_TYPE = Collections.unmodifiableList(
            Arrays.asList(SHOW_CHART_WORKBOOK));

    /**
     * Includes html and htm, so web pages are grouped with the writer formats.
     */
    public static final List<String> WRITERFORMATS = Collections.unmodifiableList(
            Arrays.asList("odt", "sxw", "doc", "docx","wpd","rtf","txt","ds","docm",
                    "dot","dotm","dotx","tex","swx","m","pages", "page", "html", "htm"));

    /**
     * csv and tsv appear here as sheet formats and also in SUPPORTED_OFFICE_SUITE_DOC_TYPES.
     */
    public static final List<String> SHEETFORMATS = Collections.unmodifiableList(
            Arrays.asList("xls", "xlsx", "ods", "sxc", "csv","tsv","xlsm","numbers","xlt"));

    public static final List<String> SHOWFORMATS = Collections.unmodifiableList(
            Arrays.asList("ppt","pps","pptx","ppsx","odp","sxi","key","pot"));

    /**
     * Lists only these five extensions, with both jpeg and jpg; formats such as webp or tiff match
     * none of the image checks that use this list.
     */
    public static final List<String> IMAGEFORMATS = Collections.unmodifiableList(
            Arrays.asList("gif", "png", "jpeg", "bmp", "jpg"));

    public static final List<String> VIDEOFORMATS = Collections.unmodifiableList(
            Arrays.asList("mov", "wmv", "flv", "mpeg", "mpg", "3gp", "3gpp", "mp4", "m4v",
                    "ogv", "webm", "webmv", "avi", "vob","mkv","3g2"));

    public static final List<String> AUDIOFORMATS = Collections.unmodifiableList(
            Arrays.asList("mp3","wav","m4a","ogg","oga","webma","wav"));

    /**
     * A one-element list, so checks against it stay in the same form as the other format lists.
     */
    public static final List<String> PDFFORMATS = Collections.unmodifiableList(
            Arrays.asList("pdf"));

    /**
     * Each option list is copied into a mutable ArrayList, and getLibraryOption returns these same
     * instances. A change made through a returned list is therefore seen by every later caller.
     */
    public static final List<String> DOCLIBOPTION = new ArrayList<String>(Collections.unmodifiableList(
            Arrays.asList("folder", "share", "conversion", "search", "sync", "comment","tags")));
    public static final List<String> TEMPLIBOPTION = new ArrayList<String>(Collections.unmodifiableList(
            Arrays.asList("share", "conversion")));
    public static final List<String> WSLIBOPTION = new ArrayList<String>(Collections.unmodifiableList(
            Arrays.asList("folder", "share", "search")));
    public static final List<String> CRMLIBOPTION = new ArrayList<String>(Collections.unmodifiableList(
            Arrays.asList("folder", "share", "conversion")));
    public static final List<String> ZPADLIBOPTION = new ArrayList<String>(Collections.unmodifiableList(
            Arrays.asList("share")));
    public static final List<String> FOLDEROPTION = new ArrayList<String>(Collections.unmodifiableList(
            Arrays.asList("share", "search")));
    public static final List<String> NOTEBOOKOPTION = new ArrayList<String>(Collections.unmodifiableList(
            Arrays.asList("share")));

    /**
     * Fixed folder-name strings; any comparison with them is exact and case-sensitive.
     */
    public static final String CAREERS_WEBSITE_IMAGES = "CareersWebsiteImages";
    public static final String COMPANY_LOGO = "CompanyLogo";
    public static final String EMAIL_TEMPLATES = "EmailTemplates";
    public static final String INVENTORY_TEMPLATES = "InventoryTemplates";
    public static final String MAIL_MERGE_TEMPLATES = "MailMergeTemplates";
    public static final String TEMPLATE_ATTACHMENTS = "TemplateAttachments";
    public static final String ENTITY_ATTACHMENTS = "EntityAttachments";
    public static final String LEAD_PHOTO = "LeadPhoto";
    public static final String CONTACT_PHOTO = "ContactPhoto";
    public static final String VOICE_NOTES = "VoiceNotes";
    public static final String DRAFTS = "Drafts";

    /**
     * Picks an option list by exact code match on six codes. Any other code, ALL_LIBRARY included,
     * gets a new empty list, so the result is never null.
     */
    public static List<String> getLibraryOption(int libraryType) {
        List<String> options = new ArrayList<String>();

        if (libraryType == WDResourceTypeUtils.DOC_LIBRARY) {
            options = DOCLIBOPTION;
        } else if (libraryType == WDResourceTypeUtils.TEMPLATE_LIBRARY) {
            options = TEMPLIBOPTION;
        } else if (libraryType == WDResourceTypeUtils.WORKSPACE_LIBRARY) {
            options = WSLIBOPTION;
        } else if (libraryType == WDResourceTypeUtils.CRM_LIBRARY) {
            options = CRMLIBOPTION;
        } else if (libraryType == WDResourceTypeUtils.ZOHOPAD_LIBRARY) {
            options = ZPADLIBOPTION;
        } else if (libraryType == WDResourceTypeUtils.FOLDER) {
            options = FOLDEROPTION;
        }

        return options;
    }

    /**
     * Returns the constant's own name for six library codes and null for every other code, such as
     * CRM_LIBRARY, so callers must handle null.
     */
    public static String getLibraryType(int resourceType) {
        switch (resourceType) {
            case WS_ATTACHMENT_LIBRARY:
                return "WS_ATTACHMENT_LIBRARY";
            case ATTACHMENT_LIBRARY:
                return "ATTACHMENT_LIBRARY";
            case TEMPLATE_LIBRARY:
                return "TEMPLATE_LIBRARY";
            case DOC_LIBRARY:
                return "DOC_LIBRARY";
            case WORKSPACE_LIBRARY:
                return "WORKSPACE_LIBRARY";
            case WS_ATTACHMENT_MAIL_MERGE_LIBRARY:
                return "WS_ATTACHMENT_MAIL_MERGE_LIBRARY";
            default:
                return null;
        }
    }
}

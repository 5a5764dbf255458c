package com.zoho.work.drive.kit.utils;

import com.zoho.teamdrive.sdk.model.Files;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers of the kit.
 */
public class DocsUtil {

    /**
     * The file types a list filter code stands for, with the codes FileListRepository filters by:
     * 1001 spreadsheets, 1002 documents, 1003 presentations, 1004 images. Any other code gives an
     * empty list.
     */
    public static List<String> getFileType(int sortFiles) {
        switch (sortFiles) {
            case 1001:
                return Arrays.asList("spreadsheet", "zohosheet");
            case 1002:
                return Arrays.asList("writer", "docs");
            case 1003:
                return Arrays.asList("presentations");
            case 1004:
                return Arrays.asList("images");
            default:
                return new ArrayList<>();
        }
    }

    /** The extension of a file name (after its last dot), or "" when it has none. */
    public static String geFileExtension(String fileName) {
        if (fileName == null) return "";
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
    }

    /**
     * The date text of a file for the lists: 4001 its created time, 4005 (and any other code) its
     * modified time, as the server sends them.
     */
    /** Only folders stand in a breadcrumb path; team, workspace and private-space roots do not. */
    public static boolean isToAddBreadCrumbs(com.zoho.teamdrive.sdk.model.ParentId parentId) {
        return "folder".equalsIgnoreCase(parentId.getResType());
    }

    /** The organization's logo url: the first url its logo map holds, or null for none. */
    public static String getOrganizationLogo(java.util.Map<String, Object> logo) {
        if (logo == null) return null;
        for (Object url : logo.values()) {
            if (url instanceof String && !((String) url).isEmpty()) return (String) url;
        }
        return null;
    }

    public static String getFileDate(com.zoho.work.drive.kit.db.dto.FileDto file, int dateType) {
        return getFileDate(com.zoho.work.drive.kit.db.DbHandler.INSTANCE.getFileFromDto(file), dateType);
    }

    public static String getFileDate(Files file, int dateType) {
        String date = dateType == 4001 ? file.getCreatedTime() : file.getModifiedTime();
        return date == null ? "" : date;
    }

    /** Up to two initials of a name, upper case: "Local User" gives "LU". */
    public static String getInitialStrings(String name) {
        if (name == null || name.trim().isEmpty()) return "";
        StringBuilder initials = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (initials.length() < 2) initials.append(Character.toUpperCase(word.charAt(0)));
        }
        return initials.toString();
    }

    private static final String[] AVATAR_COLORS = {"#1E88E5", "#43A047", "#E53935", "#8E24AA", "#FB8C00", "#00897B"};

    /** The avatar colour of a name, the same colour each time for the same name. */
    public static String avatarTextColorValue(String name) {
        int hash = name == null ? 0 : name.hashCode();
        return AVATAR_COLORS[Math.floorMod(hash, AVATAR_COLORS.length)];
    }

    /** A typed query or address without the separator it starts with; null when nothing is left. */
    public static String removeFirstChar(String text) {
        if (text == null) return null;
        if (!text.isEmpty() && (text.charAt(0) == ',' || text.charAt(0) == ';')) text = text.substring(1).trim();
        return text.isEmpty() ? null : text;
    }

    /** Whether the file is a native document, spreadsheet or presentation (not an uploaded file). */
    public static boolean isZohoFileFormat(Files file) {
        String type = file.getType();
        return "writer".equals(type) || "zohosheet".equals(type) || "zohoshow".equals(type);
    }
}

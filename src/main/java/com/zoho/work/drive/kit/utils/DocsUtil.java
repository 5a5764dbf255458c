package com.zoho.work.drive.kit.utils;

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
}

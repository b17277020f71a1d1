package com.selvitec.templatelive.utils;

import java.io.File;
import java.util.Locale;

/**
 * Size and removal of the app's cache folders (the settings screen's "clear cache").
 */
public class CacheManager {

    /**
     * Deletes everything under path; with deleteThisPath the folder (or file) itself goes too.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        // listFiles is null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getPath(), true);
            }
        }
        if (deleteThisPath) {
            // Children are deleted first because a folder must be empty to be deleted. The result
            // is ignored.
            file.delete();
        }
    }

    /**
     * Bytes of all files under the folder.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] children = file.listFiles();
        if (children == null) {
            // A plain file passed in gives its own length.
            return file.length();
        }
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * The size in megabytes with one decimal, e.g. "0.0M", "12.5M".
     */
    public static String getFormatSize(long size) {
        // E.g. 13107200 bytes gives "12.5M". Locale.US keeps the dot as the decimal mark.
        return String.format(Locale.US, "%.1fM", size / 1024.0 / 1024.0);
    }
}

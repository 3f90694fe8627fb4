/*
 * Measures and empties the internal and external cache folders; either folder may be null or
 * missing, and then it counts as zero.
 */
package com.aldetra.ms.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * The app's cache: the internal and the external cache folders.
 */
public class CacheUtil {
    public static String getTotalCacheSize(Context context) {
        double size = getSize(context.getCacheDir()) + getSize(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 while a larger unit remains: 1536 bytes becomes 1.5KB, and anything past
        // GB stays in GB.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + units[unit];
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Sums file lengths recursively; a directory's own entry size is not counted, only the sizes
     * of its files.
     */
    private static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before delete because a non-empty directory cannot be deleted;
            // the top folder itself is kept.
            deleteContents(child);
            child.delete();
        }
    }
}

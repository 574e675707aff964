// Stand-in for the helpers of Google's APK expansion file downloader library, which is not served
// here. The file-name and file-check helpers work on the device's real storage: expansion files
// live in <external storage>/Android/obb/<package name>/ as [main|patch].<version>.<package>.obb.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class Helpers {

    private Helpers() {
    }

    public static String getExpansionAPKFileName(Context context, boolean mainFile, int versionCode) {
        return (mainFile ? "main." : "patch.") + versionCode + "." + context.getPackageName() + ".obb";
    }

    public static String generateSaveFileName(Context context, String fileName) {
        return Environment.getExternalStorageDirectory().toString() + "/Android/obb/"
                + context.getPackageName() + File.separator + fileName;
    }

    /**
     * True if the file is in the expansion folder with exactly fileSize bytes. A file of another
     * size is deleted when deleteFileOnMismatch is set.
     */
    public static boolean doesFileExist(Context context, String fileName, long fileSize,
            boolean deleteFileOnMismatch) {
        File file = new File(generateSaveFileName(context, fileName));
        if (!file.exists()) {
            return false;
        }
        if (file.length() == fileSize) {
            return true;
        }
        if (deleteFileOnMismatch) {
            file.delete();
        }
        return false;
    }
}

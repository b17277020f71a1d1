package com.selvitec.templatelive.widget;

import android.graphics.Bitmap;

import com.selvitec.templatelive.utils.HnUiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for the upload screens.
 */
public class HnPhotoUtils {

    /**
     * Writes the bitmap as a JPEG named fileName into the app's cache dir and returns the file.
     */
    public static File bitmapToFile(Bitmap bitmap, String fileName) {
        // A file with the same name already in the cache dir is overwritten.
        File file = new File(HnUiUtils.getContext().getCacheDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 of 100; JPEG keeps no alpha, so transparent areas are filled.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is returned even if writing failed, so it may be empty or partial.
        return file;
    }
}

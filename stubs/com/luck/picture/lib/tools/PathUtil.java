// Stand-in for the forked picture-selector library: writes filtered bitmaps to files. The files go
// to the app's own Pictures folder, so the app can read them back by path on every Android version;
// saveAndroidQPic also puts a copy into the shared gallery.
package com.luck.picture.lib.tools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PathUtil {

    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Saves the bitmap as JPEG under the app's Pictures/GPUImage folder; returns its path (null on failure). */
    public static String saveGpuPic(Context context, String fileName, Bitmap bitmap) {
        File file = new File(appPictureDir(context, "GPUImage"), fileName);
        try {
            writeJpeg(bitmap, file);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the bitmap as JPEG under the app's Pictures/dir folder and adds a copy to the shared
     * gallery (Pictures/dir) through MediaStore. Returns the app's own file.
     */
    public static File saveAndroidQPic(Context context, String dir, String name, Bitmap bitmap) {
        File file = new File(appPictureDir(context, dir), name);
        try {
            writeJpeg(bitmap, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (checkedAndroid_Q()) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + dir);
            try {
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        if (out != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    private static File appPictureDir(Context context, String dir) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File folder = new File(base, dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot encode " + file);
            }
        }
    }
}

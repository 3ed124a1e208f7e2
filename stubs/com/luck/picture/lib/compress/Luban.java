// Stand-in for the image compressor bundled with the forked picture-selector library (the original
// is not served). Scales each image so its long side is at most 1280 px, turns it upright by its
// EXIF orientation and writes it as JPEG (quality 60) into the app's cache.
package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(LocalMedia media) {
        if (media != null && !TextUtils.isEmpty(media.getPath())) {
            paths.add(media.getPath());
        }
        return this;
    }

    public Luban load(String path) {
        if (!TextUtils.isEmpty(path)) {
            paths.add(path);
        }
        return this;
    }

    /** Compresses every loaded image on the calling thread; one output file per input, in order. */
    public List<File> get() throws IOException {
        // Every loaded image is re-encoded here, however small. Luban by default leaves files
        // under 100 KB untouched and returns the original file for them.
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(compress(path));
        }
        return files;
    }

    private File compress(String path) throws IOException {
        if (PictureMimeType.isHttp(path)) {
            throw new FileNotFoundException("not a local image: " + path);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(path)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("cannot decode " + path);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(path)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        int degrees = readRotation(path);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        if (!matrix.isIdentity()) {
            Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (transformed != bitmap) {
                bitmap.recycle();
                bitmap = transformed;
            }
        }
        File dir = new File(PictureFileUtils.getDiskCacheDir(context), "luban_disk_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, DateUtils.getCreateFileName("CMP_") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private InputStream open(String path) throws IOException {
        if (PictureMimeType.isContent(path) || path.startsWith("file://")) {
            InputStream in = context.getContentResolver().openInputStream(Uri.parse(path));
            if (in == null) {
                throw new FileNotFoundException(path);
            }
            return in;
        }
        return new FileInputStream(path);
    }

    private int readRotation(String path) {
        try (InputStream in = open(path)) {
            ExifInterface exif = new ExifInterface(in);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}

// Stand-in for com.umeng.socialize.media.UMImage (UMeng share SDK, not served here): an image given
// as a file, a URL, a bitmap or a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Holds one image source, ignoring the Context; toUrl gives the URL, else the file path, else
 * null.
 */
public class UMImage extends BaseMediaObject {
    private final File file;
    private final String url;
    private final Bitmap bitmap;
    private final int resourceId;

    private UMImage(File file, String url, Bitmap bitmap, int resourceId) {
        this.file = file;
        this.url = url;
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public UMImage(Context context, File file) { this(file, null, null, 0); }
    public UMImage(Context context, String url) { this(null, url, null, 0); }
    public UMImage(Context context, Bitmap bitmap) { this(null, null, bitmap, 0); }
    public UMImage(Context context, int resourceId) { this(null, null, null, resourceId); }

    public File asFileImage() { return file; }
    public String asUrlImage() { return url; }
    public Bitmap asBitmap() { return bitmap; }
    public int asResourceId() { return resourceId; }

    @Override
    public String toUrl() {
        return url != null ? url : file != null ? file.getAbsolutePath() : null;
    }
}

// Stand-in for the forked picture-selector library: media kinds and MIME helpers.
package com.luck.picture.lib.config;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Locale;

public final class PictureMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private static final String DEFAULT_IMAGE_MIME = "image/jpeg";

    private PictureMimeType() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** True for http and https addresses. */
    public static boolean isHttp(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isContent(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("content://");
    }

    /**
     * The MIME type of a content or file Uri: asked of the content resolver for content Uris,
     * read from the file extension otherwise. Falls back to image/jpeg.
     */
    public static String getMimeTypeFromMediaContentUri(Context context, Uri uri) {
        String mimeType = null;
        if (uri != null) {
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                try {
                    mimeType = context.getContentResolver().getType(uri);
                } catch (Exception ignored) {
                    mimeType = null;
                }
            } else {
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                if (!TextUtils.isEmpty(extension)) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
                    if (mimeType == null && ("jpg".equalsIgnoreCase(extension) || "jpeg".equalsIgnoreCase(extension))) {
                        mimeType = DEFAULT_IMAGE_MIME;
                    } else if (mimeType == null && "png".equalsIgnoreCase(extension)) {
                        mimeType = "image/png";
                    } else if (mimeType == null && "webp".equalsIgnoreCase(extension)) {
                        mimeType = "image/webp";
                    }
                }
            }
        }
        return TextUtils.isEmpty(mimeType) ? DEFAULT_IMAGE_MIME : mimeType;
    }
}

// Stand-in for the forked picture-selector library: the image loader the picker screens draw with.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageEngine {
    /** A full-size image, as in the preview pages. */
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /** A grid cell thumbnail. */
    void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /** An album cover in the folder list. */
    void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}

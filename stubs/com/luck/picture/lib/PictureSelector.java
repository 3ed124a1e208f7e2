// Stand-in for the forked picture-selector library: the entry point, PictureSelector.create(activity).
package com.luck.picture.lib;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class PictureSelector {
    private final WeakReference<Activity> activity;

    private PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts a new picking session for the given PictureMimeType kind. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    Activity getActivity() {
        return activity.get();
    }
}

// Stand-in for the forked picture-selector library: the enter/exit animations of the picker screens.
package com.luck.picture.lib.style;

import androidx.annotation.AnimRes;

public class PictureWindowAnimationStyle {
    @AnimRes
    public int activityEnterAnimation;
    @AnimRes
    public int activityExitAnimation;
    @AnimRes
    public int activityPreviewEnterAnimation;
    @AnimRes
    public int activityPreviewExitAnimation;
    @AnimRes
    public int activityCropEnterAnimation;
    @AnimRes
    public int activityCropExitAnimation;

    public PictureWindowAnimationStyle() {
    }

    /** One enter and one exit animation for the selector, its preview and the cropper. */
    public void ofAllAnimation(@AnimRes int enterAnimation, @AnimRes int exitAnimation) {
        activityEnterAnimation = enterAnimation;
        activityPreviewEnterAnimation = enterAnimation;
        activityCropEnterAnimation = enterAnimation;
        activityExitAnimation = exitAnimation;
        activityPreviewExitAnimation = exitAnimation;
        activityCropExitAnimation = exitAnimation;
    }
}

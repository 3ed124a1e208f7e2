// Stand-in for the forked picture-selector library: the builder of one picking session. Each call
// sets the shared PictureSelectionConfig; forResult opens the selector screen that pageStyle names:
// 0 Haval, 1 Ora, 2 Po, 3 Tank, 4 Wey (other values open Haval).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

public class PictureSelectionModel {
    private static final Class<?>[] STYLE_PAGES = {
            PictureSelectorHavalStyleActivity.class,
            PictureSelectorOraStyleActivity.class,
            PictureSelectorPoStyleActivity.class,
            PictureSelectorTankStyleActivity.class,
            PictureSelectorWeyStyleActivity.class
    };

    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.config = PictureSelectionConfig.getCleanInstance();
        this.config.chooseMode = chooseMode;
        PictureSelectionConfig.listener = null;
        PictureSelectionConfig.imageEngine = null;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Tapping a photo opens its preview (otherwise it toggles its selection). */
    public PictureSelectionModel previewImage(boolean enablePreview) {
        config.enablePreview = enablePreview;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        config.isCompress = isCompress;
        return this;
    }

    /** Which style screen the selector opens as. */
    public PictureSelectionModel pageStyle(int pageStyle) {
        config.pageStyle = pageStyle;
        return this;
    }

    /** The grid starts with a camera cell. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        config.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        config.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel isAndroidQTransform(boolean isAndroidQTransform) {
        config.isAndroidQTransform = isAndroidQTransform;
        return this;
    }

    public PictureSelectionModel setPictureStyle(PictureParameterStyle style) {
        config.style = style != null ? style : new PictureParameterStyle();
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(PictureWindowAnimationStyle windowAnimationStyle) {
        config.windowAnimationStyle = windowAnimationStyle;
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        config.requestedOrientation = requestedOrientation;
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean isNotPreviewDownload) {
        config.isNotPreviewDownload = isNotPreviewDownload;
        return this;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        PictureSelectionConfig.imageEngine = engine;
        return this;
    }

    /** Opens the selector; the confirmed selection goes to the listener. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        PictureSelectionConfig.listener = listener;
        int style = config.pageStyle;
        Class<?> page = style >= 0 && style < STYLE_PAGES.length ? STYLE_PAGES[style] : STYLE_PAGES[0];
        activity.startActivity(new Intent(activity, page));
        PictureWindowAnimationStyle animation = config.windowAnimationStyle;
        int enter = animation != null ? animation.activityEnterAnimation : 0;
        activity.overridePendingTransition(enter != 0 ? enter : R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }
}

// Stand-in for the forked picture-selector library: the settings of one picking session. The
// builder (PictureSelectionModel) fills the shared instance; every picker screen reads it.
package com.luck.picture.lib.config;

import android.content.pm.ActivityInfo;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.yalantis.ucrop.UCrop;

public final class PictureSelectionConfig {

    /** The result listener of the running session; cleared when the selector closes. */
    public static OnResultCallbackListener<LocalMedia> listener;
    /** The image loader of the running session; null means Glide directly. */
    public static ImageEngine imageEngine;

    public int chooseMode = PictureMimeType.TYPE_IMAGE;
    public int maxSelectNum = 9;
    public int imageSpanCount = 4;
    public boolean enablePreview = true;
    public boolean isCamera = true;
    public boolean isCompress;
    public boolean isAndroidQTransform;
    public boolean isNotPreviewDownload;
    public int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /** Which style screen the selector opens as (see PictureSelectionModel.pageStyle). */
    public int pageStyle;
    /** The selector's confirm leads to a preview of the selection ("下一步") rather than finishing. */
    public boolean hasNext;

    public boolean isCheckOriginalImage;
    public boolean isOriginalControl;
    public String originalPath;

    /** The screens' look; never null. */
    public PictureParameterStyle style = new PictureParameterStyle();
    public PictureWindowAnimationStyle windowAnimationStyle;
    public PictureCropParameterStyle cropStyle;

    // The cropper.
    public UCrop.Options uCropOptions;
    public int cropTitleBarBackgroundColor;
    public int cropStatusBarColorPrimaryDark;
    public int cropTitleColor;
    public boolean isChangeStatusBarFontColor;
    public int circleDimmedColor;
    public int circleDimmedBorderColor;
    public int circleStrokeWidth = 1;
    public boolean circleDimmedLayer;
    public boolean showCropFrame = true;
    public boolean showCropGrid = true;
    public boolean isDragFrame = true;
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = true;
    public int cropCompressQuality = 90;
    public boolean hideBottomControls;
    public boolean freeStyleCropEnabled;
    public int aspect_ratio_x;
    public int aspect_ratio_y;
    public int cropWidth;
    public int cropHeight;
    public String renameCropFileName;

    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    /** Starts a new session with default settings. */
    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}

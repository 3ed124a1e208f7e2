// Stand-in for the forked picture-selector library: colours, icons and text sizes of the selector and
// preview screens. A zero value means "not set": the layout's own look is kept.
package com.luck.picture.lib.style;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public class PictureParameterStyle {
    /** Dark status-bar icons (for a light status bar). */
    public boolean isChangeStatusBarFontColor;
    /** The complete button reads "完成(n/max)". */
    public boolean isOpenCompletedNumStyle;
    /** Check marks show the pick order. */
    public boolean isOpenCheckNumStyle;
    @ColorInt
    public int pictureStatusBarColor;
    @ColorInt
    public int pictureTitleBarBackgroundColor;
    @DrawableRes
    public int pictureTitleUpResId;
    @DrawableRes
    public int pictureTitleDownResId;
    @DrawableRes
    public int pictureFolderCheckedDotStyle;
    @DrawableRes
    public int pictureLeftBackIcon;
    @ColorInt
    public int pictureTitleTextColor;
    @ColorInt
    public int pictureCancelTextColor;
    @DrawableRes
    public int pictureCheckedStyle;
    @ColorInt
    public int pictureBottomBgColor;
    @DrawableRes
    public int pictureCheckNumBgStyle;
    @ColorInt
    public int picturePreviewTextColor;
    @ColorInt
    public int pictureUnPreviewTextColor;
    @ColorInt
    public int pictureCompleteTextColor;
    @ColorInt
    public int pictureUnCompleteTextColor;
    @ColorInt
    public int picturePreviewBottomBgColor;
    @DrawableRes
    public int pictureExternalPreviewDeleteStyle;
    @DrawableRes
    public int pictureOriginalControlStyle;
    @ColorInt
    public int pictureOriginalFontColor;
    /** True hides the delete button of the external preview. */
    public boolean pictureExternalPreviewGonePreviewDelete;
    @ColorInt
    public int pictureNavBarColor;
    /** In sp. */
    public int pictureTitleTextSize;

    public PictureParameterStyle() {
    }
}

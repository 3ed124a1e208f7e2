// Stand-in for the forked picture-selector library: colours of the crop screen.
package com.luck.picture.lib.style;

import androidx.annotation.ColorInt;

public class PictureCropParameterStyle {
    public boolean isChangeStatusBarFontColor;
    @ColorInt
    public int cropTitleBarBackgroundColor;
    @ColorInt
    public int cropStatusBarColorPrimaryDark;
    @ColorInt
    public int cropTitleColor;
    @ColorInt
    public int cropNavBarColor;

    public PictureCropParameterStyle() {
    }
}

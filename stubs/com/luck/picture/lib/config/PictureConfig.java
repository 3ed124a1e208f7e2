// Stand-in for the forked picture-selector library: Intent keys and request codes shared by the
// picker screens.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final String EXTRA_SELECT_LIST = "selectList";
    public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_BOTTOM_PREVIEW = "bottom_preview";
    public static final String EXTRA_CHANGE_ORIGINAL = "isOriginal";
    public static final String EXTRA_COMPLETE_SELECTED = "isCompleteOrSelected";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_TYPE = "TYPE";

    /** The style previews report back under this request code. */
    public static final int REQUEST_PREVIEW = 609;
    /** The cropper reports back under this request code. */
    public static final int REQUEST_CROP = 78;
    public static final int REQUEST_CAMERA = 909;
    public static final int APPLY_STORAGE_PERMISSIONS_CODE = 1;
    public static final int APPLY_CAMERA_PERMISSIONS_CODE = 2;

    private PictureConfig() {
    }
}

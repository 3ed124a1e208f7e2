/*
 * Picture-grid screen in the ORA layout that hides the base bottom bar and adds a top-right
 * picture_right2 button. The button is enabled only while at least one item is selected. Pressing
 * it opens the ORA preview for the selection, with no hasNext branch and no forwarding to
 * mTvPictureOk. Grid taps keep the base PictureSelectorActivity behaviour because onPictureClick
 * is not overridden here.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

import ui.statusbar.StatusBarHelper;

/**
 * @ describe:ORA风格
 */

public class PictureSelectorOraStyleActivity extends PictureSelectorActivity {

    public TextView mTvPictureRight2;

    @Override
    public int getResourceId() {
        return R.layout.picture_ora_style_selector;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mTvPictureRight2 = findViewById(R.id.picture_right2);
        // Unlike the Haval and PO styles, the bottom layout is hidden here, so picture_right2 is
        // this screen's way into the selection preview.
        mBottomLayout.setVisibility(View.GONE);
        mTvPictureRight2.setOnClickListener(this);
        StatusBarHelper.setColor(this, getResources().getColor(R.color.white));
        StatusBarHelper.setLightMode(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.picture_right2) {
            onNextPress();
        }
    }

    @Override
    public void changeImageNumber(List<LocalMedia> selectImages) {
        super.changeImageNumber(selectImages);
        // Only the enabled state changes; the button text stays as the layout defines it, with no
        // count.
        boolean enable = selectImages.size() != 0;
        if (enable) {
            mTvPictureRight2.setEnabled(true);
        } else {
            mTvPictureRight2.setEnabled(false);
        }
    }

    /**
     * 下一步
     */
    private void onNextPress() {
        // The press is ignored while the folder popup is showing.
        if (folderWindow == null || !folderWindow.isShowing()) {
            onPreview();
        }
    }

    private void onPreview() {
        List<LocalMedia> selectImages = mAdapter.getSelectedImages();
        // Holds the same LocalMedia items as the selection in a new list, sent as
        // previewSelectList; TYPE 1 and bottom_preview mark a start from the button.
        List<LocalMedia> mediaBucket = new ArrayList<>();
        LocalMedia itemMedia;
        int size = selectImages.size();
        for (int i = 0; i < size; i++) {
            itemMedia = selectImages.get(i);
            mediaBucket.add(itemMedia);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("previewSelectList", (ArrayList<? extends Parcelable>) mediaBucket);
        bundle.putParcelableArrayList("selectList", (ArrayList<? extends Parcelable>) selectImages);
        bundle.putBoolean("bottom_preview", true);
        bundle.putInt("TYPE", 1);
        bundle.putBoolean("isOriginal", config.isCheckOriginalImage);//是否初始打开原图
        // Started only when DoubleUtils.isFastDoubleClick returns false; the transition below is
        // set either way.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, PictureSelectorPreviewOraStyleActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, PictureConfig.REQUEST_PREVIEW);
        }
        PictureWindowAnimationStyle mWindowAnimationStyle = config.windowAnimationStyle;
        // A configured non-zero preview enter animation is used; 0 or a null style falls back to
        // picture_anim_enter.
        int enterAnim = mWindowAnimationStyle != null ? mWindowAnimationStyle.activityPreviewEnterAnimation : 0;
        overridePendingTransition(enterAnim != 0 ? enterAnim : R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }
}

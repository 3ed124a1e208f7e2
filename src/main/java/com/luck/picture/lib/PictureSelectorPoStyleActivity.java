/*
 * Picture-grid screen in the PO layout that shows the base bottom bar, a tvNum counter and a
 * top-right picture_right2 button. Each selection change rewrites the counter as the selected
 * count over config.maxSelectNum, and the button is enabled only for a non-empty selection.
 * Pressing the button opens a preview of the selection when config.hasNext is set; otherwise it
 * forwards a click to mTvPictureOk. Tapping a grid picture previews just that one item rather than
 * the whole grid.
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
 * @ describe:PO风格
 */

public class PictureSelectorPoStyleActivity extends PictureSelectorActivity {

    public TextView mTvPictureRight2;
    /**
     * Selection counter, written only in changeImageNumber.
     */
    public TextView mTvNum;

    @Override
    public int getResourceId() {
        return R.layout.picture_po_style_selector;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mTvPictureRight2 = findViewById(R.id.picture_right2);
        mTvNum = findViewById(R.id.tvNum);
        mBottomLayout.setVisibility(View.VISIBLE);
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
        boolean enable = selectImages.size() != 0;
        // Written even for an empty selection, for example "已选择 0/9" with maxSelectNum 9, while
        // the button below is disabled.
        mTvNum.setText("已选择" + " " + selectImages.size() + "/" + config.maxSelectNum);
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
        // hasNext chooses between opening the preview, which is skipped while the folder popup
        // shows, and forwarding the press to mTvPictureOk.
        if (config.hasNext) {
            if (folderWindow == null || !folderWindow.isShowing()) {
                onPreview();
            }
        } else {
            mTvPictureOk.performClick();
        }
    }

    private void onPreview() {
        List<LocalMedia> selectImages = mAdapter.getSelectedImages();
        // A new list with the same items as the selection, sent as previewSelectList beside
        // selectList.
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
        // The preview starts only when DoubleUtils.isFastDoubleClick returns false; the transition
        // is applied regardless.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, PictureSelectorPreviewHavalStyleActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, PictureConfig.REQUEST_PREVIEW);
        }
        PictureWindowAnimationStyle mWindowAnimationStyle = config.windowAnimationStyle;
        // 0 means no configured preview enter animation, so picture_anim_enter is used instead.
        int enterAnim = mWindowAnimationStyle != null ? mWindowAnimationStyle.activityPreviewEnterAnimation : 0;
        overridePendingTransition(enterAnim != 0 ? enterAnim : R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        // A one-item list is sent as both previewSelectList and selectList, so the preview
        // receives only the tapped item, with TYPE 0, no position, original-image off, and nothing
        // saved to ImagesObservable.
        List<LocalMedia> list = new ArrayList<>();
        list.add(media);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("previewSelectList", (ArrayList<? extends Parcelable>) list);
        bundle.putParcelableArrayList("selectList", (ArrayList<? extends Parcelable>) list);
        bundle.putBoolean("bottom_preview", true);
        bundle.putBoolean("isOriginal", false);//是否初始打开原图
        bundle.putInt("TYPE", 0);
        Intent intent = new Intent(this, PictureSelectorPreviewHavalStyleActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, PictureConfig.REQUEST_PREVIEW);
    }
}

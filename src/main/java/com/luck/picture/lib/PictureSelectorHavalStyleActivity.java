/*
 * Picture-grid screen in the Haval layout that adds a second top-right button, picture_right2, to
 * the base PictureSelectorActivity. The button's label depends on config.hasNext, and once
 * something is selected it also shows the count against config.maxSelectNum; the button is
 * disabled while nothing is selected. Pressing it either opens the Haval preview for the current
 * selection (hasNext) or forwards a click to mTvPictureOk. Tapping a grid picture opens the same
 * preview at that picture's position, with the whole grid list handed over through
 * ImagesObservable.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

import ui.statusbar.StatusBarHelper;

/**
 * @ describe:哈维风格
 */

public class PictureSelectorHavalStyleActivity extends PictureSelectorActivity {

    /**
     * Extra action button, assigned in initWidgets, so it is null until that has run.
     */
    public TextView mTvPictureRight2;

    @Override
    public int getResourceId() {
        return R.layout.picture_haval_style_selector;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mTvPictureRight2 = findViewById(R.id.picture_right2);
        mBottomLayout.setVisibility(View.VISIBLE);
        mTvPictureRight2.setOnClickListener(this);
        StatusBarHelper.setColor(this, getResources().getColor(R.color.white));
        StatusBarHelper.setLightMode(this);
        // Initial label before any selection; changeImageNumber later rewrites it with the same
        // wording plus a count.
        if (config.hasNext) {
            mTvPictureRight2.setText("下一步");
        } else {
            mTvPictureRight2.setText("完成");
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler still runs for every click; only picture_right2 gets extra handling
        // here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.picture_right2) {
            onNextPress();
        }
    }

    @Override
    public void changeImageNumber(List<LocalMedia> selectImages) {
        super.changeImageNumber(selectImages);
        // An empty selection disables the button and drops the count; for example, 3 selected with
        // maxSelectNum 9 and hasNext set gives "下一步 3/9".
        boolean enable = selectImages.size() != 0;
        if (enable) {
            if (config.hasNext) {
                mTvPictureRight2.setText("下一步" + " " + selectImages.size() + "/" + config.maxSelectNum);
            } else {
                mTvPictureRight2.setText("完成" + " " + selectImages.size() + "/" + config.maxSelectNum);
            }
            mTvPictureRight2.setEnabled(true);
        } else {
            mTvPictureRight2.setEnabled(false);
            if (config.hasNext) {
                mTvPictureRight2.setText("下一步");
            } else {
                mTvPictureRight2.setText("完成");
            }
        }
    }

    /**
     * 下一步
     */
    private void onNextPress() {
        // With hasNext the preview opens unless the folder popup is showing; otherwise the click
        // is forwarded to mTvPictureOk, so both buttons end the same way.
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
        // mediaBucket is a new list holding the same LocalMedia items as the selection; it is sent
        // as previewSelectList, while the selection itself goes in as selectList.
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
        // TYPE 1 marks a preview started from the button, whereas onPictureClick sends 0.
        bundle.putInt("TYPE", 1);
        bundle.putBoolean("isOriginal", config.isCheckOriginalImage);//是否初始打开原图
        // The preview activity is started only when DoubleUtils.isFastDoubleClick returns false,
        // but the transition below is applied either way.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent(this, PictureSelectorPreviewHavalStyleActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, PictureConfig.REQUEST_PREVIEW);
        }
        PictureWindowAnimationStyle mWindowAnimationStyle = config.windowAnimationStyle;
        // enterAnim is 0 when no windowAnimationStyle is configured or when it sets no preview
        // enter animation, and 0 falls back to picture_anim_enter.
        int enterAnim = mWindowAnimationStyle != null ? mWindowAnimationStyle.activityPreviewEnterAnimation : 0;
        overridePendingTransition(enterAnim != 0 ? enterAnim : R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        List<LocalMedia> images = mAdapter.getImages();
        List<LocalMedia> selectImages = mAdapter.getSelectedImages();
        // The full grid list is saved as a copy in ImagesObservable rather than in the bundle; the
        // bundle carries only the selection, the tapped position and TYPE 0.
        ImagesObservable.getInstance().savePreviewMediaData(new ArrayList<>(images));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectList", (ArrayList<? extends Parcelable>) selectImages);
        bundle.putInt("position", position);
        bundle.putInt("TYPE", 0);
        Intent intent = new Intent(this, PictureSelectorPreviewHavalStyleActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, PictureConfig.REQUEST_PREVIEW);
    }
}

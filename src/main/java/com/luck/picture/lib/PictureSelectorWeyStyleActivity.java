/*
 * Selector screen that replaces the inherited bottom bar with a top confirm button counting the
 * selection. An image tap starts PictureSelectorPreviewWeyStyleActivity in mode 0, so only the
 * selected list comes back.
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

import java.util.ArrayList;
import java.util.List;

import ui.statusbar.StatusBarHelper;

public class PictureSelectorWeyStyleActivity extends PictureSelectorActivity {
    public TextView mTvPictureRight2;

    @Override
    public void changeImageNumber(List<LocalMedia> selectImages) {
        super.changeImageNumber(selectImages);
        // 当有选择图片时，确认按钮变成可点击状态
        boolean enable = selectImages.size() != 0;
        mTvPictureRight2.setText("确认(" + selectImages.size() + ")");

        if (enable) {
            mTvPictureRight2.setEnabled(true);
        } else {
            mTvPictureRight2.setEnabled(false);
        }
    }

    @Override
    public int getResourceId() {
        return R.layout.picture_wey_style_selector;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();

        mTvPictureRight2 = findViewById(R.id.picture_right2);
        // The bottom bar is hidden; mTvPictureRight2 is the confirm control instead.
        mBottomLayout.setVisibility(View.GONE);
        mTvPictureRight2.setOnClickListener(this);
        StatusBarHelper.setColor(this, getResources().getColor(R.color.white));
        StatusBarHelper.setLightMode(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int res = v.getId();
        if (res == R.id.picture_right2) {
            // Does nothing while the folder popup is showing; otherwise it triggers the inherited
            // OK button.
            if (folderWindow == null || !folderWindow.isShowing()) {
                mTvPictureOk.performClick();
            }
        }
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        List<LocalMedia> images = mAdapter.getImages();
        List<LocalMedia> selectImages = mAdapter.getSelectedImages();
        // A copy of every image is handed over through ImagesObservable; only the selection goes
        // in the bundle.
        ImagesObservable.getInstance().savePreviewMediaData(new ArrayList<>(images));

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("selectList", (ArrayList<? extends Parcelable>) selectImages);
        bundle.putInt("position", position);
        // Mode 0 makes the preview return selectImages, and the result arrives under
        // REQUEST_PREVIEW.
        bundle.putInt("TYPE", 0);
        Intent intent = new Intent();
        intent.setClass(this, PictureSelectorPreviewWeyStyleActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, PictureConfig.REQUEST_PREVIEW);
    }
}

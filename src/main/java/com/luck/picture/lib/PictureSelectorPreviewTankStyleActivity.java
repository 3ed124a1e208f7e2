/*
 * Shows the images in a paged preview with black title and status bars, lets the user pick images,
 * apply a sepia filter to the visible image and save it, and hands the result back to the caller.
 * initWidgets reads the TYPE extra. That mode picks the bottom bar that is shown and the list that
 * updateResult returns. The selector activities here always pass 0. The page callback keeps
 * curMedia on the visible image, and lj reads it. Inherited fields such as images, selectImages,
 * position and config are read right after super.initWidgets, so they must be ready by then.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.adapter.PictureHavalFragmentAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PathUtil;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import ui.statusbar.StatusBarHelper;

/**
 * 外部预览Activity
 */
public class PictureSelectorPreviewTankStyleActivity extends PicturePreviewActivity implements PictureHavalFragmentAdapter.OnCallBackActivity {
    /**
     * Intent extra key for the mode; a missing extra reads as 0.
     */
    public static final String TYPE = "TYPE";
    public PictureHavalFragmentAdapter adapter;
    public TextView mTvPictureRight2, mTvPictureRight3;
    /**
     * Image on the visible page: set from position at start and on every page change, then
     * filtered and saved by lj.
     */
    public LocalMedia curMedia;
    public LinearLayout llBottom;
    public RelativeLayout rlBottom;
    public TextView mTvLJ;
    public int type = 0;// 0: 返回已选列表 1: 返回全部列表

    @Override
    public void initWidgets() {
        super.initWidgets();
        type = getIntent().getIntExtra(TYPE, 0);


        mTvPictureRight2 = findViewById(R.id.picture_right2);
        mTvPictureRight3 = findViewById(R.id.picture_right3);
        llBottom = findViewById(R.id.ll_bottom);
        rlBottom = findViewById(R.id.rl_bottom);
        mTvLJ = findViewById(R.id.tv_lj);

        // A value of 0 means no custom colour, so both bars keep their layout background;
        // otherwise both bars get the same colour.
        int mPicturePreviewBottomBgColor = config.style.picturePreviewBottomBgColor;
        if (mPicturePreviewBottomBgColor != 0) {
            llBottom.setBackgroundColor(mPicturePreviewBottomBgColor);
            rlBottom.setBackgroundColor(config.style.picturePreviewBottomBgColor);
        }
        // Mode 0 shows only rlBottom and hides right2, and mode 1 does the reverse. Any other
        // value leaves visibility as the layout inflated it.
        if (type == 0) {
            mTvPictureRight2.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            mTvPictureRight2.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
        }
        // Confirm stays disabled while nothing is selected; onSelectedChange repeats this check
        // later.
        if (selectImages.isEmpty()) {
            mTvPictureRight3.setEnabled(false);
        } else {
            mTvPictureRight3.setEnabled(true);
        }
        mTvPictureRight2.setOnClickListener(this);
        mTvPictureRight3.setOnClickListener(this);
        mTvLJ.setOnClickListener(this);

        //当前视图
        curMedia = images.get(position);
        // The pager is built over the same images list, so a path replaced by lj shows after
        // notifyDataSetChanged.
        initViewPageAdapterData();
        StatusBarHelper.setColor(this, getResources().getColor(R.color.picture_color_black));
        StatusBarHelper.setLightMode(this);
    }

    @Override
    public int getResourceId() {
        return R.layout.picture_tank_preview;
    }


    @Override
    public void initPictureSelectorStyle() {
        super.initPictureSelectorStyle();
        check.setBackgroundResource(R.drawable.picture_tank_num_selector);
        titleViewBg.setBackgroundColor(Color.parseColor("#000000"));

    }

    /**
     * 初始化ViewPager
     */
    private void initViewPageAdapterData() {
        // The counter is 1-based: position 0 of 5 images formats with 1 and 5.
        tv_title.setText(getString(R.string.picture_preview_image_num, position + 1, images.size()));
        adapter = new PictureHavalFragmentAdapter(config, images, this);
        viewPager.setAdapter(adapter);
        // Set after the adapter, so the pager opens on the tapped image rather than the first one.
        viewPager.setCurrentItem(position);
    }


    @Override
    public void onPageSelectedChange(LocalMedia media) {
        super.onPageSelectedChange(media);
        // Keeps lj working on the image now on screen.
        this.curMedia = media;
    }

    /**
     * 根据已选列表刷新确认按钮状态
     */
    @Override
    public void onSelectedChange(boolean isAddSelectList, LocalMedia currentMedia) {
        // Reads the shared selectImages list rather than the arguments; an empty list disables
        // confirm.
        if (selectImages.isEmpty()) {
            mTvPictureRight3.setEnabled(false);
        } else {
            mTvPictureRight3.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // super.onClick has already run for every view. Both confirm buttons then reuse the
        // inherited OK button's click path, so they finish the same way it does.
        if (id == R.id.picture_right2 || id == R.id.picture_right3) {
            mTvPictureOk.performClick();
        } else if (id == R.id.tv_lj) {
            lj();
        }
    }

    /***
     * 保存处理结果的图片
     */
    public void lj() {
        // The bitmap loads asynchronously. The new path goes to the image shown when lj was tapped,
        // even if another page is current when it arrives.
        final LocalMedia curMedia = this.curMedia;
        // Glide decodes the image at the current path and calls onResourceReady when the bitmap is
        // ready. Only that callback does any work, so a failed load saves nothing and keeps the
        // old path.
        Glide.with(this).asBitmap().load(curMedia.getPath()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                // A new GPUImage is made per tap to render the sepia copy of the decoded bitmap.
                GPUImage gpuImage = new GPUImage(PictureSelectorPreviewTankStyleActivity.this);
                // 设置GPUImage的滤镜
                gpuImage.setFilter(new GPUImageSepiaToneFilter());
                // 输入图片
                gpuImage.setImage(bitmap);
                // The millisecond timestamp keeps names apart, e.g. 1234 gives GPUImage_1234.jpg
                // in a GPUImage folder.
                String name = "GPUImage_" + System.currentTimeMillis() + ".jpg";
                // 保存图片
                if (PathUtil.checkedAndroid_Q()) {
                    // When PathUtil.checkedAndroid_Q is true, PathUtil writes the filtered bitmap.
                    // The path of the returned file replaces the media path before the pager
                    // refreshes.
                    File mFile = PathUtil.saveAndroidQPic(getContext(), "GPUImage", name, gpuImage.getBitmapWithFilterApplied());
                    curMedia.setPath(mFile.getAbsolutePath());
                    adapter.notifyDataSetChanged();
                } else {
                    // Otherwise GPUImage saves into the public Pictures directory and calls back
                    // when done.
                    gpuImage.saveToPictures("GPUImage", name, (Uri uri) -> {
                        try {
                            File mFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            // The path is rebuilt from the folder and the name rather than from
                            // the Uri, e.g. Pictures/GPUImage/GPUImage_1234.jpg.
                            mFile = new File(mFile, "GPUImage/" + name);

                            curMedia.setPath(mFile.getAbsolutePath());
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            // A failure here is only logged, and the media keeps its old path.
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }


    @Override
    public void updateResult() {
        Intent intent = new Intent();

        // Without a selection change, no list is added; at most the original-image flag is set.
        if (isChangeSelectedData) {
            // Mode 0 returns selectImages and mode 1 returns every previewed image under the same
            // key. The casts require each list to be an ArrayList at runtime.
            if (type == 0) {
                intent.putExtra("isCompleteOrSelected", isCompleteOrSelected);
                intent.putParcelableArrayListExtra("selectList",
                        (ArrayList<? extends Parcelable>) selectImages);
            } else if (type == 1) {
                intent.putExtra("isCompleteOrSelected", isCompleteOrSelected);
                intent.putParcelableArrayListExtra("selectList",
                        (ArrayList<? extends Parcelable>) images);
            }
        }
        // The flag is added only when original-image control is on in config.
        if (config.isOriginalControl) {
            intent.putExtra("isOriginal", config.isCheckOriginalImage);
        }
        // The result code is RESULT_CANCELED in every case; the data travels in the extras.
        setResult(RESULT_CANCELED, intent);

    }


}

/*
 * Previews the images in a pager through PictureHavalFragmentAdapter and lets the user edit the
 * one on screen. initWidgets reads the TYPE extra to toggle picture_right2 and the bottom bar,
 * wires the two buttons and sets curMedia from images at position. onPageSelectedChange then keeps
 * curMedia on the page shown. lj loads curMedia with Glide, and once the filtered copy is saved it
 * writes the new path back and refreshes the adapter. Confirm goes through the parent's
 * mTvPictureOk, and updateResult returns the full images list.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.adapter.PictureHavalFragmentAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

import java.io.File;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import ui.statusbar.StatusBarHelper;

/**
 * Preview screen with one edit action: lj runs the current image through GPUImageSepiaToneFilter, saves it under public
 * Pictures, and points the item at the saved file.
 */
public class PictureSelectorPreviewOraStyleActivity extends PicturePreviewActivity implements PictureHavalFragmentAdapter.OnCallBackActivity {


    /**
     * 0 hides picture_right2 and the bottom bar, and 1 shows them; other values leave the layout's
     * defaults.
     */
    public int type = 0;
    public static final String TYPE = "TYPE";

    public LinearLayout llBottom;
    public TextView mTvPictureRight2;
    public TextView mTvLJ;
    public LocalMedia curMedia;

    public PictureHavalFragmentAdapter adapter;

    @Override
    public int getResourceId() {
        return R.layout.picture_ora_preview;
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        type = getIntent().getIntExtra(TYPE, 0);
        mTvPictureRight2 = findViewById(R.id.picture_right2);
        llBottom = findViewById(R.id.ll_bottom);
        mTvLJ = findViewById(R.id.tv_lj);

        // Zero means no colour is configured, so the layout background stays as it is.
        int bgColor = config.style.picturePreviewBottomBgColor;
        if (bgColor != 0) {
            llBottom.setBackgroundColor(bgColor);
        }
        if (type == 0) {
            mTvPictureRight2.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
        } else if (type == 1) {
            mTvPictureRight2.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }

        mTvPictureRight2.setOnClickListener(this);
        mTvLJ.setOnClickListener(this);

        // images must hold an item at position; the pager opens there, and lj starts from it.
        curMedia = images.get(position);
        initViewPageAdapterData();

        // 设置状态栏背景颜色
        StatusBarHelper.setColor(this, getResources().getColor(R.color.white));
        StatusBarHelper.setLightMode(this);
    }

    private void initViewPageAdapterData() {
        tv_title.setText(getString(R.string.picture_preview_image_num, position + 1, images.size()));
        adapter = new PictureHavalFragmentAdapter(config, images, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    /**
     * The saved file's path is rebuilt from the public Pictures directory plus the same "GPUImage"
     * folder and fileName passed to saveToPictures, instead of from the returned uri. A failure
     * there is only logged and the path stays unchanged. The path goes to the image shown when lj
     * was tapped, even if another page is shown by the time the file is saved.
     */
    public void lj() {
        final LocalMedia curMedia = this.curMedia;
        Glide.with(this)
                .asBitmap()
                .load(curMedia.getPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Filtering and saving begin only once Glide delivers the bitmap, and the
                        // new path arrives later through the saved-picture listener.
                        GPUImage gpuImage = new GPUImage(PictureSelectorPreviewOraStyleActivity.this);
                        gpuImage.setFilter(new GPUImageSepiaToneFilter());
                        gpuImage.setImage(resource);
                        String fileName = "GPUImage_" + System.currentTimeMillis() + ".jpg";
                        gpuImage.saveToPictures("GPUImage", fileName, new GPUImage.OnPictureSavedListener() {
                            @Override
                            public void onPictureSaved(Uri uri) {
                                try {
                                    File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                    File singleFile = new File(storage, "GPUImage/" + fileName);
                                    curMedia.setPath(singleFile.getAbsolutePath());
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // picture_right2 only forwards to the parent's ok button. lj has already written filtered
        // files, so nothing is saved here.
        if (id == R.id.picture_right2) {
            mTvPictureOk.performClick();
        } else if (id == R.id.tv_lj) {
            lj();
        }
    }

    @Override
    public void onPageSelectedChange(LocalMedia media) {
        super.onPageSelectedChange(media);
        // Later lj taps act on the newly shown page.
        curMedia = media;
    }

    @Override
    public void updateResult() {
        Intent intent = new Intent();
        // For any type, the whole images list, including paths of saved filtered files, is
        // returned when the selection changed. The result code is always RESULT_CANCELED.
        if (isChangeSelectedData) {
            intent.putExtra("isCompleteOrSelected", isCompleteOrSelected);
            intent.putParcelableArrayListExtra("selectList", (ArrayList<? extends Parcelable>) images);
        }
        if (config.isOriginalControl) {
            intent.putExtra("isOriginal", config.isCheckOriginalImage);
        }
        setResult(RESULT_CANCELED, intent);
    }
}

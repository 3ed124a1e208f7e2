// Stand-in for the forked picture-selector library: the base of the preview screens (and the plain
// preview the selector opens on its own). It pages through images, toggles the current image's
// selection with the check mark, and on leaving sends the changed selection back to the selector
// (result code RESULT_CANCELED, extras selectList / isCompleteOrSelected). The OK button confirms:
// the selector then finishes with that list. Style screens override getResourceId() and the hooks.
package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.adapter.PictureHavalFragmentAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends PictureBaseActivity implements View.OnClickListener,
        PictureHavalFragmentAdapter.OnCallBackActivity {

    protected View titleViewBg;
    protected TextView picture_left_back;
    protected TextView tv_title;
    protected PreviewViewPager viewPager;
    protected View btnCheck;
    protected TextView check;
    protected TextView mTvPictureOk;
    protected TextView mTvPictureImgNum;

    /** The images paged through. */
    protected List<LocalMedia> images = new ArrayList<>();
    /** The selection, as the selector sent it and as changed here. */
    protected List<LocalMedia> selectImages = new ArrayList<>();
    protected int position;
    protected boolean isBottomPreview;
    /** The selection was changed (or confirmed) here, so it goes back to the selector. */
    protected boolean isChangeSelectedData;
    /** The OK button was pressed: the selector finishes with the returned list. */
    protected boolean isCompleteOrSelected;

    @Override
    public int getResourceId() {
        return R.layout.picture_preview;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new PictureHavalFragmentAdapter(config, images, this));
            viewPager.setCurrentItem(position);
        }
        refreshCheck();
        refreshOk();
    }

    @Override
    public void initWidgets() {
        Intent intent = getIntent();
        position = intent.getIntExtra(PictureConfig.EXTRA_POSITION, 0);
        isBottomPreview = intent.getBooleanExtra(PictureConfig.EXTRA_BOTTOM_PREVIEW, false);
        config.isCheckOriginalImage = intent.getBooleanExtra(PictureConfig.EXTRA_CHANGE_ORIGINAL, config.isCheckOriginalImage);
        ArrayList<LocalMedia> selected = intent.getParcelableArrayListExtra(PictureConfig.EXTRA_SELECT_LIST);
        selectImages = selected != null ? selected : new ArrayList<>();
        if (isBottomPreview) {
            ArrayList<LocalMedia> preview = intent.getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST);
            images = preview != null ? preview : new ArrayList<>();
        } else {
            images = new ArrayList<>(ImagesObservable.getInstance().readPreviewMediaData());
        }

        titleViewBg = findViewById(R.id.titleViewBg);
        picture_left_back = findViewById(R.id.picture_left_back);
        tv_title = findViewById(R.id.picture_title);
        viewPager = findViewById(R.id.preview_pager);
        btnCheck = findViewById(R.id.btnCheck);
        check = findViewById(R.id.check);
        mTvPictureOk = findViewById(R.id.tv_ok);
        mTvPictureImgNum = findViewById(R.id.tv_img_num);

        picture_left_back.setOnClickListener(this);
        (btnCheck != null ? btnCheck : check).setOnClickListener(this);
        mTvPictureOk.setOnClickListener(this);

        tv_title.setText(getString(R.string.picture_preview_image_num, position + 1, images.size()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                tv_title.setText(getString(R.string.picture_preview_image_num, i + 1, images.size()));
                refreshCheck();
                onPageSelectedChange(images.get(i));
            }
        });
    }

    @Override
    public void initPictureSelectorStyle() {
        PictureParameterStyle style = config.style;
        if (style.pictureCheckedStyle != 0) {
            check.setBackgroundResource(style.pictureCheckedStyle);
        }
        if (style.pictureTitleBarBackgroundColor != 0) {
            titleViewBg.setBackgroundColor(style.pictureTitleBarBackgroundColor);
        }
        if (style.pictureLeftBackIcon != 0) {
            picture_left_back.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, style.pictureLeftBackIcon), null, null, null);
        }
        if (style.pictureCheckNumBgStyle != 0) {
            mTvPictureImgNum.setBackgroundResource(style.pictureCheckNumBgStyle);
        }
        if (style.pictureStatusBarColor != 0) {
            getWindow().setStatusBarColor(style.pictureStatusBarColor);
        }
    }

    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            if (TextUtils.equals(selectImages.get(i).getPath(), media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void refreshCheck() {
        if (images.isEmpty() || position < 0 || position >= images.size()) {
            return;
        }
        int index = indexOfSelected(images.get(position));
        check.setSelected(index >= 0);
        check.setText(index >= 0 && config.style.isOpenCheckNumStyle ? String.valueOf(index + 1) : "");
    }

    private void refreshOk() {
        int size = selectImages.size();
        if (size > 0) {
            mTvPictureImgNum.setText(String.valueOf(size));
            mTvPictureImgNum.setVisibility(View.VISIBLE);
        } else {
            mTvPictureImgNum.setVisibility(View.INVISIBLE);
        }
        PictureParameterStyle style = config.style;
        int color = size > 0 ? style.pictureCompleteTextColor : style.pictureUnCompleteTextColor;
        if (color != 0) {
            mTvPictureOk.setTextColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_left_back) {
            onBackPressed();
        } else if (id == R.id.btnCheck || id == R.id.check) {
            onCheckClick();
        } else if (id == R.id.tv_ok) {
            onComplete();
        }
    }

    /** Picks or drops the image shown, keeping within config.maxSelectNum. */
    protected void onCheckClick() {
        if (images.isEmpty() || position < 0 || position >= images.size()) {
            return;
        }
        LocalMedia media = images.get(position);
        int index = indexOfSelected(media);
        boolean isAdd;
        if (index >= 0) {
            selectImages.remove(index);
            isAdd = false;
        } else {
            if (selectImages.size() >= config.maxSelectNum) {
                ToastUtils.s(this, getString(R.string.picture_message_max_num, config.maxSelectNum));
                return;
            }
            selectImages.add(media);
            isAdd = true;
        }
        isChangeSelectedData = true;
        refreshCheck();
        refreshOk();
        onSelectedChange(isAdd, media);
    }

    /** Confirms; with nothing selected the image shown is taken. */
    protected void onComplete() {
        if (selectImages.isEmpty() && position >= 0 && position < images.size()) {
            selectImages.add(images.get(position));
        }
        isCompleteOrSelected = true;
        isChangeSelectedData = true;
        onBackPressed();
    }

    /** The page shown changed to media. */
    public void onPageSelectedChange(LocalMedia media) {
    }

    /** The check mark picked (isAddRemove true) or dropped media. */
    public void onSelectedChange(boolean isAddRemove, LocalMedia currentMedia) {
    }

    /** A page was tapped. */
    @Override
    public void onActivityBackPressed() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        updateResult();
        finish();
        PictureWindowAnimationStyle animation = config.windowAnimationStyle;
        int exit = animation != null ? animation.activityPreviewExitAnimation : 0;
        overridePendingTransition(0, exit != 0 ? exit : R.anim.picture_anim_exit);
    }

    /** Puts the result the selector reads when this screen closes. */
    public void updateResult() {
        Intent intent = new Intent();
        if (isChangeSelectedData) {
            intent.putExtra(PictureConfig.EXTRA_COMPLETE_SELECTED, isCompleteOrSelected);
            intent.putParcelableArrayListExtra(PictureConfig.EXTRA_SELECT_LIST, new ArrayList<>(selectImages));
        }
        if (config.isOriginalControl) {
            intent.putExtra(PictureConfig.EXTRA_CHANGE_ORIGINAL, config.isCheckOriginalImage);
        }
        setResult(RESULT_CANCELED, intent);
    }

    /** Crops the image at cutPath; the result comes back under request code 78. */
    public void startCrop(String cutPath) {
        if (TextUtils.isEmpty(cutPath)) {
            ToastUtils.s(this, getString(R.string.picture_not_crop_data));
            return;
        }
        UCrop.Options options = config.uCropOptions != null ? config.uCropOptions : new UCrop.Options();
        Uri source = PictureMimeType.isHttp(cutPath) || PictureMimeType.isContent(cutPath)
                ? Uri.parse(cutPath) : Uri.fromFile(new File(cutPath));
        String suffix = PictureMimeType.getMimeTypeFromMediaContentUri(this, source).replace("image/", ".");
        Uri destination = Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(this),
                DateUtils.getCreateFileName("IMG_") + suffix));
        PictureWindowAnimationStyle animation = config.windowAnimationStyle;
        UCrop.of(source, destination).withOptions(options)
                .startAnimationHavalActivity(this, animation != null ? animation.activityCropEnterAnimation : 0);
    }

    /** A finished crop replaces the path of the image shown. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            Uri output = UCrop.getOutput(data);
            if (output != null && position >= 0 && position < images.size()) {
                images.get(position).setPath(output.getPath());
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

// Stand-in for the forked picture-selector library: the base of the selector screens. It lists the
// device's images from MediaStore in a grid (after asking for read permission), lets the user pick
// up to config.maxSelectNum of them, switch albums from the title, take a photo from the camera
// cell, preview, and confirm; the confirmed list goes to the session's OnResultCallbackListener.
// Style screens extend it, give their layout through getResourceId() and override the hooks.
package com.luck.picture.lib;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.model.LocalMediaLoader;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.luck.picture.lib.widget.FolderPopWindow;

import java.util.ArrayList;
import java.util.List;

public abstract class PictureSelectorActivity extends PictureBaseActivity implements View.OnClickListener,
        PictureImageGridAdapter.OnPhotoSelectChangedListener, FolderPopWindow.OnFolderSelectedListener {
    private static final String KEY_CAMERA_URI = "picture_camera_uri";

    protected View titleViewBg;
    protected TextView mTvPictureLeftBack;
    protected TextView mTvPictureTitle;
    protected ImageView mIvArrow;
    protected TextView mTvPictureOk;
    protected TextView mTvPictureImgNum;
    protected TextView mTvPicturePreview;
    protected TextView mTvEmpty;
    protected RelativeLayout mBottomLayout;
    protected RecyclerView mPictureRecycler;
    protected PictureImageGridAdapter mAdapter;
    protected FolderPopWindow folderWindow;
    protected List<LocalMediaFolder> folders = new ArrayList<>();
    private Uri cameraUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
        }
        changeImageNumber(mAdapter.getSelectedImages());
        String[] permissions = readPermissions();
        if (PermissionChecker.checkSelfPermission(this, permissions[0])) {
            loadAllMedia();
        } else {
            PermissionChecker.requestPermissions(this, permissions, PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraUri != null) {
            outState.putParcelable(KEY_CAMERA_URI, cameraUri);
        }
    }

    @Override
    public void initWidgets() {
        titleViewBg = findViewById(R.id.titleViewBg);
        mTvPictureLeftBack = findViewById(R.id.picture_left_back);
        mTvPictureTitle = findViewById(R.id.picture_title);
        mIvArrow = findViewById(R.id.ivArrow);
        mTvPictureOk = findViewById(R.id.picture_tv_ok);
        mTvPictureImgNum = findViewById(R.id.picture_tv_img_num);
        mTvPicturePreview = findViewById(R.id.picture_id_preview);
        mTvEmpty = findViewById(R.id.tv_empty);
        mBottomLayout = findViewById(R.id.rl_bottom);
        mPictureRecycler = findViewById(R.id.picture_recycler);

        mTvPictureLeftBack.setOnClickListener(this);
        mTvPictureTitle.setOnClickListener(this);
        mIvArrow.setOnClickListener(this);
        mTvPictureOk.setOnClickListener(this);
        mTvPicturePreview.setOnClickListener(this);

        mPictureRecycler.setHasFixedSize(true);
        mPictureRecycler.setLayoutManager(new GridLayoutManager(this, Math.max(1, config.imageSpanCount)));
        mAdapter = new PictureImageGridAdapter(this, config, this);
        mPictureRecycler.setAdapter(mAdapter);

        folderWindow = new FolderPopWindow(this);
        folderWindow.setOnFolderSelectedListener(this);
        folderWindow.setOnDismissListener(() -> setArrow(false));
    }

    @Override
    public void initPictureSelectorStyle() {
        PictureParameterStyle style = config.style;
        if (style.pictureTitleBarBackgroundColor != 0) {
            titleViewBg.setBackgroundColor(style.pictureTitleBarBackgroundColor);
        }
        if (style.pictureTitleTextColor != 0) {
            mTvPictureTitle.setTextColor(style.pictureTitleTextColor);
            mTvPictureLeftBack.setTextColor(style.pictureTitleTextColor);
        }
        if (style.pictureTitleTextSize != 0) {
            mTvPictureTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.pictureTitleTextSize);
        }
        if (style.pictureLeftBackIcon != 0) {
            mTvPictureLeftBack.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, style.pictureLeftBackIcon), null, null, null);
        }
        setArrow(false);
        if (style.pictureBottomBgColor != 0) {
            mBottomLayout.setBackgroundColor(style.pictureBottomBgColor);
        }
        if (style.pictureCheckNumBgStyle != 0) {
            mTvPictureImgNum.setBackgroundResource(style.pictureCheckNumBgStyle);
        }
        if (style.pictureStatusBarColor != 0) {
            getWindow().setStatusBarColor(style.pictureStatusBarColor);
        }
        if (style.pictureNavBarColor != 0) {
            getWindow().setNavigationBarColor(style.pictureNavBarColor);
        }
    }

    private void setArrow(boolean up) {
        PictureParameterStyle style = config.style;
        int res = up ? style.pictureTitleUpResId : style.pictureTitleDownResId;
        mIvArrow.setImageResource(res != 0 ? res : (up ? R.drawable.picture_ic_arrow_up : R.drawable.picture_ic_arrow_down));
    }

    private static String[] readPermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    protected void loadAllMedia() {
        // This stub loads only images, whatever chooseMode the session set in
        // PictureSelectionModel, unlike the library, which loads images, videos, audio or all of
        // them as chooseMode asks.
        new LocalMediaLoader(this, getString(R.string.picture_camera_roll)).loadAllImages(result -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            folders = result;
            folderWindow.bindFolder(result);
            showFolder(result.get(0));
        });
    }

    private void showFolder(LocalMediaFolder folder) {
        boolean isAll = !folders.isEmpty() && folder == folders.get(0);
        mTvPictureTitle.setText(TextUtils.isEmpty(folder.getName()) ? getString(R.string.picture_camera_roll) : folder.getName());
        mAdapter.setShowCamera(config.isCamera && isAll);
        mAdapter.bindImagesData(folder.getImages());
        mPictureRecycler.scrollToPosition(0);
        boolean empty = folder.getImages().isEmpty() && !mAdapter.isShowCamera();
        mTvEmpty.setText(R.string.picture_empty);
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFolderSelected(LocalMediaFolder folder) {
        showFolder(folder);
    }

    /** Follows the selection: the complete and preview buttons, and the count badge. */
    public void changeImageNumber(List<LocalMedia> selectImages) {
        PictureParameterStyle style = config.style;
        int size = selectImages.size();
        boolean enable = size != 0;
        mTvPictureOk.setEnabled(enable);
        mTvPicturePreview.setEnabled(enable);
        if (enable && style.isOpenCompletedNumStyle) {
            mTvPictureOk.setText(getString(R.string.picture_completed) + "(" + size + "/" + config.maxSelectNum + ")");
        } else {
            mTvPictureOk.setText(R.string.picture_completed);
        }
        int okColor = enable ? style.pictureCompleteTextColor : style.pictureUnCompleteTextColor;
        if (okColor != 0) {
            mTvPictureOk.setTextColor(okColor);
        }
        int previewColor = enable ? style.picturePreviewTextColor : style.pictureUnPreviewTextColor;
        if (previewColor != 0) {
            mTvPicturePreview.setTextColor(previewColor);
        }
        if (enable && !style.isOpenCompletedNumStyle) {
            mTvPictureImgNum.setText(String.valueOf(size));
            mTvPictureImgNum.setVisibility(View.VISIBLE);
        } else {
            mTvPictureImgNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onChange(List<LocalMedia> selectImages) {
        changeImageNumber(selectImages);
    }

    /** A tapped photo opens the plain preview over the whole grid at its position. */
    @Override
    public void onPictureClick(LocalMedia media, int position) {
        ImagesObservable.getInstance().savePreviewMediaData(new ArrayList<>(mAdapter.getImages()));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(PictureConfig.EXTRA_SELECT_LIST, (ArrayList<? extends Parcelable>) mAdapter.getSelectedImages());
        bundle.putInt(PictureConfig.EXTRA_POSITION, position);
        bundle.putInt(PictureConfig.EXTRA_TYPE, 0);
        startPreview(bundle);
    }

    /** The preview button shows only the selection. */
    protected void previewSelection() {
        List<LocalMedia> selected = mAdapter.getSelectedImages();
        if (selected.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(PictureConfig.EXTRA_PREVIEW_SELECT_LIST, new ArrayList<>(selected));
        bundle.putParcelableArrayList(PictureConfig.EXTRA_SELECT_LIST, (ArrayList<? extends Parcelable>) selected);
        bundle.putBoolean(PictureConfig.EXTRA_BOTTOM_PREVIEW, true);
        bundle.putInt(PictureConfig.EXTRA_TYPE, 0);
        startPreview(bundle);
    }

    private void startPreview(Bundle bundle) {
        Intent intent = new Intent(this, PicturePreviewActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, PictureConfig.REQUEST_PREVIEW);
        PictureWindowAnimationStyle animation = config.windowAnimationStyle;
        int enter = animation != null ? animation.activityPreviewEnterAnimation : 0;
        overridePendingTransition(enter != 0 ? enter : R.anim.picture_anim_enter, R.anim.picture_anim_fade_in);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_left_back) {
            onBackPressed();
        } else if (id == R.id.picture_title || id == R.id.ivArrow) {
            toggleFolderWindow();
        } else if (id == R.id.picture_tv_ok) {
            onComplete();
        } else if (id == R.id.picture_id_preview) {
            previewSelection();
        }
    }

    private void toggleFolderWindow() {
        if (folderWindow.isShowing()) {
            folderWindow.dismiss();
        } else if (!folders.isEmpty()) {
            folderWindow.showAsDropDown(titleViewBg);
            setArrow(true);
        }
    }

    /** Confirms the current selection (nothing happens while it is empty). */
    protected void onComplete() {
        List<LocalMedia> selected = mAdapter.getSelectedImages();
        if (selected.isEmpty()) {
            return;
        }
        // The list goes to onResult as picked, with no compression even when the session called
        // compress(true), unlike the library, which compresses the images first when isCompress is
        // set.
        onResult(new ArrayList<>(selected));
    }

    /** Hands the list to the session listener and closes the selector. */
    protected void onResult(List<LocalMedia> images) {
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(images));
        setResult(RESULT_OK, data);
        OnResultCallbackListener<LocalMedia> listener = PictureSelectionConfig.listener;
        if (listener != null) {
            listener.onResult(images);
        }
        exit();
    }

    @Override
    public void onBackPressed() {
        if (folderWindow != null && folderWindow.isShowing()) {
            folderWindow.dismiss();
            return;
        }
        OnResultCallbackListener<LocalMedia> listener = PictureSelectionConfig.listener;
        if (listener != null) {
            listener.onCancel();
        }
        setResult(RESULT_CANCELED);
        exit();
    }

    private void exit() {
        PictureSelectionConfig.listener = null;
        ImagesObservable.getInstance().clearPreviewMediaData();
        finish();
        PictureWindowAnimationStyle animation = config.windowAnimationStyle;
        int exitAnim = animation != null ? animation.activityExitAnimation : 0;
        overridePendingTransition(0, exitAnim != 0 ? exitAnim : R.anim.picture_anim_down_out);
    }

    @Override
    protected void onDestroy() {
        if (folderWindow != null && folderWindow.isShowing()) {
            folderWindow.dismiss();
        }
        super.onDestroy();
    }

    // ---- camera ----

    @Override
    public void onTakePhoto() {
        List<String> missing = new ArrayList<>();
        if (!PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            missing.add(Manifest.permission.CAMERA);
        }
        if (!SdkVersionUtils.checkedAndroid_Q()
                && !PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missing.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!missing.isEmpty()) {
            PermissionChecker.requestPermissions(this, missing.toArray(new String[0]), PictureConfig.APPLY_CAMERA_PERMISSIONS_CODE);
            return;
        }
        startCamera();
    }

    /** The camera app writes into a new MediaStore entry, so no file provider is needed. */
    private void startCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, DateUtils.getCreateFileName("IMG_") + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (SdkVersionUtils.checkedAndroid_Q()) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        }
        Uri uri = null;
        try {
            uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uri == null) {
            ToastUtils.s(this, getString(R.string.picture_camera_failed));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, PictureConfig.REQUEST_CAMERA);
            cameraUri = uri;
        } catch (ActivityNotFoundException e) {
            getContentResolver().delete(uri, null, null);
            ToastUtils.s(this, getString(R.string.picture_camera_failed));
        }
    }

    private void onCameraResult(int resultCode) {
        Uri uri = cameraUri;
        cameraUri = null;
        if (uri == null) {
            return;
        }
        if (resultCode != RESULT_OK) {
            try {
                getContentResolver().delete(uri, null, null);
            } catch (Exception ignored) {
                // the entry is already gone
            }
            return;
        }
        String path = uri.toString();
        if (!SdkVersionUtils.checkedAndroid_Q()) {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                    path = cursor.getString(0);
                }
            } catch (Exception ignored) {
                // keep the content Uri as the path
            }
        }
        LocalMedia media = new LocalMedia(ContentUris.parseId(uri), path, "image/jpeg", 0, 0, 0, null);
        if (!folders.isEmpty()) {
            folders.get(0).getImages().add(0, media);
            folderWindow.bindFolder(folders);
        }
        mAdapter.getImages().add(0, media);
        mTvEmpty.setVisibility(View.GONE);
        if (mAdapter.getSelectedImages().size() < config.maxSelectNum) {
            mAdapter.getSelectedImages().add(media);
        }
        mAdapter.notifyDataSetChanged();
        changeImageNumber(mAdapter.getSelectedImages());
    }

    // ---- results ----

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.REQUEST_CAMERA) {
            onCameraResult(resultCode);
            return;
        }
        if (requestCode == PictureConfig.REQUEST_PREVIEW && data != null) {
            if (config.isOriginalControl) {
                config.isCheckOriginalImage = data.getBooleanExtra(PictureConfig.EXTRA_CHANGE_ORIGINAL, config.isCheckOriginalImage);
            }
            ArrayList<LocalMedia> list = data.getParcelableArrayListExtra(PictureConfig.EXTRA_SELECT_LIST);
            if (list == null) {
                return;
            }
            if (data.getBooleanExtra(PictureConfig.EXTRA_COMPLETE_SELECTED, false) && !list.isEmpty()) {
                onResult(list);
            } else {
                mAdapter.bindSelectImages(list);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PictureConfig.APPLY_STORAGE_PERMISSIONS_CODE) {
            if (PermissionChecker.isAllGranted(grantResults)) {
                loadAllMedia();
            } else {
                ToastUtils.s(this, getString(R.string.picture_jurisdiction));
                mAdapter.setShowCamera(config.isCamera);
                mAdapter.bindImagesData(new ArrayList<>());
                mTvEmpty.setText(R.string.picture_jurisdiction);
                mTvEmpty.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == PictureConfig.APPLY_CAMERA_PERMISSIONS_CODE) {
            if (PermissionChecker.isAllGranted(grantResults)) {
                startCamera();
            } else {
                ToastUtils.s(this, getString(R.string.picture_camera_failed));
            }
        }
    }
}

/*
 * Previews the picked images in a pager and lets the user apply one of five GPUImage filters or a
 * uCrop crop to the image on screen before confirming. initWidgets reads the TYPE extra, wires the
 * buttons and copies each image's starting path into oriMedias. lj compresses that starting copy
 * with Luban, loads it through Glide and builds a strip of filter previews; a tap on one stores
 * the filtered bitmap on curMedia. jc sends curMedia's path to uCrop, and onActivityResult writes
 * the cropped path back. On confirm, handlePics turns stored bitmaps into jpg files before the
 * parent's ok button runs, and updateResult uses type to choose which list to return.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.adapter.PictureHavalFragmentAdapter;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.AttrsUtils;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.PathUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.yalantis.ucrop.UCrop;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import ui.statusbar.StatusBarHelper;

public class PictureSelectorPreviewHavalStyleActivity extends PicturePreviewActivity implements PictureHavalFragmentAdapter.OnCallBackActivity {


    /**
     * Layout mode read from the TYPE extra in initWidgets: 0 shows rlBottom and hides
     * picture_right2 and llBottom, and 1 does the reverse. Any other value leaves the layout's own
     * visibility. updateResult uses the same value to choose the returned list.
     */
    public int type = 0;
    public static final String TYPE = "TYPE";

    public RelativeLayout rlBottom;
    public LinearLayout llBottom;
    public TextView mTvPictureRight2;
    public TextView mTvPictureRight3;
    public RelativeLayout flFilter;
    public LinearLayout llFilter;
    public TextView mTvLJ;
    public TextView mTvJC;
    public ImageView ivClose;
    /**
     * The LocalMedia on screen, set from images at position on start and on each page change;
     * filter bitmaps, crops and jc all act on it.
     */
    public LocalMedia curMedia;

    public PictureHavalFragmentAdapter adapter;
    /**
     * lj keys the filters map by these labels, so the array, the map and the filter classes tested
     * in the strip's click handler must stay five entries in the same order.
     */
    public String[] filterText = new String[]{"原图", "自动", "风景", "质感", "怀旧"};
    public Map<String, GPUImageFilter> filters = new HashMap<>();
    /**
     * Path-only copies of images made at start. lj reads from here by position, so filtering
     * starts from the path an image had when the screen opened, not from a cropped or filtered
     * path.
     */
    public List<LocalMedia> oriMedias = new ArrayList<>();

    @Override
    public int getResourceId() {
        return R.layout.picture_haval_preview;
    }

    @Override
    public void initPictureSelectorStyle() {
        super.initPictureSelectorStyle();
        check.setBackgroundResource(R.drawable.picture_haval_num_selector2);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        type = getIntent().getIntExtra(TYPE, 0);
        mTvPictureRight2 = findViewById(R.id.picture_right2);
        mTvPictureRight3 = findViewById(R.id.picture_right3);
        flFilter = findViewById(R.id.fl_filter);
        llFilter = findViewById(R.id.ll_filter);

        llBottom = findViewById(R.id.ll_bottom);
        rlBottom = findViewById(R.id.rl_bottom);
        mTvLJ = findViewById(R.id.tv_lj);
        mTvJC = findViewById(R.id.tv_jc);

        int bgColor = config.style.picturePreviewBottomBgColor;
        // Zero means no colour is configured, so the layout backgrounds stay as they are.
        if (bgColor != 0) {
            llBottom.setBackgroundColor(bgColor);
            rlBottom.setBackgroundColor(config.style.picturePreviewBottomBgColor);
        }
        if (type == 0) {
            mTvPictureRight2.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            mTvPictureRight2.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
        }

        // With hasNext and 2 of 9 chosen, the button reads "下一步 2/9"; with none chosen it is
        // disabled and shows the bare label.
        boolean enable = !selectImages.isEmpty();
        // 下一步或者完成的选择数量
        if (config.hasNext) {
            mTvPictureRight3.setText("下一步 " + selectImages.size() + "/" + config.maxSelectNum);
        } else {
            mTvPictureRight3.setText("完成 " + selectImages.size() + "/" + config.maxSelectNum);
        }

        if (enable) {
            mTvPictureRight3.setEnabled(true);
        } else {
            mTvPictureRight3.setEnabled(false);
            if (config.hasNext) {
                mTvPictureRight3.setText("下一步");
            } else {
                mTvPictureRight3.setText("完成");
            }
        }

        mTvPictureRight2.setOnClickListener(this);
        mTvPictureRight3.setOnClickListener(this);
        mTvLJ.setOnClickListener(this);
        mTvJC.setOnClickListener(this);

        // images must hold an item at position here, since both curMedia and the pager's start
        // page come from it.
        curMedia = images.get(position);
        oriMedias.clear();
        for (LocalMedia image : images) {
            LocalMedia temp = new LocalMedia();
            temp.setPath(image.getPath());
            oriMedias.add(temp);
        }
        initViewPageAdapterData();

        // 设置状态栏背景颜色
        StatusBarHelper.setColor(this, getResources().getColor(R.color.white));
        StatusBarHelper.setLightMode(this);
    }

    // 把滤镜处理后的图片保存为文件
    private void handlePics() {
        // Only items holding a filtered bitmap are written. The path then points at the saved jpg
        // and the bitmap is cleared, so a later pass does not save it again. This must run before
        // the parent's ok handling so the returned LocalMedia carry file paths.
        for (LocalMedia media : images) {
            Bitmap bitmap = media.getBitmap();
            if (bitmap != null) {
                media.setPath(PathUtil.saveGpuPic(this, "GPUImage_" + System.currentTimeMillis() + ".jpg", bitmap));
                media.setBitmap(null);
            }
        }
    }

    private void initViewPageAdapterData() {
        tv_title.setText(getString(R.string.picture_preview_image_num, position + 1, images.size()));
        // The adapter is given images itself, so notifyDataSetChanged after a path or bitmap
        // change on curMedia redraws the page.
        adapter = new PictureHavalFragmentAdapter(config, images, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    private void resetGpu() {
        // Called on back press and on page change. It only hides and empties the strip, so a
        // filtered bitmap already stored on curMedia stays and is still saved by handlePics on
        // confirm.
        filters.clear();
        llFilter.removeAllViews();
        flFilter.setVisibility(View.GONE);
    }

    /**
     * Index of the strip item whose vSelect marker is shown; it is reset to 0 each time the strip
     * is built.
     */
    public int curIndex = 0;

    private void setFilterImages(Bitmap bitmap) {
        // A strip already built (lj tapped again) is replaced, not added to.
        llFilter.removeAllViews();
        for (int i = 0; i < filterText.length; i++) {
            // lj fills the map just before this runs, so each label finds its filter, which the
            // item's preview view then renders.
            GPUImageFilter filter = filters.get(filterText[i]);
            View view = LayoutInflater.from(this).inflate(R.layout.picture_gpu_image_item, llFilter, false);
            TextView tvFilter = view.findViewById(R.id.tvFilter);
            tvFilter.setText(filterText[i]);
            View vSelect = view.findViewById(R.id.vSelect);
            // The first item starts selected, as the strip has not been tapped yet.
            if (i == 0) {
                setSelect(vSelect, true);
                curIndex = i;
            }
            GPUImageView gv = view.findViewById(R.id.gv);
            gv.setScaleType(GPUImage.ScaleType.CENTER_CROP);
            gv.setImage(bitmap);
            gv.setFilter(filter);
            view.setTag(filter);
            // The filter and index are kept as view tags so the shared click handler can tell
            // which item was tapped.
            view.setTag(R.id.filter_tag, i);
            // 点击切换滤镜
            view.setOnClickListener(v -> {
                GPUImageFilter tag = (GPUImageFilter) v.getTag();
                int index = (int) v.getTag(R.id.filter_tag);
                GPUImageFilter newFilter = null;
                // A fresh filter of the tapped item's class is built rather than reusing the
                // instance already set on that item's GPUImageView. A tag of any other class
                // leaves newFilter null.
                if (tag instanceof GPUImageSaturationFilter) {
                    newFilter = new GPUImageSaturationFilter(1.0F);
                } else if (tag instanceof GPUImageHazeFilter) {
                    newFilter = new GPUImageHazeFilter();
                } else if (tag instanceof GPUImageSoftLightBlendFilter) {
                    newFilter = new GPUImageSoftLightBlendFilter();
                } else if (tag instanceof GPUImageOverlayBlendFilter) {
                    newFilter = new GPUImageOverlayBlendFilter();
                } else if (tag instanceof GPUImageMonochromeFilter) {
                    newFilter = new GPUImageMonochromeFilter();
                }
                // The full loaded bitmap is rendered offscreen with the chosen filter, separate
                // from the small preview views.
                GPUImage gpuImage = new GPUImage(this);
                gpuImage.setScaleType(GPUImage.ScaleType.CENTER_CROP);
                gpuImage.setFilter(newFilter);
                gpuImage.setImage(bitmap);
                // Tapping the item already selected skips the marker swap but still reapplies the
                // filter.
                if (curIndex != index) {
                    View viewTemp = llFilter.getChildAt(curIndex);
                    View vSelectTemp = viewTemp.findViewById(R.id.vSelect);
                    setSelect(vSelectTemp, false);
                    View vSelectNew = v.findViewById(R.id.vSelect);
                    setSelect(vSelectNew, true);
                    curIndex = index;
                }
                // The result lives only in memory on curMedia until handlePics saves it; the
                // adapter refresh shows it on the page.
                curMedia.setBitmap(gpuImage.getBitmapWithFilterApplied());
                adapter.notifyDataSetChanged();
            });
            llFilter.addView(view);
        }
    }

    private void setSelect(View vSelect, boolean select) {
        if (select) {
            vSelect.setVisibility(View.VISIBLE);
        } else {
            vSelect.setVisibility(View.GONE);
        }
    }

    public void jc() {
        // The crop reads curMedia's current path, so a second crop works on the first crop's
        // output. A filtered bitmap not yet saved is not part of what gets cropped.
        config.originalPath = curMedia.getPath();
        startCrop(config.originalPath);
    }

    public void lj() {
        // The filters are rebuilt on each call, replacing earlier instances under the same labels.
        flFilter.setVisibility(View.VISIBLE);

        filters.put(filterText[0], new GPUImageSaturationFilter(1.0F));
        filters.put(filterText[1], new GPUImageHazeFilter());
        filters.put(filterText[2], new GPUImageSoftLightBlendFilter());
        filters.put(filterText[3], new GPUImageOverlayBlendFilter());
        filters.put(filterText[4], new GPUImageMonochromeFilter());

        LocalMedia media = oriMedias.get(position);
        Object file = null;
        try {
            // Luban compresses the starting-path copy; on failure the exception is only printed
            // and file stays null.
            List<?> files = Luban.with(this).load(media).get();
            file = files.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Object loadPath = file;
        String path = media.getPath();
        // Remote paths skip the compressed file, and Glide loads them from the URL string
        // directly.
        if (path.startsWith("http")) {
            loadPath = path;
        }
        Glide.with(this)
                .asBitmap()
                .load(loadPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The strip is built only once Glide delivers the bitmap, so it appears
                        // after the asynchronous load finishes.
                        setFilterImages(resource);
                    }
                });
    }

    @Override
    public void onActivityBackPressed() {
        resetGpu();
    }

    /**
     * On RESULT_OK with request 78, the cropped file replaces curMedia's path and drops a filtered
     * bitmap not yet saved, so confirm keeps the crop. Result code 96
     * carries the crop error as a Throwable under the "com.yalantis.ucrop.Error" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == UCrop.REQUEST_CROP) {
                    Uri resultUri = UCrop.getOutput(data);
                    // The crop output was built with Uri.fromFile in startCrop, so getPath yields
                    // a plain file path.
                    String resultPathCrop = resultUri.getPath();
                    curMedia.setPath(resultPathCrop);
                    curMedia.setBitmap(null);
                    adapter.notifyDataSetChanged();
                }
                break;
            case UCrop.RESULT_ERROR:
                Throwable throwable = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
                ToastUtils.s(getContext(), throwable.getMessage());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Both confirm buttons save filtered bitmaps first and then trigger mTvPictureOk, so the
        // parent's confirm sees file paths.
        if (id == R.id.picture_right2 || id == R.id.picture_right3) {
            handlePics();
            mTvPictureOk.performClick();
        } else if (id == R.id.tv_lj) {
            lj();
        } else if (id == R.id.tv_jc) {
            jc();
        }
    }

    @Override
    public void onPageSelectedChange(LocalMedia media) {
        super.onPageSelectedChange(media);
        // Leaving a page drops its filter strip and points later filter and crop actions at the
        // new page's media.
        resetGpu();
        curMedia = media;
    }

    @Override
    public void onSelectedChange(boolean isAddRemove, LocalMedia currentMedia) {
        // Reapplies the initWidgets label rule each time the selection changes, e.g. "完成 1/9", or
        // a disabled bare label at zero.
        boolean enable = !selectImages.isEmpty();
        if (config.hasNext) {
            mTvPictureRight3.setText("下一步 " + selectImages.size() + "/" + config.maxSelectNum);
        } else {
            mTvPictureRight3.setText("完成 " + selectImages.size() + "/" + config.maxSelectNum);
        }
        if (enable) {
            mTvPictureRight3.setEnabled(true);
        } else {
            mTvPictureRight3.setEnabled(false);
            if (config.hasNext) {
                mTvPictureRight3.setText("下一步");
            } else {
                mTvPictureRight3.setText("完成");
            }
        }
    }

    @Override
    public void startCrop(String cutPath) {
        // A null or empty path shows a toast, and no crop starts.
        if (TextUtils.isEmpty(cutPath)) {
            ToastUtils.s(this, getString(R.string.picture_not_crop_data));
            return;
        }

        UCrop.Options options = config.uCropOptions;
        if (options == null) {
            options = new UCrop.Options();
        }

        //设置标题栏样式
        int toolbarColor;
        int statusColor;
        int toolbarWidgetColor;
        boolean openWhiteStatusBar;
        // A cropStyle overrides the flat config fields. Inside it, zero colours become
        // transparent; without it, zero colours fall back to the picture_crop theme attributes.
        if (config.cropStyle != null) {
            toolbarColor = config.cropStyle.cropTitleBarBackgroundColor;
            if (toolbarColor == 0) {
                toolbarColor = Color.TRANSPARENT;
            }
            statusColor = config.cropStyle.cropStatusBarColorPrimaryDark;
            if (statusColor == 0) {
                statusColor = Color.TRANSPARENT;
            }
            toolbarWidgetColor = config.cropStyle.cropTitleColor;
            if (toolbarWidgetColor == 0) {
                toolbarWidgetColor = Color.TRANSPARENT;
            }
            openWhiteStatusBar = config.cropStyle.isChangeStatusBarFontColor;
        } else {
            toolbarColor = config.cropTitleBarBackgroundColor;
            if (toolbarColor == 0) {
                toolbarColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_toolbar_bg);
            }
            statusColor = config.cropStatusBarColorPrimaryDark;
            if (statusColor == 0) {
                statusColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_status_color);
            }
            toolbarWidgetColor = config.cropTitleColor;
            if (toolbarWidgetColor == 0) {
                toolbarWidgetColor = AttrsUtils.getTypeValueColor(this, R.attr.picture_crop_title_color);
            }
            openWhiteStatusBar = config.isChangeStatusBarFontColor;
            // Only a false flag consults the theme, so the attribute can turn white status-bar
            // text on but not off.
            if (!openWhiteStatusBar) {
                openWhiteStatusBar = AttrsUtils.getTypeValueBoolean(this, R.attr.picture_statusFontColor);
            }
        }
        options.isOpenWhiteStatusBar(openWhiteStatusBar);
        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusColor);
        options.setToolbarWidgetColor(toolbarWidgetColor);
        options.setDimmedLayerColor(config.circleDimmedColor);
        options.setDimmedLayerBorderColor(config.circleDimmedBorderColor);
        options.setCircleStrokeWidth(config.circleStrokeWidth);
        options.setCircleDimmedLayer(config.circleDimmedLayer);
        options.setShowCropFrame(config.showCropFrame);
        options.setShowCropGrid(config.showCropGrid);
        options.setDragFrameEnabled(config.isDragFrame);
        options.setScaleEnabled(config.scaleEnabled);
        options.setRotateEnabled(config.rotateEnabled);
        options.setCompressionQuality(config.cropCompressQuality);
        options.setHideBottomControls(config.hideBottomControls);
        options.setFreeStyleCropEnabled(config.freeStyleCropEnabled);
        options.setCropExitAnimation(config.windowAnimationStyle != null ? config.windowAnimationStyle.activityCropExitAnimation : 0);
        options.setNavBarColor(config.cropStyle != null ? config.cropStyle.cropNavBarColor : 0);
        options.withAspectRatio(config.aspect_ratio_x, config.aspect_ratio_y);
        // A max result size is applied only when both sides are positive.
        if (config.cropWidth > 0 && config.cropHeight > 0) {
            options.withMaxResultSize(config.cropWidth, config.cropHeight);
        }
        boolean isHttp = PictureMimeType.isHttp(cutPath);
        SdkVersionUtils.checkedAndroid_Q();
        // http and content strings are parsed as URIs; anything else is treated as a local file
        // path.
        Uri uri = isHttp || cutPath.startsWith("content")
                ? Uri.parse(cutPath) : Uri.fromFile(new File(cutPath));
        String mimeType = PictureMimeType.getMimeTypeFromMediaContentUri(this, uri);
        // For example, image/png becomes .png, the suffix of the output file name.
        String suffix = mimeType.replace("image/", ".");
        // The output goes to the disk cache dir, named IMG_ plus a generated name and the suffix
        // unless renameCropFileName is set.
        UCrop.of(uri, Uri.fromFile(new File(PictureFileUtils.getDiskCacheDir(this),
                TextUtils.isEmpty(config.renameCropFileName) ? DateUtils.getCreateFileName("IMG_") + suffix : config.renameCropFileName)))
                .withOptions(options)
                .startAnimationHavalActivity(this, config.windowAnimationStyle != null ?
                        config.windowAnimationStyle.activityCropEnterAnimation : 0);
    }

    @Override
    public void updateResult() {
        Intent intent = new Intent();
        // Lists are added only when the parent has marked the selection as changed. Type 0 returns
        // the checked items, and type 1 returns the whole images list with edited paths; other
        // type values add no list.
        if (isChangeSelectedData) {
            if (type == 0) {
                intent.putExtra("isCompleteOrSelected", isCompleteOrSelected);
                intent.putParcelableArrayListExtra("selectList", (ArrayList<? extends Parcelable>) selectImages);
            } else if (type == 1) {
                intent.putExtra("isCompleteOrSelected", isCompleteOrSelected);
                intent.putParcelableArrayListExtra("selectList", (ArrayList<? extends Parcelable>) images);
            }
        }
        if (config.isOriginalControl) {
            intent.putExtra("isOriginal", config.isCheckOriginalImage);
        }
        // The result code is always RESULT_CANCELED, so callers read the data from the extras.
        setResult(RESULT_CANCELED, intent);
    }

}

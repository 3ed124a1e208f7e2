// Stand-in for the forked picture-selector library: a full-screen preview of images given by the
// caller (paths or http addresses, extra previewSelectList, starting at extra position), e.g. the
// images of a web page. Tapping a page or back closes it; the delete button (hidden by the style's
// pictureExternalPreviewGonePreviewDelete) drops the image shown from the preview.
package com.luck.picture.lib;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.adapter.PictureHavalFragmentAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.widget.PreviewViewPager;

import java.util.ArrayList;
import java.util.List;

public class PictureExternalPreviewActivity extends PictureBaseActivity implements View.OnClickListener,
        PictureHavalFragmentAdapter.OnCallBackActivity {

    protected TextView tv_title;
    protected TextView mTvDelete;
    protected PreviewViewPager viewPager;
    protected PictureHavalFragmentAdapter adapter;
    protected List<LocalMedia> images = new ArrayList<>();
    protected int position;

    @Override
    public int getResourceId() {
        return R.layout.picture_activity_external_preview;
    }

    @Override
    public void initWidgets() {
        ArrayList<LocalMedia> list = getIntent().getParcelableArrayListExtra(PictureConfig.EXTRA_PREVIEW_SELECT_LIST);
        images = list != null ? list : new ArrayList<>();
        position = getIntent().getIntExtra(PictureConfig.EXTRA_POSITION, 0);
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        tv_title = findViewById(R.id.picture_title);
        mTvDelete = findViewById(R.id.ib_delete);
        viewPager = findViewById(R.id.preview_pager);
        findViewById(R.id.picture_left_back).setOnClickListener(this);
        mTvDelete.setOnClickListener(this);

        adapter = new PictureHavalFragmentAdapter(config, images, this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                updateTitle();
            }
        });
        updateTitle();
    }

    @Override
    public void initPictureSelectorStyle() {
        PictureParameterStyle style = config.style;
        mTvDelete.setVisibility(style.pictureExternalPreviewGonePreviewDelete ? View.GONE : View.VISIBLE);
        if (style.pictureExternalPreviewDeleteStyle != 0) {
            mTvDelete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(this, style.pictureExternalPreviewDeleteStyle), null, null, null);
        }
    }

    private void updateTitle() {
        tv_title.setText(getString(R.string.picture_preview_image_num, images.isEmpty() ? 0 : position + 1, images.size()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.picture_left_back) {
            onBackPressed();
        } else if (id == R.id.ib_delete) {
            deleteCurrent();
        }
    }

    private void deleteCurrent() {
        if (images.isEmpty()) {
            return;
        }
        images.remove(position);
        if (images.isEmpty()) {
            onBackPressed();
            return;
        }
        position = Math.min(position, images.size() - 1);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position, false);
        updateTitle();
    }

    @Override
    public void onActivityBackPressed() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
        PictureWindowAnimationStyle animation = config.windowAnimationStyle;
        int exit = animation != null ? animation.activityPreviewExitAnimation : 0;
        overridePendingTransition(0, exit != 0 ? exit : R.anim.picture_anim_exit);
    }
}

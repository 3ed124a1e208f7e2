// Stand-in for the forked picture-selector library: the pages of the preview screens. Each page
// shows one image, fitted to the screen; a filtered bitmap not yet saved (LocalMedia.getBitmap())
// is shown in place of the file. Tapping a page calls back to the screen.
package com.luck.picture.lib.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureHavalFragmentAdapter extends PagerAdapter {

    public interface OnCallBackActivity {
        /** A page was tapped. */
        void onActivityBackPressed();
    }

    private final PictureSelectionConfig config;
    private final List<LocalMedia> images;
    private final OnCallBackActivity onBackPressed;

    public PictureHavalFragmentAdapter(PictureSelectionConfig config, List<LocalMedia> images, OnCallBackActivity onBackPressed) {
        this.config = config;
        this.images = images;
        this.onBackPressed = onBackPressed;
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Every page is rebuilt on notifyDataSetChanged, so new paths and bitmaps show at once. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LocalMedia media = images.get(position);
        Bitmap bitmap = media.getBitmap();
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else if (PictureSelectionConfig.imageEngine != null) {
            PictureSelectionConfig.imageEngine.loadImage(container.getContext(), media.getPath(), imageView);
        } else {
            Glide.with(container.getContext()).load(media.getPath()).fitCenter().into(imageView);
        }
        imageView.setOnClickListener(v -> {
            if (onBackPressed != null) {
                onBackPressed.onActivityBackPressed();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

// Stand-in for the forked picture-selector library: the selector's photo grid. An optional camera
// cell comes first. Tapping a photo reports it (to open the preview); tapping its check mark picks
// or drops it, up to config.maxSelectNum. Picks are matched to grid items by path.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    public interface OnPhotoSelectChangedListener {
        void onTakePhoto();

        void onChange(List<LocalMedia> selectImages);

        void onPictureClick(LocalMedia media, int position);
    }

    private final Context context;
    private final PictureSelectionConfig config;
    private final OnPhotoSelectChangedListener listener;
    private ArrayList<LocalMedia> images = new ArrayList<>();
    private ArrayList<LocalMedia> selectImages = new ArrayList<>();
    private boolean showCamera;

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config, OnPhotoSelectChangedListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
        this.showCamera = config.isCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void bindImagesData(List<LocalMedia> list) {
        images = list != null ? new ArrayList<>(list) : new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Replaces the selection (e.g. with the one a preview sent back). */
    public void bindSelectImages(List<LocalMedia> list) {
        selectImages = list != null ? new ArrayList<>(list) : new ArrayList<>();
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selectImages);
        }
    }

    /** The grid's photos, without the camera cell. */
    public List<LocalMedia> getImages() {
        return images;
    }

    /** The live selection list, in pick order. */
    public List<LocalMedia> getSelectedImages() {
        return selectImages;
    }

    public boolean isSelected(LocalMedia media) {
        return indexOfSelected(media) >= 0;
    }

    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selectImages.size(); i++) {
            if (TextUtils.equals(selectImages.get(i).getPath(), media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /** Picks the media if there is room, or drops it if it is picked. */
    public void toggle(LocalMedia media) {
        int index = indexOfSelected(media);
        if (index >= 0) {
            selectImages.remove(index);
        } else {
            if (selectImages.size() >= config.maxSelectNum) {
                ToastUtils.s(context, context.getString(R.string.picture_message_max_num, config.maxSelectNum));
                return;
            }
            selectImages.add(media);
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onChange(selectImages);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public int getItemCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CAMERA ? R.layout.picture_item_camera : R.layout.picture_image_grid_item;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        int span = Math.max(1, config.imageSpanCount);
        int side = context.getResources().getDisplayMetrics().widthPixels / span;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = side;
        view.setLayoutParams(params);
        return viewType == TYPE_CAMERA ? new CameraHolder(view) : new PictureHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTakePhoto();
                }
            });
            return;
        }
        PictureHolder pictureHolder = (PictureHolder) holder;
        int index = showCamera ? position - 1 : position;
        LocalMedia media = images.get(index);
        if (PictureSelectionConfig.imageEngine != null) {
            PictureSelectionConfig.imageEngine.loadGridImage(context, media.getPath(), pictureHolder.ivPicture);
        } else {
            Glide.with(context).load(media.getPath()).centerCrop().into(pictureHolder.ivPicture);
        }
        int selectedIndex = indexOfSelected(media);
        boolean selected = selectedIndex >= 0;
        if (config.style.pictureCheckedStyle != 0) {
            pictureHolder.tvCheck.setBackgroundResource(config.style.pictureCheckedStyle);
        }
        pictureHolder.tvCheck.setSelected(selected);
        pictureHolder.tvCheck.setText(selected && config.style.isOpenCheckNumStyle ? String.valueOf(selectedIndex + 1) : "");
        pictureHolder.ivPicture.setAlpha(!selected && selectImages.size() >= config.maxSelectNum ? 0.5f : 1f);
        pictureHolder.btnCheck.setOnClickListener(v -> toggle(media));
        pictureHolder.itemView.setOnClickListener(v -> {
            if (config.enablePreview && listener != null) {
                listener.onPictureClick(media, index);
            } else {
                toggle(media);
            }
        });
    }

    static class CameraHolder extends RecyclerView.ViewHolder {
        CameraHolder(View itemView) {
            super(itemView);
        }
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        final ImageView ivPicture;
        final View btnCheck;
        final TextView tvCheck;

        PictureHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.ivPicture);
            btnCheck = itemView.findViewById(R.id.btnCheck);
            tvCheck = itemView.findViewById(R.id.tvCheck);
        }
    }
}

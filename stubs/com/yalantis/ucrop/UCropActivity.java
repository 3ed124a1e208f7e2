// Stand-in for the crop screen bundled with the forked picture-selector library. It loads the input
// image (file, content or http Uri) with Glide, lets the user place the crop frame (and turn the
// image), then writes the cropped part to the output Uri and returns RESULT_OK with that Uri; a
// failure returns UCrop.RESULT_ERROR (96) with the Throwable under UCrop.EXTRA_ERROR.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.R;
import com.yalantis.ucrop.view.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class UCropActivity extends AppCompatActivity {
    /**
     * Glide decodes the input to fit about 2048 px a side, and the crop is cut from that bitmap,
     * so a result here is at most about that large; uCrop cuts its result from the source image at
     * full size.
     */
    private static final int MAX_LOAD_SIZE = 2048;

    private CropImageView cropView;
    private TextView doneView;
    private Uri outputUri;
    private int quality = 90;
    private int maxWidth;
    private int maxHeight;
    private int exitAnimation;
    private boolean working;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture_ucrop_activity);
        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        if (quality <= 0 || quality > 100) {
            quality = 90;
        }
        maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        exitAnimation = intent.getIntExtra(UCrop.Options.EXTRA_WINDOW_EXIT_ANIMATION, 0);

        cropView = findViewById(R.id.ucrop_view);
        doneView = findViewById(R.id.ucrop_done);
        TextView cancelView = findViewById(R.id.ucrop_cancel);
        TextView titleView = findViewById(R.id.ucrop_title);
        View controls = findViewById(R.id.ucrop_controls);
        View rotateView = findViewById(R.id.ucrop_rotate);
        applyBars(intent, findViewById(R.id.ucrop_toolbar), cancelView, titleView, doneView);

        cropView.setAspectRatio(intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0));
        cropView.setFreeStyle(intent.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false));
        cropView.setCircle(intent.getBooleanExtra(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false));
        cropView.setShowFrame(intent.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true));
        cropView.setShowGrid(intent.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_GRID, true));
        cropView.setDragEnabled(intent.getBooleanExtra(UCrop.Options.EXTRA_DRAG_CROP_FRAME, true));
        cropView.setDimmedColor(intent.getIntExtra(UCrop.Options.EXTRA_DIMMED_LAYER_COLOR, 0));
        cropView.setFrameColor(intent.getIntExtra(UCrop.Options.EXTRA_CIRCLE_STROKE_COLOR, 0));
        cropView.setFrameStrokeWidth(intent.getIntExtra(UCrop.Options.EXTRA_CIRCLE_STROKE_WIDTH_LAYER, 0));

        boolean hideControls = intent.getBooleanExtra(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, false);
        boolean rotate = intent.getBooleanExtra(UCrop.Options.EXTRA_ROTATE, true);
        controls.setVisibility(hideControls || !rotate ? View.GONE : View.VISIBLE);
        rotateView.setOnClickListener(v -> cropView.rotate90());
        cancelView.setOnClickListener(v -> onBackPressed());
        doneView.setOnClickListener(v -> cropAndSave());
        doneView.setEnabled(false);

        if (inputUri == null || outputUri == null) {
            setError(new IllegalArgumentException("Both input and output Uri must be specified"));
            return;
        }
        Glide.with(this).asBitmap().load(inputUri)
                .downsample(DownsampleStrategy.CENTER_INSIDE)
                .override(MAX_LOAD_SIZE, MAX_LOAD_SIZE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        cropView.setImageBitmap(resource.copy(Bitmap.Config.ARGB_8888, false));
                        doneView.setEnabled(true);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        setError(new FileNotFoundException(getString(R.string.picture_crop_failed) + ": " + inputUri));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void applyBars(Intent intent, View toolbar, TextView... texts) {
        int toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, 0);
        if (toolbarColor != 0) {
            toolbar.setBackgroundColor(toolbarColor);
        }
        int widgetColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, 0);
        if (widgetColor != 0) {
            for (TextView text : texts) {
                text.setTextColor(widgetColor);
            }
        }
        int statusColor = intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, 0);
        if (statusColor != 0) {
            getWindow().setStatusBarColor(statusColor);
        }
        int navColor = intent.getIntExtra(UCrop.Options.EXTRA_NAV_BAR_COLOR, 0);
        if (navColor != 0) {
            getWindow().setNavigationBarColor(navColor);
        }
        if (intent.getBooleanExtra(UCrop.Options.EXTRA_OPEN_WHITE_STATUS_BAR, false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void cropAndSave() {
        Bitmap source = cropView.getImageBitmap();
        Rect rect = cropView.getCropBitmapRect();
        if (working || source == null || rect == null) {
            return;
        }
        working = true;
        doneView.setEnabled(false);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
                if (maxWidth > 0 && maxHeight > 0 && (cropped.getWidth() > maxWidth || cropped.getHeight() > maxHeight)) {
                    float scale = Math.min((float) maxWidth / cropped.getWidth(), (float) maxHeight / cropped.getHeight());
                    cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                            Math.max(1, Math.round(cropped.getHeight() * scale)), true);
                }
                write(cropped);
                int width = cropped.getWidth();
                int height = cropped.getHeight();
                main.post(() -> setSuccess(width, height));
            } catch (Exception e) {
                main.post(() -> setError(e));
            }
        }).start();
    }

    private void write(Bitmap bitmap) throws IOException {
        // In this stub the format follows the output Uri's ending (png, webp, else JPEG), while
        // uCrop takes it from a compression-format option that defaults to JPEG whatever the name.
        String name = outputUri.toString().toLowerCase(Locale.ROOT);
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        OutputStream out;
        if ("file".equals(outputUri.getScheme())) {
            File file = new File(outputUri.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
        } else {
            out = getContentResolver().openOutputStream(outputUri);
            if (out == null) {
                throw new FileNotFoundException(outputUri.toString());
            }
        }
        try {
            if (!bitmap.compress(format, quality, out)) {
                throw new IOException("cannot encode " + outputUri);
            }
        } finally {
            out.close();
        }
    }

    private void setSuccess(int width, int height) {
        // Only the Uri and the size go back here; uCrop's result also carries the crop's aspect
        // ratio and its offset in the source image.
        Intent data = new Intent();
        data.putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri);
        data.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width);
        data.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height);
        setResult(RESULT_OK, data);
        close();
    }

    private void setError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
        close();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        close();
    }

    private void close() {
        finish();
        overridePendingTransition(0, exitAnimation != 0 ? exitAnimation : R.anim.picture_anim_exit);
    }
}

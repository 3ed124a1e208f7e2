// Stand-in for the forked picture-selector library: the common base of its screens. It reads the
// session settings, inflates getResourceId(), then runs initWidgets() and initPictureSelectorStyle().
package com.luck.picture.lib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.config.PictureSelectionConfig;

public abstract class PictureBaseActivity extends AppCompatActivity {

    protected PictureSelectionConfig config;

    public abstract int getResourceId();

    /** Finds the views and sets their listeners. */
    public void initWidgets() {
    }

    /** Applies the session's PictureParameterStyle. */
    public void initPictureSelectorStyle() {
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        config = PictureSelectionConfig.getInstance();
        super.onCreate(savedInstanceState);
        if (config.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            setRequestedOrientation(config.requestedOrientation);
        }
        setContentView(getResourceId());
        initWidgets();
        initPictureSelectorStyle();
    }
}

// Stand-in for com.umeng.socialize.ShareAction (UMeng share SDK, not served here): hands the
// content to the platform's app with a plain ACTION_SEND intent (text, link, or an image file
// through the platform's FileProvider) and reports through the listener: onStart, then onResult
// once the app was started, or onError when the platform has no keys or its app is missing.
// open() shows the share board as a list dialog.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private UMShareListener callback;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMImage image) { media = image; return this; }
    public ShareAction withMedia(UMWeb web) { media = web; return this; }
    public ShareAction withMedia(UMVideo video) { media = video; return this; }
    public ShareAction withMedia(UMMin min) { media = min; return this; }
    public ShareAction withText(String text) { this.text = text; return this; }
    public ShareAction setPlatform(SHARE_MEDIA platform) { this.platform = platform; return this; }
    public SHARE_MEDIA getPlatform() { return platform; }
    public ShareAction setCallback(UMShareListener callback) { this.callback = callback; return this; }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /** The share board: picking a platform calls the board listener, or shares to it directly. */
    public void open() {
        if (activity == null || activity.isFinishing() || displayList.isEmpty()) return;
        final SHARE_MEDIA[] platforms = displayList.toArray(new SHARE_MEDIA[0]);
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) names[i] = platforms[i].getShowWord();
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    SHARE_MEDIA chosen = platforms[which];
                    if (boardListener != null) boardListener.onclick(new SnsPlatform(chosen), chosen);
                    else setPlatform(chosen).share();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void share() {
        if (platform == null) {
            if (callback != null) callback.onError(null, new Throwable("no platform chosen"));
            return;
        }
        PlatformConfig.Platform keys = PlatformConfig.getPlatform(platform);
        if (keys == null) {
            if (callback != null) callback.onError(platform, new Throwable("no app key set for " + platform));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            if (callback != null) callback.onError(platform, new Throwable("activity is finishing"));
            return;
        }
        if (callback != null) callback.onStart(platform);
        try {
            activity.startActivity(intent(keys));
            // onResult fires as soon as the platform app starts, not when the share is done, and
            // onCancel is never called. The real SDK reports the platform's own outcome.
            if (callback != null) callback.onResult(platform);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            if (callback != null) callback.onError(platform, new Throwable("未找到对应安装包", e));
        }
    }

    private Intent intent(PlatformConfig.Platform keys) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.getPackageName());
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (media != null) {
            if (media.getTitle() != null) intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
            append(body, media.getTitle());
            append(body, media.getDescription());
            // Only a file image is attached, and only when a FileProvider is set. A URL image goes
            // out as link text, and a bitmap or resource image is dropped because its toUrl is
            // null. The real SDK sends all of these as images.
            if (media instanceof UMImage && ((UMImage) media).asFileImage() != null && keys.fileProvider != null) {
                Uri uri = FileProvider.getUriForFile(activity, keys.fileProvider, ((UMImage) media).asFileImage());
                intent.putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*");
            } else {
                append(body, media.toUrl());
            }
        }
        if (intent.getType() == null) intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        return intent;
    }

    private static void append(StringBuilder body, String part) {
        if (part == null || part.isEmpty()) return;
        if (body.length() > 0) body.append('\n');
        body.append(part);
    }
}

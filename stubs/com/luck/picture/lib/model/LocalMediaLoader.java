// Stand-in for the forked picture-selector library: reads the device's images from MediaStore on a
// background thread and groups them by album. On Android 10 and later a media item's path is its
// content:// Uri; before that it is the file path.
package com.luck.picture.lib.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalMediaLoader {

    public interface Callback {
        /** On the main thread. The first folder holds every image (named allName). */
        void onLoaded(List<LocalMediaFolder> folders);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final String allName;

    public LocalMediaLoader(Context context, String allName) {
        this.context = context.getApplicationContext();
        this.allName = allName;
    }

    public void loadAllImages(Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            List<LocalMediaFolder> folders = query();
            main.post(() -> callback.onLoaded(folders));
        });
    }

    private List<LocalMediaFolder> query() {
        LocalMediaFolder all = new LocalMediaFolder(allName);
        Map<String, LocalMediaFolder> byName = new LinkedHashMap<>();
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };
        String selection = MediaStore.Images.Media.MIME_TYPE + " LIKE ? AND " + MediaStore.Images.Media.SIZE + " > ?";
        String[] args = {"image/%", "0"};
        String order = MediaStore.Images.Media.DATE_MODIFIED + " DESC";
        boolean useUri = SdkVersionUtils.checkedAndroid_Q();
        try (Cursor cursor = context.getContentResolver().query(collection, projection, selection, args, order)) {
            if (cursor != null) {
                int idCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int dataCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int mimeCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
                int widthCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
                int heightCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);
                int sizeCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                int bucketCol = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idCol);
                    String data = cursor.getString(dataCol);
                    String path = useUri || TextUtils.isEmpty(data)
                            ? ContentUris.withAppendedId(collection, id).toString() : data;
                    String bucket = cursor.getString(bucketCol);
                    LocalMedia media = new LocalMedia(id, path, cursor.getString(mimeCol),
                            cursor.getInt(widthCol), cursor.getInt(heightCol), cursor.getLong(sizeCol), bucket);
                    all.getImages().add(media);
                    String key = TextUtils.isEmpty(bucket) ? "" : bucket;
                    LocalMediaFolder folder = byName.get(key);
                    if (folder == null) {
                        folder = new LocalMediaFolder(key);
                        byName.put(key, folder);
                    }
                    folder.getImages().add(media);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<LocalMediaFolder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(byName.values());
        return folders;
    }
}

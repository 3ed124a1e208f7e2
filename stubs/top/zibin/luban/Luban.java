/*
 * Stand-in for the Luban image compressor (top.zibin:Luban), which is not served here.
 * A small working compressor over BitmapFactory / Bitmap.compress with the members the app calls:
 * Luban.with(context).ignoreBy(kb).load(file or path).get() -> one output file per loaded file.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each loaded file on the calling thread: it halves the image by powers of two until
 * the longer side is at most 1280 px, then writes a quality-60 JPEG into luban_disk_cache. Unlike
 * the Luban library, which picks its sample size from the image's aspect ratio and rotates JPEGs
 * by their EXIF orientation, this stub does neither, so output sizes and orientation can differ.
 */
public class Luban {
    private static final String CACHE_DIR = "luban_disk_cache";

    private final Context context;
    private final List<File> sources;
    private final int ignoreKb;

    private Luban(Builder builder) {
        this.context = builder.context;
        this.sources = builder.sources;
        this.ignoreKb = builder.ignoreKb;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Compresses each source on the calling thread; files not larger than ignoreBy KB are returned as they are. */
    private List<File> compressAll() throws IOException {
        List<File> results = new ArrayList<>();
        for (File source : sources) {
            results.add(compress(source));
        }
        return results;
    }

    private File compress(File source) throws IOException {
        if (!source.exists()) throw new IOException("file not found: " + source);
        if (source.length() <= ignoreKb * 1024L) return source;

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return source; // not an image we can decode

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) return source;

        File out = new File(cacheDir(), System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out;
    }

    /** Halves the image until its longer side is at most 1280 px. */
    private static int sampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        int sample = 1;
        while (longSide / sample > 1280) sample *= 2;
        return sample;
    }

    private File cacheDir() throws IOException {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, CACHE_DIR);
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        return dir;
    }

    public static class Builder {
        private final Context context;
        private final List<File> sources = new ArrayList<>();
        private int ignoreKb = 100;

        Builder(Context context) {
            this.context = context;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreKb = sizeKb;
            return this;
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        public Builder load(String path) {
            return load(new File(path));
        }

        public List<File> get() throws IOException {
            return new Luban(this).compressAll();
        }
    }
}

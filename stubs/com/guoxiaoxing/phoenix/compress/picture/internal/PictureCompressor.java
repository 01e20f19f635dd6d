// Stand-in for the Phoenix picker library's PictureCompressor (called members only): re-encodes an
// image file as a JPEG, scaled down to at most 1280 px a side, into the save path.
package com.guoxiaoxing.phoenix.compress.picture.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PictureCompressor {
    private static final int MAX_SIDE = 1280;
    private String savePath;
    private File file;

    public static PictureCompressor with(Context context) {
        return new PictureCompressor();
    }

    public PictureCompressor savePath(String path) {
        savePath = path;
        return this;
    }

    public PictureCompressor load(File file) {
        this.file = file;
        return this;
    }

    public File get() throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), o);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        File dir = new File(savePath);
        dir.mkdirs();
        File out = new File(dir, "compress_" + System.nanoTime() + ".jpg");
        try (OutputStream s = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, s);
        }
        return out;
    }
}

// Stand-in for the Phoenix picker library's Phoenix (called members only). The picker is the
// phone's gallery: start(..., 1, code) asks Android for images with a get-content intent, and
// result(data) turns the images it returns into MediaEntity items with their file paths.
package com.guoxiaoxing.phoenix.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Phoenix {
    /** start() type: pick images. */
    public static final int TYPE_PICK_MEDIA = 1;
    /** start() type: view the picked images. */
    public static final int TYPE_BROWSER_PICTURE = 3;

    private static Context appContext;   // for copying content:// images into files
    private int maxPickNumber = 9;
    private List<MediaEntity> picked = new ArrayList<>();

    public static Phoenix with() {
        return new Phoenix();
    }

    public Phoenix theme(int color) { return this; }

    public Phoenix fileType(int type) { return this; }

    public Phoenix maxPickNumber(int n) { maxPickNumber = n; return this; }

    public Phoenix minPickNumber(int n) { return this; }

    public Phoenix spanCount(int n) { return this; }

    public Phoenix enablePreview(boolean b) { return this; }

    public Phoenix enableCamera(boolean b) { return this; }

    public Phoenix enableAnimation(boolean b) { return this; }

    public Phoenix enableCompress(boolean b) { return this; }

    public Phoenix compressPictureFilterSize(int kb) { return this; }

    public Phoenix compressVideoFilterSize(int kb) { return this; }

    public Phoenix thumbnailHeight(int px) { return this; }

    public Phoenix thumbnailWidth(int px) { return this; }

    public Phoenix enableClickSound(boolean b) { return this; }

    public Phoenix pickedMediaList(List<MediaEntity> list) {
        picked = list == null ? new ArrayList<MediaEntity>() : list;
        return this;
    }

    public Phoenix videoFilterTime(int s) { return this; }

    public Phoenix mediaFilterSize(int kb) { return this; }

    public void start(Activity activity, int type, int requestCode) {
        appContext = activity.getApplicationContext();
        Intent intent = intent(type);
        if (intent != null) {
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (RuntimeException e) {
                // no gallery or viewer on the device
            }
        }
    }

    public void start(Fragment fragment, int type, int requestCode) {
        appContext = fragment.getActivity().getApplicationContext();
        Intent intent = intent(type);
        if (intent != null) {
            try {
                fragment.startActivityForResult(intent, requestCode);
            } catch (RuntimeException e) {
                // no gallery or viewer on the device
            }
        }
    }

    private Intent intent(int type) {
        if (type == TYPE_BROWSER_PICTURE) {
            if (picked.isEmpty() || picked.get(0).getUri() == null) {
                return null;
            }
            // Only the first picked image is opened, in the device's own viewer. The library's
            // browser shows the whole picked list instead.
            return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(picked.get(0).getUri()), "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // maxPickNumber only turns multiple selection on or off. The gallery does not cap the
        // count at it, as the library's picker does, and minPickNumber is ignored.
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxPickNumber > 1);
    }

    /** The images the gallery returned, each with a file path (content:// images are copied to the cache). */
    public static List<MediaEntity> result(Intent data) {
        List<MediaEntity> list = new ArrayList<>();
        if (data == null) {
            return list;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Images that yield no path are dropped, so the list can be shorter than the pick. The
            // index n keeps cache file names apart within one call.
            String path = path(uri, list.size());
            if (path != null) {
                MediaEntity e = new MediaEntity();
                e.setLocalPath(path);
                e.setUri(uri.toString());
                list.add(e);
            }
        }
        return list;
    }

    private static String path(Uri uri, int n) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        File out = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + n + ".img");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream o = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) {
                o.write(buf, 0, r);
            }
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}

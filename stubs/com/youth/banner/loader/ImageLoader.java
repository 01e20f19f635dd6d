// Stand-in for the Banner library's com.youth.banner.loader.ImageLoader (called members only).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes a page's view and shows one image (a URL, a resource id, ...) in it. */
public abstract class ImageLoader {
    public ImageView createImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

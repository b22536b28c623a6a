/*
 * The preview library hands each picture to this loader with a MySimpleTarget. Listener relays
 * Glide's success or failure to that target while Glide itself still fills the ImageView. Requests
 * are bound to the preview fragment, so onStop pauses them with that fragment.
 */
package com.org.weiyilewen.utils.picture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

/**
 * Loads the pictures of the zoomable preview through Glide.
 */
public class TestImageLoader implements IZoomMediaLoader {

    @Override
    public void displayImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        Glide.with(context).load(path).listener(new Listener<Drawable>(simpleTarget)).into(imageView);
    }

    @Override
    public void displayGifImage(Fragment context, String path, ImageView imageView, MySimpleTarget simpleTarget) {
        // asGif() must come before load(), so animated files decode as GIFs rather than as still
        // images.
        Glide.with(context).asGif().load(path).listener(new Listener<>(simpleTarget)).into(imageView);
    }

    @Override
    public void onStop(Fragment context) {
        // Pauses only the requests tied to this fragment.
        Glide.with(context).onStop();
    }

    @Override
    public void clearMemory(Context c) {
        // Clears Glide's whole in-memory cache, not just the preview's pictures.
        Glide.get(c).clearMemory();
    }

    private static class Listener<T> implements RequestListener<T> {
        private final MySimpleTarget target;

        Listener(MySimpleTarget target) {
            this.target = target;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<T> t, boolean isFirstResource) {
            // No drawable is passed on; the target only learns that the load failed.
            target.onLoadFailed(null);
            // Returning false lets Glide go on and apply its own failure handling to the view.
            return false;
        }

        @Override
        public boolean onResourceReady(@NonNull T resource, @NonNull Object model, Target<T> t, @NonNull DataSource dataSource, boolean isFirstResource) {
            target.onResourceReady();
            // Returning false lets Glide still set the resource into the ImageView after the
            // target is told.
            return false;
        }
    }
}

/*
 * Every load goes through request(), which gives a Glide request only when usable() accepts the
 * context, and null otherwise, so a rejected load leaves the view untouched. The rounded variants
 * share round(), which takes pixels, so the dp variants convert with DisplayUtil.dip2px before
 * calling it. The crop or fit always runs before RoundedCorners, so the corners land on the final
 * bitmap's edges. BlurTransformation carries a fixed ID so Glide can cache blurred results apart
 * from plain ones.
 */
package com.org.weiyilewen.utils.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.FastBlurUtility;
import com.org.weiyilewen.utils.screen.DisplayUtil;

import java.security.MessageDigest;

/**
 * Image loading through Glide. The model may be a url, a Uri, a File or a resource id; a null
 * model shows the error image. Radii are in dp unless the method says otherwise. Loads for a
 * finished activity are skipped.
 */
public class AppImageLoader {
    /**
     * Fallback for plain and rounded loads; DEFAULT_HEAD below is used by the circle, fit-start
     * and case loads.
     */
    private static final int DEFAULT_IMG = R.mipmap.icon_default;
    private static final int DEFAULT_HEAD = R.mipmap.icon_default_head;

    public static void LoadImage(Object model, ImageView imageView) {
        LoadImage(model, DEFAULT_IMG, DEFAULT_IMG, imageView);
    }

    public static void LoadImage(Object model, int placeholder, int error, ImageView imageView) {
        // A null request means no placeholder either: the view keeps whatever it showed before.
        RequestBuilder<?> request = request(imageView.getContext(), model);
        if (request != null) {
            request.placeholder(placeholder).error(error).into(imageView);
        }
    }

    /**
     * No error image: a failed load leaves the view as it was.
     */
    public static void LoadImageNoError(Object model, ImageView imageView) {
        RequestBuilder<?> request = request(imageView.getContext(), model);
        if (request != null) {
            request.into(imageView);
        }
    }

    /**
     * Raw types because the listener's resource type is not known here; a typed builder would not
     * accept a raw RequestListener.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void LoadImageNoError(Object model, ImageView imageView, RequestListener listener) {
        RequestBuilder request = request(imageView.getContext(), model);
        if (request != null) {
            request.listener(listener).into(imageView);
        }
    }

    /**
     * The image blurred, as a backdrop.
     */
    public static void LoadImageNoError_blur(Object model, ImageView imageView) {
        RequestBuilder<?> request = request(imageView.getContext(), model);
        if (request != null) {
            // CenterCrop first, so the blur works on the bitmap already cut to the view's size.
            request.transform(new CenterCrop(), new BlurTransformation()).into(imageView);
        }
    }

    public static void LoadGif(Object model, ImageView imageView) {
        Context context = imageView.getContext();
        if (usable(context)) {
            // Not through request(): asGif() has to come before load(), and request() has already
            // called load().
            Glide.with(context).asGif().load(model).into(imageView);
        }
    }

    public static void CircleImage(Object model, ImageView imageView) {
        CircleImage(model, DEFAULT_HEAD, DEFAULT_HEAD, imageView);
    }

    public static void CircleImage(Object model, int placeholder, int error, ImageView imageView) {
        RequestBuilder<?> request = request(imageView.getContext(), model);
        if (request != null) {
            request.placeholder(placeholder).error(error).transform(new CircleCrop()).into(imageView);
        }
    }

    public static void RoundImage(Object model, ImageView imageView, int radiusDp) {
        RoundImage(model, DEFAULT_IMG, DEFAULT_IMG, imageView, radiusDp);
    }

    public static void RoundImage(Object model, ImageView imageView, int radiusDp, Context context) {
        // Uses the given context rather than the view's for the lifecycle check and the Glide
        // request. For example, 8 dp at density 2.0 gives (int)(16 + 0.5) = 16 px.
        round(context, model, DEFAULT_IMG, DEFAULT_IMG, imageView, DisplayUtil.dip2px(radiusDp), false);
    }

    public static void RoundImage(Object model, int placeholder, int error, ImageView imageView, int radiusDp) {
        round(imageView.getContext(), model, placeholder, error, imageView, DisplayUtil.dip2px(radiusDp), false);
    }

    public static void RoundImages(Object model, int placeholder, int error, ImageView imageView, int radiusDp) {
        RoundImage(model, placeholder, error, imageView, radiusDp);
    }

    /**
     * Banner pictures.
     */
    public static void RoundImagees(Object model, ImageView imageView, int radiusDp) {
        RoundImage(model, DEFAULT_IMG, DEFAULT_IMG, imageView, radiusDp);
    }

    public static void RoundImageess(Object model, ImageView imageView, int radiusDp) {
        RoundImage(model, DEFAULT_IMG, DEFAULT_IMG, imageView, radiusDp);
    }

    /**
     * No placeholder or error image.
     */
    public static void RoundImage_noDefault(Object model, ImageView imageView, int radiusDp) {
        // A placeholder of 0 makes round() skip both the placeholder and the error image.
        round(imageView.getContext(), model, 0, 0, imageView, DisplayUtil.dip2px(radiusDp), false);
    }

    /**
     * The whole picture, not cropped, rounded and aligned to the start of the view.
     */
    public static void RoundImage_fitStart(Object model, ImageView imageView, int radiusDp) {
        // Set before the load so the FitCenter result, which may be smaller than the view, is
        // placed at its top-left.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        round(imageView.getContext(), model, DEFAULT_HEAD, DEFAULT_HEAD, imageView, DisplayUtil.dip2px(radiusDp), true);
    }

    /**
     * radiusPx is already in pixels.
     */
    public static void RoundImageCase(Object model, ImageView imageView, int radiusPx) {
        // Passed to round() unchanged, with no dp conversion.
        round(imageView.getContext(), model, DEFAULT_HEAD, DEFAULT_HEAD, imageView, radiusPx, false);
    }

    private static void round(Context context, Object model, int placeholder, int error, ImageView imageView,
                              int radiusPx, boolean whole) {
        RequestBuilder<?> request = request(context, model);
        if (request == null) {
            return;
        }
        // The error image is only set together with the placeholder, so a 0 placeholder drops a
        // nonzero error image as well.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(error);
        }
        // Glide's RoundedCorners rejects a radius of 0, so 0 is raised to 1. For example, radiusDp
        // 0 gives dip2px 0, which becomes a 1 px radius.
        request.transform(whole ? new FitCenter() : new CenterCrop(), new RoundedCorners(Math.max(radiusPx, 1)))
                .into(imageView);
    }

    private static RequestBuilder<?> request(Context context, Object model) {
        // Glide.with throws for a destroyed activity, so the check must come first.
        return usable(context) ? Glide.with(context).load(model) : null;
    }

    private static boolean usable(Context context) {
        // Only an Activity is checked for finishing or destroyed; any other non-null context is
        // accepted.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * The picture blurred by FastBlurUtility.
     */
    private static class BlurTransformation extends BitmapTransformation {
        /**
         * Used for both hashCode and the disk-cache key, so every blurred result shares one cache
         * identity.
         */
        private static final String ID = "com.org.weiyilewen.utils.image.BlurTransformation";

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The pool and the output size are not used; the bitmap is already cropped, because
            // CenterCrop runs first.
            return FastBlurUtility.blur(toTransform);
        }

        @Override
        public boolean equals(Object o) {
            // It has no parameters, so all instances are equal; this lets Glide match cached
            // results.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Without this, blurred results would be cached under the same key as unblurred ones.
            messageDigest.update(ID.getBytes());
        }
    }
}

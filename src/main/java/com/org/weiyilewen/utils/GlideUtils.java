/*
 * Static helpers that start Glide loads into an ImageView. The loads can be circle-cropped,
 * rounded-cornered, shown with a placeholder, played as a one-shot GIF, downloaded to a cached
 * file, or cancelled. Each view-based method builds its request from the view's own context, and a
 * null model loads a gray color or drawable resource in place of the image. Loads that must report
 * back do so through the BitmapCallback and FileCallback interfaces, which run only after Glide
 * delivers the resource asynchronously.
 */
package com.org.weiyilewen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.screen.DisplayUtil;

import java.io.File;

public class GlideUtils {
    //改成圆形图片
    public static void loadImage(ImageView imageView, Object id) {
        // A null model loads the gray circle drawable itself, also circle-cropped, so a missing
        // image and a failed load look the same.
        if (id != null) {
            Glide.with(imageView.getContext()).load(id).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.circle_load_gray).into(imageView);
        } else {
            Glide.with(imageView.getContext()).load(R.drawable.circle_load_gray).apply(RequestOptions.bitmapTransform(new CircleCrop())).error(R.drawable.circle_load_gray).into(imageView);
        }
    }

    /**
     * A null model loads the gray_ec color as a flat fill. The try block catches only exceptions
     * thrown while the request is being started; failures during the asynchronous load are not
     * caught here.
     */
    public static void loadDefaultImage(ImageView imageView, Object id) {
        try {
            if (id != null) {
                Glide.with(imageView.getContext()).load(id).into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(R.color.gray_ec).into(imageView);
            }
        }catch (Exception e){

            System.out.println(e);
        }

    }

    /**
     * Same as loadDefaultImage, except the bgssss placeholder is shown until the load finishes.
     */
    public static void loadDefaultImagess(ImageView imageView, Object id) {
        try {
            if (id != null) {
                Glide.with(imageView.getContext()).load(id).placeholder(R.mipmap.bgssss).into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(R.color.gray_ec).placeholder(R.mipmap.bgssss).into(imageView);
            }
        }catch (Exception e){

            System.out.println(e);
        }

    }

    public static void loadDefaultImages(ImageView imageView, Object id,int px) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // bitmap. The px argument goes through DisplayUtil.dip2px before it becomes the corner
        // radius.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(px)));
        try {
            if (id != null) {
                Glide.with(imageView.getContext()).load(id).apply(options).into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(R.color.gray_ec).apply(options).into(imageView);
            }
        }catch (Exception e){

            System.out.println(e);
        }

    }

    /**
     * Behaves the same as loadDefaultImage: the model when it is present, the gray_ec color when
     * it is null, and startup exceptions printed.
     */
    public static void loadDefaultImagesNO(ImageView imageView, Object id) {
        try {
            if (id != null) {
                Glide.with(imageView.getContext()).load(id).into(imageView);
            } else {
                Glide.with(imageView.getContext()).load(R.color.gray_ec).into(imageView);
            }
        }catch (Exception e){

            System.out.println(e);
        }

    }


    /**
     * asGif makes Glide decode the resource id as an animated GIF, and the listener below limits
     * the animation to one loop.
     */
    public static void gif(Context context, ImageView imageView, int id) {
        Glide.with(context)
                .asGif()
                .load(id)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's normal error path.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        //回调gif已经加载完成
                        resource.setLoopCount(1);
                        // The loop count is set before returning false, so Glide still puts the
                        // drawable into the view and it plays once.
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * Only onBitmapLoaded is invoked by the code shown here.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
        void onLoadFailed(Exception e);
    }

    public interface FileCallback {
        void onFileLoaded(File file);
        void onLoadFailed();
    }


    /**
     * SIZE_ORIGINAL makes Glide decode at the source's own size, not the view's size. The decoded
     * bitmap is set on imageView first and then handed to the callback if one is given. No failure
     * override exists, so a failed load leaves the view unchanged.
     */
    public static void loadImageWithBitmap(Context context, ImageView imageView, String imagePath, BitmapCallback callback,int px) {
        // 使用 RequestOptions 来处理圆角
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dip2px(px)));
        Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .apply(options)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        if (callback != null) {
                            callback.onBitmapLoaded(resource);
                        }
                    }


                });
    }


    /**
     * downloadOnly fetches the URL into Glide's disk cache and delivers the cached File. On
     * failure the callback's onLoadFailed runs; a null callback is skipped in both cases.
     */
    public static void loadImageWithBitmap(Context context, String imagePath, FileCallback callback) {
        Glide.with(context)
                .load(imagePath)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        System.out.println("下载了");
                        if (callback != null) {
                            callback.onFileLoaded(resource);
                        }
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        System.out.println("下载了11");
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // The super call keeps SimpleTarget's default failure handling before the
                        // callback is notified.
                        super.onLoadFailed(errorDrawable);
                        System.out.println("下载了22");
                        if (callback != null) {
                            callback.onLoadFailed();
                        }
                    }
                });
    }




    /**
     * Loads a resource id with no transformation or placeholder.
     */
    public static void loadImageWithBitmap(Context context, ImageView imageView, int i) {
        Glide.with(context)
                .load(i)
                .into(imageView);
    }
    public static void clear(ImageView imageView) {
        // Cancels any request pending for this view and releases the resource it holds.
        Glide.with(imageView.getContext()).clear(imageView);
    }
}

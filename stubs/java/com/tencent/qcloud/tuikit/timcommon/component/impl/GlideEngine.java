package com.tencent.qcloud.tuikit.timcommon.component.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for TUIKit's timcommon (not served): loads an avatar with Glide (served), cropped to
 * fill the view, with corners rounded by {@code radius} pixels when it is above 0.
 */
public class GlideEngine {
    public static void loadUserIcon(ImageView imageView, Object uri, int radius) {
        RequestOptions options = radius > 0
                ? new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius))
                : new RequestOptions().transform(new CenterCrop());
        Glide.with(imageView.getContext()).load(uri).apply(options).into(imageView);
    }
}

/*
 * Two Glide helpers, one plain and one for round avatars.
 */
package com.aldetra.ms.util;

import android.content.Context;
import android.widget.ImageView;

import com.aldetra.ms.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class XImage {
    public static void loadImage(Context context, ImageView imageView, String url) {
        // Glide.with(context) binds the request to that context's lifecycle, while loadAvatar
        // binds it to the view.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * A round avatar. An empty or failing url shows the default user picture.
     */
    public static void loadAvatar(ImageView imageView, String url) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(R.mipmap.user).error(R.mipmap.user))
                .into(imageView);
    }
}

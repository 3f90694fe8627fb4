/*
 * Wires a thumbnail to a full-screen Dialog whose only content is a new ImageView filled by
 * XImage.loadImage.
 */
package com.aldetra.ms.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

public class ShowImageUtil {
    /**
     * Makes a tap on imageView open url full screen; a tap on the enlarged picture closes it.
     */
    public static void showImage(Context context, ImageView imageView, String url) {
        imageView.setOnClickListener(v -> {
            // The dialog and view are built anew on every tap, so nothing is kept between taps and
            // the image load starts again each time.
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ImageView big = new ImageView(context);
            big.setOnClickListener(view -> dialog.dismiss());
            dialog.setContentView(big);
            XImage.loadImage(context, big, url);
            dialog.show();
        });
    }
}

// Stand-in for RoundCornerImageView (com.android.liuzhuang.rcimageview): an ImageView clipped to rounded corners.
package com.android.liuzhuang.rcimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {
    private final Path clip = new Path();

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every corner gets a fixed 6dp radius in this stub, while the library reads each corner's
        // radius from XML attributes, which the attrs constructor here ignores.
        float radius = 6 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}

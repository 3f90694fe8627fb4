/*
 * An ImageView whose measured height is set to five eighths of its width.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RectImageView extends ImageView {
    public RectImageView(Context context,@Nullable AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public RectImageView(Context context){
        super(context);
    }

    public RectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, and setMeasuredDimension then replaces its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width is taken from the spec size whatever its mode, and the height follows by
        // integer division: 800 px wide gives 500, and 801 gives 4005 / 8 = 500.
        int width=View.MeasureSpec.getSize(widthMeasureSpec);
        int height=width*5/8;
        setMeasuredDimension(width, height);
    }
}

/*
 * ImageView whose height is forced to equal its measured width, giving a square view sized by the
 * width the parent allows.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);   // 保证imageview的width属性最小值为0
        int height = getDefaultSize(0, heightMeasureSpec); // 保证imageview的height属性最小值为0
        // Stores the provisional size so that getMeasuredWidth below can read the width.
        setMeasuredDimension(width, height);

        int childWidthSize = getMeasuredWidth();
        // 长度方向上模式改变，采用EXACTLY
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Both specs are EXACTLY the width, so ImageView settles on width by width; for example, a
        // 300px wide slot with 1000px of height available measures 300 by 300.
        super.onMeasure(childHeightMeasureSpec, childHeightMeasureSpec);
    }
}

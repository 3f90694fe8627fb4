/*
 * Draws a score string as a row of star images. It adds one full star per unit of the integer part
 * and an optional partial star chosen by a one-digit decimal part. Rows of one to four stars are
 * then padded with empty stars up to five. setScore rebuilds the row from scratch on each call,
 * creating fresh ImageViews through initImg, addTen and addZero, all sharing one wrap-content
 * params object. The constructors only store the context; stars appear once setScore is called.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldetra.ms.R;

/*
 *
 * 加载分数的自定义控件
 */
public class ScoreView extends LinearLayout {

    /**
     * Kept to create the star ImageViews, which are built in code rather than inflated.
     */
    private Context mContext;
    /**
     * Partial-star images. initImg recreates them on each setScore, so every call adds new views.
     */
    private ImageView mImgOne;
    private ImageView mImgThree;
    private ImageView mImgFive;
    private ImageView mImgSix;
    private ImageView mImgEight;
    /**
     * One params instance shared by every star view, so all stars are wrap-content in both
     * directions.
     */
    private LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public ScoreView(Context context) {
        super(context);
        mContext = context;
    }

    public ScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    /*
     *
     * 设置分数并判定需要显示的星星、
     */
    public void setScore(String score) {
        // Cleared before the check, so for exactly "0" no stars are shown, not the previous ones.
        removeAllViews();
        if (score.equals("0")) {
            return;
        }
        initImg();
        // Splits on a literal dot, so "3.5" gives integer part "3" and decimal part "5".
        String integerPart = score.split("\\.")[0];
        // The decimal part is compared as a whole string below. Only a single digit 1–9 adds a
        // partial star, so "3.65" adds none. A whole number such as "4" has none.
        String decimalPart = score.split("\\.").length > 1 ? score.split("\\.")[1] : "";
        // Integer parts 1 to 5 add that many full stars, and "0" adds one empty star instead. Any
        // other integer part, such as "6" or "10", adds none.
        if ("0".equals(integerPart)) {
            addZero();
        } else if ("1".equals(integerPart)) {
            addTen();
        } else if ("2".equals(integerPart)) {
            addTen();
            addTen();
        } else if ("3".equals(integerPart)) {
            addTen();
            addTen();
            addTen();
        } else if ("4".equals(integerPart)) {
            addTen();
            addTen();
            addTen();
            addTen();
        } else if ("5".equals(integerPart)) {
            addTen();
            addTen();
            addTen();
            addTen();
            addTen();
        }

        // Decimal digits map to four images in pairs, 1–2, 3–4, 6–7 and 8–9, with 5 on its own.
        // "0" or a missing decimal part adds nothing.
        if ("1".equals(decimalPart) || "2".equals(decimalPart)) {
            addView(mImgOne);
        } else if ("3".equals(decimalPart) || "4".equals(decimalPart)) {
            addView(mImgThree);
        } else if ("5".equals(decimalPart)) {
            addView(mImgFive);
        } else if ("6".equals(decimalPart) || "7".equals(decimalPart)) {
            addView(mImgSix);
        } else if ("8".equals(decimalPart) || "9".equals(decimalPart)) {
            addView(mImgEight);
        }

        // Counts from 1 to 4 are padded with empty stars up to five, and 0 or five or more
        // children are left as they are. Example: "3.5" gives three full stars and mImgFive, which
        // makes four children, so one empty star is added.
        if (getChildCount() == 1) {
            addZero();
            addZero();
            addZero();
            addZero();
        } else if (getChildCount() == 2) {
            addZero();
            addZero();
            addZero();
        } else if (getChildCount() == 3) {
            addZero();
            addZero();
        } else if (getChildCount() == 4) {
            addZero();
        }
    }

    /**
     * 实例化所有使用到的imageview
     */
    private void initImg() {
        mImgOne = new ImageView(mContext);
        mImgOne.setLayoutParams(params);
        mImgOne.setImageResource(R.mipmap.evaluate_one_two);
        // A right padding of 2 px spaces the stars, and every star view uses the same value.
        mImgOne.setPadding(0, 0, 2, 0);
        mImgThree = new ImageView(mContext);
        mImgThree.setLayoutParams(params);
        mImgThree.setImageResource(R.mipmap.evaluate_three_four);
        mImgThree.setPadding(0, 0, 2, 0);
        mImgFive = new ImageView(mContext);
        mImgFive.setLayoutParams(params);
        mImgFive.setImageResource(R.mipmap.evaluate_five);
        mImgFive.setPadding(0, 0, 2, 0);
        mImgSix = new ImageView(mContext);
        mImgSix.setLayoutParams(params);
        mImgSix.setImageResource(R.mipmap.evaluate_six_seven);
        mImgSix.setPadding(0, 0, 2, 0);
        mImgEight = new ImageView(mContext);
        mImgEight.setLayoutParams(params);
        mImgEight.setImageResource(R.mipmap.evaluate_eight_nine);
        mImgEight.setPadding(0, 0, 2, 0);
    }

    /**
     * 添加一颗实心星星
     */
    private void addTen() {
        // A new view is made on each call, because one view cannot be added to the row twice.
        ImageView mImgTen = new ImageView(mContext);
        mImgTen.setLayoutParams(params);
        mImgTen.setImageResource(R.mipmap.evaluate_ten);
        mImgTen.setPadding(0, 0, 2, 0);
        addView(mImgTen);
    }

    /**
     * 添加一颗空心星星
     */
    private void addZero() {
        ImageView mImgZero = new ImageView(mContext);
        mImgZero.setLayoutParams(params);
        mImgZero.setImageResource(R.mipmap.evaluate_zero);
        mImgZero.setPadding(0, 0, 2, 0);
        addView(mImgZero);
    }
}

/*
 * A five-star rating picker. Tapping star N fills stars 1 to N with ratingResource, empties the
 * rest, stores N as the score and shows the matching word from commentStr. It starts with all five
 * stars filled and a score of 5. onClick runs resetRating before filling, so no star keeps an
 * earlier state, and getPosition hands the score to the caller.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetra.ms.R;

/**
 * 评分
 */
public class RatingStarView extends LinearLayout implements View.OnClickListener {
    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;
    private ImageView ivFour;
    private ImageView ivFive;
    private TextView tvComment;
    /**
     * Labels indexed by score, from 非常差 at 1 to 非常好 at 5. Index 0 is not reached by a tap, because
     * onClick only sets 1 to 5.
     */
    private String[] commentStr = new String[]{"", "非常差", "差", "一般", "好", "非常好"};

    /**
     * Current score, 1 to 5. It starts at 5 to match the all-filled default view.
     */
    private int position = 5;
    /**
     * Image for a chosen star; setChooseRatingImage replaces it.
     */
    private int ratingResource= R.mipmap.order_evaluate_star_on;

    public RatingStarView(Context context) {
        super(context);
        initView(context);
    }

    public RatingStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RatingStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.rating_star, this);
        ivOne = view.findViewById(R.id.iv_one);
        ivTwo = view.findViewById(R.id.iv_two);
        ivThree = view.findViewById(R.id.iv_three);
        ivFour = view.findViewById(R.id.iv_four);
        ivFive = view.findViewById(R.id.iv_five);
        tvComment = view.findViewById(R.id.tv_comment);

        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        ivFour.setOnClickListener(this);
        ivFive.setOnClickListener(this);

        setDefaultView();
    }

    /**
     * Fills all five stars with ratingResource and shows the label for the stored position.
     */
    private void setDefaultView() {
        ivOne.setImageResource(ratingResource);
        ivTwo.setImageResource(ratingResource);
        ivThree.setImageResource(ratingResource);
        ivFour.setImageResource(ratingResource);
        ivFive.setImageResource(ratingResource);
        tvComment.setText(commentStr[position]);
    }

    @Override
    public void onClick(View view) {
        // All stars go back to the unchosen image first, so only the stars up to the tapped one
        // end up filled. Example: tapping the third star sets position 3, fills ivOne to ivThree,
        // leaves ivFour and ivFive unchosen and shows 一般.
        resetRating();
        switch (view.getId()) {
            case R.id.iv_one:
                position = 1;
                ivOne.setImageResource(ratingResource);
                break;
            case R.id.iv_two:
                position = 2;
                ivOne.setImageResource(ratingResource);
                ivTwo.setImageResource(ratingResource);
                break;
            case R.id.iv_three:
                position = 3;
                ivOne.setImageResource(ratingResource);
                ivTwo.setImageResource(ratingResource);
                ivThree.setImageResource(ratingResource);
                break;
            case R.id.iv_four:
                position = 4;
                ivOne.setImageResource(ratingResource);
                ivTwo.setImageResource(ratingResource);
                ivThree.setImageResource(ratingResource);
                ivFour.setImageResource(ratingResource);
                break;
            case R.id.iv_five:
                position = 5;
                ivOne.setImageResource(ratingResource);
                ivTwo.setImageResource(ratingResource);
                ivThree.setImageResource(ratingResource);
                ivFour.setImageResource(ratingResource);
                ivFive.setImageResource(ratingResource);
                break;
            default:
                break;
        }
        tvComment.setText(commentStr[position]);
    }

    /**
     * 重置为待选状态
     */
    private void resetRating() {
        ivOne.setImageResource(R.mipmap.order_evaluate_star);
        ivTwo.setImageResource(R.mipmap.order_evaluate_star);
        ivThree.setImageResource(R.mipmap.order_evaluate_star);
        ivFour.setImageResource(R.mipmap.order_evaluate_star);
        ivFive.setImageResource(R.mipmap.order_evaluate_star);
    }

    /**
     * 评价分数
     */
    public int getPosition() {
        return position;
    }

    /**
     * 选择指标时显示的图片
     */
    public void setChooseRatingImage(int ratingResource){
        this.ratingResource=ratingResource;
        setDefaultView();
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it through
     * getResources().getColor.
     */
    public void setCommentTextColor(int commentTextColor){
        tvComment.setTextColor(getResources().getColor(commentTextColor));
        setDefaultView();
    }
}

/*
 * A quantity stepper: an EditText between add and subtract buttons, inflated from
 * edit_add_sub_view. The count is held both in mNum and in the field's text. Button taps and typed
 * input both update it and report the new value to OnNumChangeListener. limitNum caps the count
 * from above, and subtraction stops at zero. setNum writes the text with the TextWatcher detached,
 * so changes made in code are neither capped nor reported.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldetra.ms.R;
import com.aldetra.ms.util.currency.ToastUtils;

public class EditAddAndSubView extends LinearLayout implements View.OnClickListener {
    private static final int DEFAULT_NUM = 0;
    private EditText mEdCount;
    private ImageView mBtnSub;
    private ImageView mBtnAdd;
    public static final int TYPE_SUBTRACT = 0;
    public static final int TYPE_ADD = 1;
    /**
     * Current count. setNum, the watcher and onClick keep it in step with the field, but getNum
     * reads the text instead.
     */
    private int mNum;
    private OnNumChangeListener mOnNumChangeListener;

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener){
        this.mOnNumChangeListener=onNumChangeListener;
    }

    public interface OnNumChangeListener{
        void onNumChange(View view,int action,int num);
    }


    /**
     * Upper bound for both typing and the add button; in effect there is none until setLimitNum is
     * called.
     */
    private int limitNum = Integer.MAX_VALUE;
    // 布局对象
    private View mLayoutView;
    public EditAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutView = LayoutInflater.from(context).inflate(R.layout.edit_add_sub_view, this);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        mBtnAdd = mLayoutView.findViewById(R.id.btn_add);
        mBtnSub = mLayoutView.findViewById(R.id.btn_sub);
        mEdCount = mLayoutView.findViewById(R.id.et_count);
        this.setPadding(1, 1, 1, 1);
        setViewSize(mBtnAdd);
        setViewSize(mBtnSub);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored here, so clearing the field leaves mNum at its old value
                // until the next button tap resets it to 0.
                if (!TextUtils.isEmpty(s.toString())) {
                    int currentNum = Integer.valueOf(s.toString().trim());
                    // Typed values within the limit are reported with TYPE_SUBTRACT whichever way
                    // they moved. Above the limit, replace writes the limit back, which re-enters
                    // this method with an in-range value and reports it then. For example, with
                    // limit 5, typing 12 yields the text 5 and onNumChange(..., 5).
                    if (currentNum <= limitNum) {
                        mNum = currentNum;
                        if (mOnNumChangeListener != null) {
                            mOnNumChangeListener.onNumChange(mLayoutView, TYPE_SUBTRACT, getNum());
                        }
                    } else {
                        ToastUtils.showShortToast("库存不足, 已调整到最大值");
                        mNum = limitNum;
                        s.replace(0, s.length(), String.valueOf(limitNum));
                    }
                }
            }
        };
    }

    private void initData() {
        setAddBtnImageResource(R.mipmap.shop_btn_add);
        setSubBtnImageResource(R.mipmap.shop_btn_reduce);
        mNum = DEFAULT_NUM;
        // The watcher is first attached here, because setNum re-adds it after writing the text.
        setNum(mNum);
    }

    private void setListener() {
        mBtnAdd.setOnClickListener(this);
        mBtnSub.setOnClickListener(this);
    }

    /**
     * 设置View大小
     */
    private void setViewSize(final View view) {
        // Posted so it runs after layout, when real sizes are known. It squares the button by
        // shrinking the longer side to the shorter one, so 40x30 becomes 30x30.
        view.post(new Runnable() {
            @Override
            public void run() {
                // 获取控件的实际宽高
                int width = view.getWidth();
                int height = view.getHeight();

                LayoutParams params = (LayoutParams) view.getLayoutParams();

                if (width < height) {
                    params.height = width;
                } else if (width > height) {
                    params.width = height;
                }
                view.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // An empty field resets the count to 0 without acting on the button. setText goes through
        // the attached watcher, which then reports 0 if it is within the limit.
        if (TextUtils.isEmpty(mEdCount.getText().toString())) {
            mNum = 0;
            mEdCount.setText(String.valueOf(mNum));
            return;
        }
        switch (v.getId()) {
            case R.id.btn_add:
                // Add stops at limitNum with a toast, and subtract stops silently at 0, so the
                // buttons keep the count within 0..limitNum.
                if (mNum >= limitNum) {
                    ToastUtils.showShortToast(R.string.do_not_super_limit);
                    return;
                }
                mNum = mNum + 1;
                setNum(mNum);
                if (mOnNumChangeListener != null) {
                    mOnNumChangeListener.onNumChange(mLayoutView,TYPE_ADD,getNum());
                }
                break;
            case R.id.btn_sub:
                if (mNum - 1 < 0) {
                    return;
                }
                mNum = mNum - 1;
                setNum(mNum);
                if (mOnNumChangeListener != null) {
                    mOnNumChangeListener.onNumChange(mLayoutView,TYPE_SUBTRACT,getNum());
                }
                break;
        }
    }

    private TextWatcher textWatcher;

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setNum(int num) {
        this.mNum = num;
        // Detaching the watcher keeps this write from re-entering afterTextChanged, so setNum
        // never fires the listener or applies the limit.
        mEdCount.removeTextChangedListener(textWatcher);
        mEdCount.setText(String.valueOf(mNum));
        mEdCount.addTextChangedListener(textWatcher);
    }

    public int getNum() {
        // Parses the field text, so it returns 0 for an empty field even when mNum holds another
        // value.
        String numStr = mEdCount.getText().toString().trim();
        if (!TextUtils.isEmpty(numStr)) {
            return Integer.parseInt(numStr);
        } else {
            return 0;
        }

    }

    public void setAddBtnImageResource(int resId) {
        mBtnAdd.setImageResource(resId);
    }

    public void setSubBtnImageResource(int resId) {
        mBtnSub.setImageResource(resId);
    }

}

/*
 * Single-wheel bottom sheet of time slots, each shown with the prefix "次日 ". On confirm it passes
 * the selected label to the listener when the list is non-empty, then dismisses in every case.
 */
package com.aldetra.ms.ui.dw.home.store.order.popup;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.aldetra.ms.R;

import java.util.ArrayList;
import java.util.List;

public class TimePickerPopup extends BottomPopupView {
    private List<String> timeNewList = new ArrayList<>();
    private WheelView wheelView;
    private OnConfirmListener mOnConfirmListener;

    public TimePickerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            // With an empty list, confirm only dismisses and the listener is not called.
            if (timeNewList != null && timeNewList.size() > 0) {
                mOnConfirmListener.OnConfirm(timeNewList.get(wheelView.getCurrentItem()));
            }
            dismiss();
        });
    }

    /**
     * Each call appends to the existing list instead of replacing it, so calling twice shows every
     * slot twice. An input of ["09:00"] yields the label "次日 09:00".
     */
    public void setTimeList(List<String> list) {
        for (String s : list) {
            timeNewList.add("次日 " + s);
        }
        wheelView = findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setTextSize(17);
        wheelView.setTextColorCenter(Color.parseColor("#23A3FF"));
        wheelView.setTextColorOut(Color.parseColor("#BBBBBB"));
        wheelView.setDividerColor(Color.parseColor("#23A3FF"));
        // Line spacing here is 2.5555, wider than the 1.5555 that the two-wheel picker uses with
        // the same layout.
        wheelView.setLineSpacingMultiplier(2.5555f);

        wheelView.setAdapter(new ArrayWheelAdapter(timeNewList));
    }

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_timepicker;
    }

    public interface OnConfirmListener {
        void OnConfirm(String value);
    }
}

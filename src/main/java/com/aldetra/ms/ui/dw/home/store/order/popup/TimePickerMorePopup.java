/*
 * Bottom sheet with two wheels, one of dates and one of times, that reports the chosen pair as a
 * single string. setList stores both lists, looks up and styles the wheels, and attaches adapters.
 * Confirm joins the date at the date wheel's position, a space and the time at the time wheel's
 * position, passes the result to the listener and dismisses.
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

public class TimePickerMorePopup extends BottomPopupView {
    private List<String> timeList = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private WheelView wheelView, wheelViewDate;
    private OnConfirmListener mOnConfirmListener;

    public TimePickerMorePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            // Example: with dateList ["d1","d2"] and timeList ["t1"], the date wheel on index 1
            // and the time wheel on index 0 give "d2 t1". Both lists must be non-empty, and
            // setList and setOnConfirmListener must already have run.
            mOnConfirmListener.OnConfirm(dateList.get(wheelViewDate.getCurrentItem()) + " " + timeList.get(wheelView.getCurrentItem()));
            dismiss();
        });
    }

    /**
     * The wheels are looked up with findViewById here, so the layout must already contain them.
     * The lists passed in are kept by reference, so later changes to them show through.
     */
    public void setList(List<String> timeList, List<String> dateList) {
        this.timeList = timeList;
        this.dateList = dateList;
        // The wheel with id wheelView shows times, and wheelView2 shows dates; swapping the ids
        // would swap the two halves of the result.
        wheelView = findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setTextSize(17);
        wheelView.setTextColorCenter(Color.parseColor("#23A3FF"));
        wheelView.setTextColorOut(Color.parseColor("#BBBBBB"));
        wheelView.setDividerColor(Color.parseColor("#23A3FF"));
        wheelView.setLineSpacingMultiplier(1.5555f);

        wheelViewDate = findViewById(R.id.wheelView2);
        wheelViewDate.setCyclic(false);
        wheelViewDate.setTextSize(17);
        wheelViewDate.setTextColorCenter(Color.parseColor("#23A3FF"));
        wheelViewDate.setTextColorOut(Color.parseColor("#BBBBBB"));
        wheelViewDate.setDividerColor(Color.parseColor("#23A3FF"));
        wheelViewDate.setLineSpacingMultiplier(1.5555f);

        wheelView.setAdapter(new ArrayWheelAdapter(timeList));
        wheelViewDate.setAdapter(new ArrayWheelAdapter(dateList));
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

/*
 * Bottom popup for choosing a take-out or reservation time from a date list on the left and a time
 * list on the right. setDateList fills it from DateBean items, each with its own times.
 * setReservationDateList uses one date list and one time list shared by all dates. The adapter
 * callbacks keep titlePosition and contentPosition current. The confirm button joins the chosen
 * date and time into one string for the Callback, and takes the reservation form when the type is
 * 2.
 */
package com.aldetra.ms.widget.take_out_popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.aldetra.ms.R;
import com.aldetra.ms.ui.dw.home.store.order.DateBean;
import com.aldetra.ms.ui.dw.home.store.order.ReservationDateBean;

import java.util.List;

public class TakeOutPopup extends BottomPopupView {
    /**
     * Selected indexes into the date list and into the current time list; both start at 0.
     */
    private int titlePosition = 0;
    private int contentPosition = 0;
    /**
     * Type given by the last setDateList or setReservationDateList call; 2 selects the reservation
     * result on confirm.
     */
    private int orderTypePosition = 0;
    private TakeOutContentAdapter contentAdapter;
    private Callback callback;
    private List<DateBean> dateList;
    private ReservationDateBean reservationDateBean;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public TakeOutPopup(@NonNull Context context) {
        super(context);
    }


    public void setDateList(List<DateBean> dateList, int type) {
        orderTypePosition = type;
        // The type is stored even for a null or empty list, which then leaves the lists and
        // positions from any earlier call untouched.
        if (dateList == null || dateList.size() <= 0) return;
        titlePosition = 0;
        contentPosition = 0;
        RecyclerView rvTitle = findViewById(R.id.rv_title);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        this.dateList = dateList;
        TakeOutTitleAdapter titleAdapter = new TakeOutTitleAdapter(dateList);
        // contentPosition is 0 here, so the index picks the first date's times, matching
        // titlePosition 0.
        contentAdapter = new TakeOutContentAdapter(dateList.get(contentPosition).getTime());
        titleAdapter.setCallback(position -> {
            titlePosition = position;
            // Switching date resets the time choice to 0, and setNewData moves the time adapter's
            // highlight back to row 0 as well, so both agree.
            contentPosition = 0;
            contentAdapter.setNewData(dateList.get(titlePosition).getTime());
        });
        rvTitle.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTitle.setAdapter(titleAdapter);

        contentAdapter.setCallback(position -> {
            contentPosition = position;
        });
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(contentAdapter);
    }

    public void setReservationDateList(ReservationDateBean reservationDateBean, int type) {
        orderTypePosition = type;
        RecyclerView rvTitle = findViewById(R.id.rv_title);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        this.reservationDateBean = reservationDateBean;
        ResetvationAdapter titleAdapter = new ResetvationAdapter(reservationDateBean.getDate());
        contentAdapter = new TakeOutContentAdapter(reservationDateBean.getTime());
        titleAdapter.setCallback(position -> {
            titlePosition = position;
            contentPosition = 0;
            // The time list is the same for every date, so reloading it only puts the time
            // highlight back on row 0 to match contentPosition.
            contentAdapter.setNewData(reservationDateBean.getTime());
        });
        rvTitle.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTitle.setAdapter(titleAdapter);

        contentAdapter.setCallback(position -> {
            contentPosition = position;
        });
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(contentAdapter);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            if (callback != null) {
                // With type 2 the reservation string is built; otherwise a result is sent only
                // once setDateList has stored a non-empty list.
                if (orderTypePosition == 2) {
                    callback.onSure(getReservationResultTime(), orderTypePosition);
                } else if (dateList != null) {
                    callback.onSure(getResultTime(), orderTypePosition);
                }
            }

            // The popup closes on confirm whether or not a result was sent.
            dismiss();
        });

    }

    public String getResultTime() {
        // Example: titlePosition 1 and contentPosition 2, where date 1 has text D and times [a, b,
        // c], gives "D c".
        return dateList.get(titlePosition).getDate() + " " + dateList.get(titlePosition).getTime().get(contentPosition);
    }

    public String getReservationResultTime() {
        // Joins the selected date string and the selected entry of the shared time list with a
        // space.
        return reservationDateBean.getDate().get(titlePosition) + " " + reservationDateBean.getTime().get(contentPosition);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_take_out_time;
    }

    public interface Callback {
        void onSure(String time, int type);
    }
}

/*
 * Declares an alarm that can be shown now or after a delay, dismissed or cancelled, and reports
 * each of these to a registered listener.
 */
package com.aldetra.ms.ui.dialog;

import android.content.Context;

/**
 * 提醒接口
 */
public interface IAlarm {
    void show();//立即显示

    void show(long startDelayed);

    void dismiss();

    void cancel();

    Context getContext();

    void setAlarmListener(AlarmListener alarmListener);

    interface AlarmListener {
        void onShow(IAlarm alarm);

        void onCancel(IAlarm alarm);

        void onDismiss(IAlarm alarm);
    }
}

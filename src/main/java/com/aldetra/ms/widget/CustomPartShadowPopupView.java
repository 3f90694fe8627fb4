/*
 * A drop-down type filter built on XPopup's PartShadowPopupView, filled from
 * custom_part_shadow_popup with five selectable rows. Tapping a row passes that row's GolbeParam
 * type string to the registered OnPopupViewListener, moves the highlight to that row through
 * setSelectedStatus, and dismisses the popup. The highlight lives only in the row views' colors
 * and icons. The listener must be set before any tap has an effect, because each handler does
 * nothing while it is null.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.aldetra.ms.R;
import com.aldetra.ms.util.GolbeParam;

public class CustomPartShadowPopupView extends PartShadowPopupView {
    public interface OnPopupViewListener {
        void OnTypeListener(String type);
    }

    public void setListener(OnPopupViewListener listener) {
        this.listener = listener;
    }

    private OnPopupViewListener listener;

    public CustomPartShadowPopupView(@NonNull Context context) {
        super(context);
        // Starts with row 1, the row that reports Home_select_type_all, highlighted.
        setSelectedStatus(1);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each handler runs the same three steps in order: report the type, repaint the highlight,
        // then dismiss. The indexes 1 to 5 passed to setSelectedStatus must match the cases in its
        // switch.
        findViewById(R.id.type_first).setOnClickListener(view -> {
            if (listener != null) {
                listener.OnTypeListener(GolbeParam.Home_select_type_all);
                setSelectedStatus(1);
                CustomPartShadowPopupView.this.dismiss();
            }
        });
        findViewById(R.id.type_second).setOnClickListener(view -> {
            if (listener != null) {
                listener.OnTypeListener(GolbeParam.Home_select_type_praise);
                setSelectedStatus(2);
                CustomPartShadowPopupView.this.dismiss();
            }
        });
        findViewById(R.id.type_third).setOnClickListener(view -> {
            if (listener != null) {
                listener.OnTypeListener(GolbeParam.Home_select_type_sendprice);
                setSelectedStatus(3);
                CustomPartShadowPopupView.this.dismiss();
            }
        });
        findViewById(R.id.type_forth).setOnClickListener(view -> {
            if (listener != null) {
                listener.OnTypeListener(GolbeParam.Home_select_type_focus);
                setSelectedStatus(4);
                CustomPartShadowPopupView.this.dismiss();
            }
        });
        // The delivery row uses index 5, the last case in setSelectedStatus.
        findViewById(R.id.type_delivery).setOnClickListener(view -> {
            if (listener != null) {
                listener.OnTypeListener(GolbeParam.Home_select_type_delivery);
                setSelectedStatus(5);
                CustomPartShadowPopupView.this.dismiss();
            }
        });
    }

    /**
     * Repaints all five rows. Each row first gets color_222222 text and no icon, because image
     * resource 0 clears the image. The switch then gives only the chosen row color_23A3FF text and
     * the index_sel icon. Any value outside 1..5, such as 0, leaves every row unselected. For
     * example, calling setSelectedStatus(3) after 1 clears row one and marks row three.
     */
    public void setSelectedStatus(int selectedStatus) {
        ((TextView) findViewById(R.id.type_first_text)).setTextColor(getResources().getColor(R.color.color_222222));
        ((ImageView) findViewById(R.id.type_first_icon)).setImageResource(0);
        ((TextView) findViewById(R.id.type_second_text)).setTextColor(getResources().getColor(R.color.color_222222));
        ((ImageView) findViewById(R.id.type_second_icon)).setImageResource(0);
        ((TextView) findViewById(R.id.type_third_text)).setTextColor(getResources().getColor(R.color.color_222222));
        ((ImageView) findViewById(R.id.type_third_icon)).setImageResource(0);
        ((TextView) findViewById(R.id.type_forth_text)).setTextColor(getResources().getColor(R.color.color_222222));
        ((ImageView) findViewById(R.id.type_forth_icon)).setImageResource(0);
        ((TextView) findViewById(R.id.type_delivery_text)).setTextColor(getResources().getColor(R.color.color_222222));
        ((ImageView) findViewById(R.id.type_delivery_icon)).setImageResource(0);
        switch (selectedStatus) {
            case 1:
                ((TextView) findViewById(R.id.type_first_text)).setTextColor(getResources().getColor(R.color.color_23A3FF));
                ((ImageView) findViewById(R.id.type_first_icon)).setImageResource(R.mipmap.index_sel);
                break;
            case 2:
                ((TextView) findViewById(R.id.type_second_text)).setTextColor(getResources().getColor(R.color.color_23A3FF));
                ((ImageView) findViewById(R.id.type_second_icon)).setImageResource(R.mipmap.index_sel);
                break;
            case 3:
                ((TextView) findViewById(R.id.type_third_text)).setTextColor(getResources().getColor(R.color.color_23A3FF));
                ((ImageView) findViewById(R.id.type_third_icon)).setImageResource(R.mipmap.index_sel);
                break;
            case 4:
                ((TextView) findViewById(R.id.type_forth_text)).setTextColor(getResources().getColor(R.color.color_23A3FF));
                ((ImageView) findViewById(R.id.type_forth_icon)).setImageResource(R.mipmap.index_sel);
                break;
            case 5:
                ((TextView) findViewById(R.id.type_delivery_text)).setTextColor(getResources().getColor(R.color.color_23A3FF));
                ((ImageView) findViewById(R.id.type_delivery_icon)).setImageResource(R.mipmap.index_sel);
                break;
        }
    }

    /**
     * Supplies the content layout that XPopup inflates; every id looked up in this class must
     * exist in it.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }

}

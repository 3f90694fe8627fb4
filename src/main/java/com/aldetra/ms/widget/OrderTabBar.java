/*
 * A six-tab order filter bar. It inflates R.layout.order_tab_bar into itself and sends clicks on
 * each tab's container to one handler. A click clears every tab through resetStatus and maps the
 * container id to a position constant kept in currentPosition. setStatus then highlights that one
 * tab and reports the position to the Callback. The selected tab's container is made unclickable,
 * so tapping it again does nothing until another tab is chosen, and resetDefault runs the same
 * clear-then-highlight pair to return to the all tab.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aldetra.ms.R;

/**
 * 订单切换频道
 */
public class OrderTabBar extends LinearLayout implements View.OnClickListener {
    /**
     * 待付款
     */
    public static final int VIEW_TYPE_POSITION_PAY = 1;
    /**
     * 待收货
     */
    public static final int VIEW_TYPE_POSITION_RECEIVE = 2;
    /**
     * 待发货
     */
    public static final int VIEW_TYPE_POSITION_SEND = 3;
    /**
     * 待确认
     * */
    public static final int VIEW_TYPE_POSITION_CONFIRM = 4;
    /**
     * 退货服务
     */
    public static final int VIEW_TYPE_POSITION_REFUND = 5;
    /**
     * 全部
     */
    public static final int VIEW_TYPE_POSITION_ALL = 0;

    /**
     * Label of each tab. resetStatus greys all of them and setStatus turns the selected one red.
     */
    private TextView tvPay;
    private TextView tvReceive;
    private TextView tvSend;
    private TextView tvConfirm;
    private TextView tvRefund;
    private TextView tvAll;

    /**
     * Underline of each tab, made visible only under the selected one.
     */
    private View linePay;
    private View lineReceive;
    private View lineSend;
    private View lineConfirm;
    private View lineRefund;
    private View lineAll;

    /**
     * Clickable container of each tab. Its id is what onClick switches on, and the selected one is
     * set unclickable.
     */
    RelativeLayout rlPay;
    RelativeLayout rlReceive;
    RelativeLayout rlSend;
    RelativeLayout rlConfirm;
    RelativeLayout rlRefund;
    RelativeLayout rlAll;

    /**
     * Selected position, one of the VIEW_TYPE_POSITION_ constants. It starts at the all tab, value
     * 0.
     */
    private int currentPosition = VIEW_TYPE_POSITION_ALL;

    /**
     * Receiver of position changes. It may stay null, and setStatus checks for that before calling
     * it.
     */
    private Callback callback;

    /**
     * Each constructor inflates the layout and selects the all tab. No callback can be set yet, so
     * this first selection is never reported.
     */
    public OrderTabBar(Context context) {
        super(context);
        initView(context);
    }

    public OrderTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public interface Callback {
        void onClickTab(int position);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 初始化
     */
    private void initView(Context context) {
        //加载layout
        View view = LayoutInflater.from(context).inflate(R.layout.order_tab_bar, this);

        //初始化控件
        rlPay = view.findViewById(R.id.rl_wait_pay);
        tvPay = view.findViewById(R.id.tv_wait_pay);
        linePay = view.findViewById(R.id.line_wait_pay);

        rlReceive = view.findViewById(R.id.rl_wait_receive);
        tvReceive = view.findViewById(R.id.tv_wait_receive);
        lineReceive = view.findViewById(R.id.line_wait_receive);

        rlSend = view.findViewById(R.id.rl_wait_send);
        tvSend = view.findViewById(R.id.tv_wait_send);
        lineSend = view.findViewById(R.id.line_wait_send);

        rlConfirm=view.findViewById(R.id.rl_wait_confirm);
        tvConfirm=view.findViewById(R.id.tv_wait_confirm);
        lineConfirm=view.findViewById(R.id.line_wait_confirm);

        rlRefund = view.findViewById(R.id.rl_refund_service);
        tvRefund = view.findViewById(R.id.tv_refund_service);
        lineRefund = view.findViewById(R.id.line_refund_service);

        rlAll = view.findViewById(R.id.rl_all);
        tvAll = view.findViewById(R.id.tv_all);
        lineAll = view.findViewById(R.id.line_all);

        // The containers, not the labels, take the clicks, so onClick switches on the rl_ ids.
        rlPay.setOnClickListener(this);
        rlReceive.setOnClickListener(this);
        rlSend.setOnClickListener(this);
        rlConfirm.setOnClickListener(this);
        rlRefund.setOnClickListener(this);
        rlAll.setOnClickListener(this);

        // This highlights the all tab without a prior resetStatus, so the other tabs keep the
        // colour and underline visibility the layout gives them.
        setStatus(VIEW_TYPE_POSITION_ALL);
    }

    @Override
    public void onClick(View view) {
        // Clearing first means exactly one tab ends up highlighted, whichever was selected before.
        resetStatus();
        switch (view.getId()) {
            case R.id.rl_wait_pay:
                currentPosition = VIEW_TYPE_POSITION_PAY;
                break;
            case R.id.rl_wait_receive:
                currentPosition = VIEW_TYPE_POSITION_RECEIVE;
                break;
            case R.id.rl_wait_send:
                currentPosition = VIEW_TYPE_POSITION_SEND;
                break;
            case R.id.rl_wait_confirm:
                currentPosition=VIEW_TYPE_POSITION_CONFIRM;
                break;
            case R.id.rl_refund_service:
                currentPosition = VIEW_TYPE_POSITION_REFUND;
                break;
            case R.id.rl_all:
                currentPosition = VIEW_TYPE_POSITION_ALL;
                break;
            // An unknown id leaves currentPosition as it was, so the previous tab is highlighted
            // and reported again.
            default:
                break;
        }

        // Example: tapping rl_wait_send sets position 3, so tvSend turns red, lineSend shows,
        // rlSend stops taking clicks and the callback gets 3.
        setStatus(currentPosition);
    }

    /**
     * 重置为默认状态
     */
    public void resetDefault(){
        // Unlike the constructor's selection, this also fires the callback, with 0, if one is set.
        resetStatus();
        currentPosition = VIEW_TYPE_POSITION_ALL;
        setStatus(currentPosition);
    }

    /**
     * 初始化按钮
     */
    private void resetStatus() {
        linePay.setVisibility(View.GONE);
        lineReceive.setVisibility(View.GONE);
        lineSend.setVisibility(View.GONE);
        lineConfirm.setVisibility(View.GONE);
        lineRefund.setVisibility(View.GONE);
        lineAll.setVisibility(View.GONE);

        tvPay.setTextColor(getResources().getColor(R.color.color_666666));
        tvReceive.setTextColor(getResources().getColor(R.color.color_666666));
        tvSend.setTextColor(getResources().getColor(R.color.color_666666));
        tvConfirm.setTextColor(getResources().getColor(R.color.color_666666));
        tvRefund.setTextColor(getResources().getColor(R.color.color_666666));
        tvAll.setTextColor(getResources().getColor(R.color.color_666666));

        // Every container becomes clickable again, so the one disabled by the last selection can
        // be tapped once another tab is chosen.
        rlPay.setClickable(true);
        rlReceive.setClickable(true);
        rlSend.setClickable(true);
        rlConfirm.setClickable(true);
        rlRefund.setClickable(true);
        rlAll.setClickable(true);

    }

    /**
     * Marks only the given position as selected and does not clear the others, so callers run
     * resetStatus first. A value outside 0 to 5 matches no case and highlights nothing, but it is
     * still passed to the callback.
     */
    private void setStatus(int position) {
        switch (position) {
            case VIEW_TYPE_POSITION_PAY:
                tvPay.setTextColor(getResources().getColor(R.color.color_FF5050));
                linePay.setVisibility(View.VISIBLE);
                rlPay.setClickable(false);
                break;
            case VIEW_TYPE_POSITION_RECEIVE:
                tvReceive.setTextColor(getResources().getColor(R.color.color_FF5050));
                lineReceive.setVisibility(View.VISIBLE);
                rlReceive.setClickable(false);
                break;
            case VIEW_TYPE_POSITION_SEND:
                tvSend.setTextColor(getResources().getColor(R.color.color_FF5050));
                lineSend.setVisibility(View.VISIBLE);
                rlSend.setClickable(false);
                break;
            case VIEW_TYPE_POSITION_CONFIRM:
                tvConfirm.setTextColor(getResources().getColor(R.color.color_FF5050));
                lineConfirm.setVisibility(View.VISIBLE);
                rlConfirm.setClickable(false);
                break;
            case VIEW_TYPE_POSITION_REFUND:
                tvRefund.setTextColor(getResources().getColor(R.color.color_FF5050));
                lineRefund.setVisibility(View.VISIBLE);
                rlRefund.setClickable(false);
                break;
            case VIEW_TYPE_POSITION_ALL:
                tvAll.setTextColor(getResources().getColor(R.color.color_FF5050));
                lineAll.setVisibility(View.VISIBLE);
                rlAll.setClickable(false);
                break;
        }

        if (callback != null) {
            callback.onClickTab(position);
        }
    }
}

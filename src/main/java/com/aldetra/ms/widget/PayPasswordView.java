package com.aldetra.ms.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.aldetra.ms.R;

/**
 * A pay-password keypad for a dialog to host: digit keys fill up to six places shown as dots, the
 * delete key removes the last one and a long press on it clears all.
 */
public class PayPasswordView implements View.OnClickListener {
    private static final int LENGTH = 6;
    private final View view;
    private final TextView tvPassword;
    private final StringBuilder password = new StringBuilder();

    public PayPasswordView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.view_pay_password, null);
        tvPassword = view.findViewById(R.id.tv_pay_password);
        ViewGroup keyboard = view.findViewById(R.id.gl_pay_keyboard);
        for (int i = 0; i < keyboard.getChildCount(); i++) {
            keyboard.getChildAt(i).setOnClickListener(this);
        }
        ButterKnife.bind(this, view);
    }

    public View getView() {
        return view;
    }

    public String getPassword() {
        return password.toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pay_keyboard_del) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < LENGTH) {
            password.append(((TextView) v).getText());
        }
        showPassword();
    }

    @OnLongClick(R.id.pay_keyboard_del)
    boolean onLongClick(View v) {
        password.setLength(0);
        showPassword();
        return true;
    }

    private void showPassword() {
        tvPassword.setText(new String(new char[password.length()]).replace('\0', '●'));
    }
}

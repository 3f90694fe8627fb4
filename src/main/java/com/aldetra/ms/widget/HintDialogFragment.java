/*
 * A DialogFragment that shows an AlertDialog with a title, a message and two buttons, built from
 * the arguments that newInstance stores. Either button hands its request code back to the hosting
 * Activity through DialogFragmentCallback.
 */
package com.aldetra.ms.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class HintDialogFragment extends DialogFragment {

    public static final String TITLE = "title";

    public static final String MESSAGE = "message";
    public static final String REQUEST_CODE = "request_code";
    /**
     * Keeping the values in the arguments Bundle rather than in fields lets a recreated fragment
     * rebuild the same dialog.
     */
    public static HintDialogFragment newInstance(String title, String message, int requestCode) {

        HintDialogFragment dialogFragment = new HintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putInt(REQUEST_CODE, requestCode);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public interface DialogFragmentCallback {
        void doPositiveClick(int requestCode);

        void doNegativeClick(int requestCode);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = "";
        String message = "";
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            message = getArguments().getString(MESSAGE);
        }
        // Both button lambdas capture requestCode and echo it back, so one Activity can tell
        // several of these dialogs apart.
        int requestCode = getArguments().getInt(REQUEST_CODE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The host Activity must implement DialogFragmentCallback or this cast throws
                    // ClassCastException; requireNonNull throws if the fragment is no longer
                    // attached.
                    DialogFragmentCallback dialogFragmentCallback = (DialogFragmentCallback) Objects.requireNonNull(HintDialogFragment.this.getActivity());
                    dialogFragmentCallback.doPositiveClick(requestCode);
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    DialogFragmentCallback dialogFragmentCallback = (DialogFragmentCallback) Objects.requireNonNull(HintDialogFragment.this.getActivity());
                    dialogFragmentCallback.doNegativeClick(requestCode);
                })
                .create();
    }
}

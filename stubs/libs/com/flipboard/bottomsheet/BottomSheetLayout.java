// Stand-in for Flipboard BottomSheet (com.flipboard.bottomsheet): shows a sheet view at the bottom over a dimmed content.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {
    private final List<OnSheetDismissedListener> dismissedListeners = new ArrayList<>();
    private View dim;
    private View sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    /**
     * This stub shows the sheet at once at its full height, with no slide-in or dragging. The
     * Flipboard layout animates the sheet up to a peeked state that can be dragged open.
     */
    public void showWithSheetView(View view) {
        if (sheetView != null) {
            dismissSheet();
        }
        if (dim == null) {
            dim = new View(getContext());
            dim.setBackgroundColor(0x99000000);
            dim.setOnClickListener(v -> dismissSheet());
        }
        addView(dim, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ViewGroup.LayoutParams p = view.getLayoutParams();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                p == null ? ViewGroup.LayoutParams.WRAP_CONTENT : p.height, Gravity.BOTTOM);
        addView(view, lp);
        sheetView = view;
    }

    public void dismissSheet() {
        if (sheetView == null) {
            return;
        }
        removeView(sheetView);
        removeView(dim);
        sheetView = null;
        for (OnSheetDismissedListener listener : new ArrayList<>(dismissedListeners)) {
            listener.onDismissed(this);
        }
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        dismissedListeners.add(listener);
    }
}

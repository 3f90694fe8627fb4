/*
 * A vertical, centred LinearLayout around view_native_tab_button that holds an index and two
 * icons; a tap finds the ShowFragment in the context chain and passes it the index. Every setter
 * that changes the look calls refresh. The icon and title colour therefore follow the selected
 * flag whatever order the setters run in.
 */
package com.aldetra.ms.widget;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetra.ms.R;

/**
 * A bottom tab: icon over title. A tap asks the hosting activity, a ShowFragment, to show the tab
 * at this button's index; the activity then marks the selected button.
 */
public class NativeTabButton extends LinearLayout {

    public interface ShowFragment {
        void setFragmentShow(int i);
    }

    private final ImageView ivIcon;
    private final TextView tvTitle;
    /**
     * Stays 0 until setIndex is called, so buttons left unset all request tab 0.
     */
    private int index;
    private boolean selected;
    private Drawable selectedImage;
    private Drawable unselectedImage;

    public NativeTabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.view_native_tab_button, this);
        ivIcon = findViewById(R.id.iv_native_tab_icon);
        tvTitle = findViewById(R.id.tv_native_tab_title);
        setOnClickListener(v -> {
            Context c = getContext();
            // A view inflated under a themed or wrapped context gets a ContextWrapper rather than
            // the Activity. Wrappers are therefore peeled off until a ShowFragment or a plain
            // Context is reached; if none is found, the tap does nothing.
            while (!(c instanceof ShowFragment) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof ShowFragment) {
                ((ShowFragment) c).setFragmentShow(index);
            }
        });
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setSelectedImage(Drawable drawable) {
        selectedImage = drawable;
        refresh();
    }

    public void setUnselectedImage(Drawable drawable) {
        unselectedImage = drawable;
        refresh();
    }

    /**
     * Changes only this button; clearing the other buttons is left to the host.
     */
    public void setSelectedButton(boolean selected) {
        this.selected = selected;
        refresh();
    }

    private void refresh() {
        // Until both drawables are set, this may pass null, which leaves the icon empty.
        ivIcon.setImageDrawable(selected ? selectedImage : unselectedImage);
        tvTitle.setTextColor(getResources().getColor(selected ? R.color.color_23A3FF : R.color.color_666666));
    }
}

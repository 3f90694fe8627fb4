// Stand-in for XPopup: the options a Builder gives a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public boolean hasShadowBg = true, dismissOnTouchOutside = true, dismissOnBackPressed = true, isCenterHorizontal;
    public View atView;
    public int offsetX;
    public PopupAnimation popupAnimation;
}

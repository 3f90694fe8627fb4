// Stand-in for XPopup: how an attached popup appears (scaling in from one corner).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromLeftTop, ScaleAlphaFromRightTop
}

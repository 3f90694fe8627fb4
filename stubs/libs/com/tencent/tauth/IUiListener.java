// Stand-in for Tencent QQ Connect (com.tencent.tauth): the callback type of a QQ request.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

/*
 * Minimal view contract for presenters: one callback for a network error, one for empty data.
 */
package com.aldetra.ms.base;

public interface BaseView {

    // 网络异常类型提示
    void onNetError();

    // 如果返回数据为空，执行此方法
    void onEmpty();


}

/*
 * Marker for presenters of a BaseView; its map field is one static map shared by every
 * implementer.
 */
package com.aldetra.ms.base;

import java.util.HashMap;
import java.util.Map;

public interface BasePresenter<T extends BaseView> {

    // 共用的HashMap
    final Map<String, String> map = new HashMap<String, String>();

}

/*
 * Thin Gson wrappers that turn a list into JSON and parse a ClassifyThirdBean list.
 */
package com.aldetra.ms.util;

import com.aldetra.ms.ui.dw.classify.bean.ClassifyThirdBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class JsonUtil {
    /**
     * Element field names become the keys, so a CommentBean list serializes with goods_id and
     * score.
     */
    public static String changeListToJson(List<?> list) {
        return new Gson().toJson(list);
    }

    /**
     * The list is an ArrayList, so callers may add to it. Null for empty or "null" input.
     */
    public static List<ClassifyThirdBean> changeToClassifyThirdList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<ClassifyThirdBean>>() {
        }.getType());
    }
}

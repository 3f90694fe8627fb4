/*
 * Holds the hot-keyword reply read by Gson: hot_key fills the plain keyword list and hot_cate
 * fills the category objects. SearchActivity.setHotKey shows the keywords as chips and turns each
 * category into its name.
 */
package com.aldetra.ms.ui.dw.home.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门搜索热门分类实体类
 */
public class SearchHotKeyBean {
    /**
     * hot_cate : [{"name":"c1"},{"name":"c2"},{"name":"c3"},{"name":"c4"},{"name":"c5"}]
     * hot_key : ["Sprite","Coca Cola"]
     */

    @SerializedName("hot_cate")
    private List<HotCate> hotCateList;
    @SerializedName("hot_key")
    private List<String> hotKeyList;

    public List<HotCate> getHotCateList() {
        return hotCateList;
    }

    public void setHotCateList(List<HotCate> hotCateList) {
        this.hotCateList = hotCateList;
    }

    public List<String> getHotKeyList() {
        return hotKeyList;
    }

    public void setHotKeyList(List<String> hotKeyList) {
        this.hotKeyList = hotKeyList;
    }

    public static class HotCate {
        /**
         * name : c1
         */

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

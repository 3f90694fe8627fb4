/*
 * Gson fills the three lists of the home page from snake-case keys; the nested classes have
 * getters only.
 */
package com.aldetra.ms.ui.dw.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Home page content: banners, the category grid and the activity tiles.
 */
public class HomeBean {

    /**
     * Each list is null when its key is missing; no empty list is put in its place.
     */
    @SerializedName("banner_list")
    private List<Banner> bannerList;
    @SerializedName("cate_list")
    private List<Cate> cateList;
    @SerializedName("act_list")
    private List<Exercise> actList;

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public List<Cate> getCateList() {
        return cateList;
    }

    public List<Exercise> getActList() {
        return actList;
    }

    /**
     * object is "goods", "shop", "url" or "page"; object_value is the shop id, the address or
     * the activity class name to open.
     */
    public static class Banner {
        private String file;
        private String object;
        /**
         * Always text, so a shop id such as 12 arrives as "12".
         */
        private String object_value;

        public String getFile() {
            return file;
        }

        public String getObject() {
            return object;
        }

        public String getObject_value() {
            return object_value;
        }
    }

    /**
     * A grid cell. Type "shop" with a value opens that shop; otherwise id is the first-level
     * category to show.
     */
    public static class Cate {
        /**
         * Example: type "shop" with value "12" opens shop 12; type "shop" with an empty value
         * falls back to treating id as a category.
         */
        private int id;
        private String name;
        private String file;
        private String type;
        /**
         * A string even when it holds a shop id.
         */
        private String value;
        /**
         * Marks the "invite friends" cell.
         */
        @SerializedName("last_one")
        private boolean lastOne;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFile() {
            return file;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public boolean isLastOne() {
            return lastOne;
        }
    }

    /**
     * An activity tile; type "discount" or "fullminus" picks the screen it opens.
     */
    public static class Exercise {
        private String file;
        /**
         * A null or unknown type matches neither screen.
         */
        private String type;

        public String getFile() {
            return file;
        }

        public String getType() {
            return type;
        }
    }
}

/*
 * Gson model of the level-detail response: the user's current level info plus a list of level
 * descriptions. SerializedName maps the snake_case and capitalised JSON keys onto the fields;
 * unannotated fields use their own names as keys. LevelDetailActivity computes the progress bar
 * from exp, curExp and nextExp, and shows one row per LevelInfo with its name and range.
 */
package com.aldetra.ms.ui.dw.mine.level;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LevelDetail {

    /**
     * This must be present in a successful response, because LevelDetailActivity calls its getters
     * without a null check.
     */
    @SerializedName("cur_level_info")
    private UserLevelInfo curLevelInfo;
    /**
     * Each element becomes one row in the activity. When the list is null or empty, the activity
     * leaves its existing rows as they are.
     */
    private List<LevelInfo> desc;

    public UserLevelInfo getCurLevelInfo() {
        return curLevelInfo;
    }

    public void setCurLevelInfo(UserLevelInfo curLevelInfo) {
        this.curLevelInfo = curLevelInfo;
    }

    public List<LevelInfo> getDesc() {
        return desc;
    }

    public void setDesc(List<LevelInfo> desc) {
        this.desc = desc;
    }

    public static class UserLevelInfo {
        /**
         * This value is the start of the progress span; the activity subtracts it from both curExp
         * and nextExp before computing the percentage.
         */
        private int exp;
        @SerializedName("cur_exp")
        private int curExp;
        private String name;
        /**
         * Gson matches keys by exact case, so the capitalised "Level" key has to match the JSON
         * exactly.
         */
        @SerializedName("Level")
        private String level;
        /**
         * This must differ from exp, because the activity divides by nextExp minus exp and integer
         * division by zero throws.
         */
        @SerializedName("next_exp")
        private int nextExp;
        private String logo;

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getCurExp() {
            return curExp;
        }

        public void setCurExp(int curExp) {
            this.curExp = curExp;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNextExp() {
            return nextExp;
        }

        public void setNextExp(int nextExp) {
            this.nextExp = nextExp;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    public static class LevelInfo {
        @SerializedName("level_name")
        private String levelName;
        /**
         * The range is shown as text exactly as received and is never parsed into numbers.
         */
        @SerializedName("exp_range")
        private String expRange;
        private String logo;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getExpRange() {
            return expRange;
        }

        public void setExpRange(String expRange) {
            this.expRange = expRange;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}

/*
 * Models the address list answer: a page wrapper with one list, and Address rows whose snake_case
 * JSON keys are mapped by SerializedName. Region ids and names come in matching pairs, so a row
 * carries both what is shown and what is sent back on save.
 */
package com.aldetra.ms.ui.dw.mine.address;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of the user's delivery addresses.
 */
public class AddressBean {

    /**
     * Null when the JSON has no list key; a JSON empty array gives an empty list instead.
     */
    private List<Address> list;

    public List<Address> getList() {
        return list;
    }

    /**
     * One address. It is passed to the edit screen as JSON, and the region ids and coordinates
     * are sent back unchanged when no new point is chosen.
     */
    public static class Address {
        /**
         * A saved row's id is what the update call sends to edit that row, as opposed to 0, which
         * adds a new one.
         */
        private int id;
        private String consignee;
        private String mobile;
        /**
         * Door or detail text.
         */
        private String address;
        /**
         * The picked place's text.
         */
        private String location;
        @SerializedName("province_id")
        private String provinceId;
        @SerializedName("city_id")
        private String cityId;
        @SerializedName("district_id")
        private String districtId;
        @SerializedName("province_name")
        private String provinceName;
        @SerializedName("city_name")
        private String cityName;
        @SerializedName("district_name")
        private String districtName;
        /**
         * Coordinates stay as the text received, so they can be sent back without any number
         * conversion or rounding.
         */
        private String lat;
        private String lng;
        /**
         * 1 marks the default address, matching the isDft flag of the update call.
         */
        @SerializedName("is_default")
        private int isDefault;

        public int getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}

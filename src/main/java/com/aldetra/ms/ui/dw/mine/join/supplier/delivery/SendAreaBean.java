/*
 * Models the region-list response: a return code and message, plus a Result holding a province,
 * city and district tree. Ids arrive as String SysNo values that SendAreaActivity parses with
 * Integer.valueOf, so they must hold decimal integers. Each level also carries an isCheck flag
 * that SendAreaActivity writes to record the user's selection and that its adapters read to style
 * rows.
 */
package com.aldetra.ms.ui.dw.mine.join.supplier.delivery;

import java.util.List;

public class SendAreaBean {

    /**
     * The presenter ignores ReturnCode and ReturnMsg; it only checks whether Result is null.
     */
    private int ReturnCode;
    private String ReturnMsg;
    private ResultBean Result;

    public int getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(int ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String ReturnMsg) {
        this.ReturnMsg = ReturnMsg;
    }

    public ResultBean getResult() {
        return Result;
    }

    public void setResult(ResultBean Result) {
        this.Result = Result;
    }

    public static class ResultBean {
        /**
         * Top-level provinces. SendAreaActivity reads get(0) on its default path, so it expects at
         * least one entry.
         */
        private List<RegionListBean> region_list;

        public List<RegionListBean> getRegion_list() {
            return region_list;
        }

        public void setRegion_list(List<RegionListBean> region_list) {
            this.region_list = region_list;
        }

        /**
         * A province with its cities. The activity's province listener leaves only the tapped
         * province checked.
         */
        public static class RegionListBean {

            private String ProvinceSysNo;
            private String ProvinceName;
            private List<CityBean> City;
            /**
             * Selection flag written by SendAreaActivity; the checked province row gets a white
             * background instead of whitesmoke.
             */
            private boolean isCheck;

            public String getProvinceSysNo() {
                return ProvinceSysNo;
            }

            public void setProvinceSysNo(String ProvinceSysNo) {
                this.ProvinceSysNo = ProvinceSysNo;
            }

            public String getProvinceName() {
                return ProvinceName;
            }

            public void setProvinceName(String ProvinceName) {
                this.ProvinceName = ProvinceName;
            }

            public List<CityBean> getCity() {
                return City;
            }

            public void setCity(List<CityBean> city) {
                City = city;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            /**
             * A city. Its isCheck flag survives a change of province, which is how the activity
             * reselects the city last used in a province.
             */
            public static class CityBean {

                private String CitySysNo;
                private String CityName;
                private List<DistrictBean> District;
                private boolean isCheck;

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

                public String getCitySysNo() {
                    return CitySysNo;
                }

                public void setCitySysNo(String CitySysNo) {
                    this.CitySysNo = CitySysNo;
                }

                public String getCityName() {
                    return CityName;
                }

                public void setCityName(String CityName) {
                    this.CityName = CityName;
                }

                public List<DistrictBean> getDistrict() {
                    return District;
                }

                public void setDistrict(List<DistrictBean> District) {
                    this.District = District;
                }

                /**
                 * A district. The ticked districts are the ones the activity saves, by
                 * DistrictName and by parsed DistrictSysNo.
                 */
                public static class DistrictBean {
                    private String DistrictSysNo;
                    private String DistrictName;
                    private boolean isCheck;

                    public boolean isCheck() {
                        return isCheck;
                    }

                    public void setCheck(boolean check) {
                        isCheck = check;
                    }

                    public String getDistrictSysNo() {
                        return DistrictSysNo;
                    }

                    public void setDistrictSysNo(String DistrictSysNo) {
                        this.DistrictSysNo = DistrictSysNo;
                    }

                    public String getDistrictName() {
                        return DistrictName;
                    }

                    public void setDistrictName(String DistrictName) {
                        this.DistrictName = DistrictName;
                    }
                }
            }
        }
    }
}

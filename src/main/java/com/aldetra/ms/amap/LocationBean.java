/*
 * Carries one location fix as plain fields, set through setters and read through getters, with no
 * logic of its own. MyApplication reads errorCode first and, on success, latitude, longitude,
 * address, poiName, province, city and district. Fields never set keep Java defaults (0, 0.0,
 * false, null), so a bean whose error code was never set counts as a success.
 */
package com.aldetra.ms.amap;

/**
 * A location result as posted on EventBus. An error code of 0 means the fix succeeded.
 */
public class LocationBean {

    private int locationType;
    /**
     * Longitude and latitude stay 0.0 unless set, and MyApplication would then save "0.0" as the
     * location.
     */
    private double longitude;
    private double latitude;
    private float accuracy;
    private String provider;
    private float speed;
    private float bearing;
    private int satellites;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String adCode;
    /**
     * When null or empty, MyApplication builds the detail address from province, city and district
     * instead.
     */
    private String address;
    /**
     * Preferred as the short address; null or empty makes MyApplication use the detail address for
     * both.
     */
    private String poiName;
    private long time;
    /**
     * Text alongside a non-zero errorCode; MyApplication posts ON_ERROR without reading it.
     */
    private String errorInfo;
    /**
     * Any non-zero value makes MyApplication discard the whole fix, so the coordinates and names
     * are ignored.
     */
    private int errorCode;
    private boolean wifiAble;

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public int getSatellites() {
        return satellites;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setErrorDetail(String errorDetail) {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isWifiAble() {
        return wifiAble;
    }

    public void setWifiAble(boolean wifiAble) {
        this.wifiAble = wifiAble;
    }

    public void setGpsStatus(String gpsStatus) {
    }

    public void setGpsSatellites(int gpsSatellites) {
    }
}

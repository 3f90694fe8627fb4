// Stand-in for AMap location (com.amap.api.location): the state of Wi-Fi and GPS behind a location result.
package com.amap.api.location;

public class AMapLocationQualityReport {
    boolean wifiAble;
    int gpsStatus;
    int gpsSatellites;

    public boolean isWifiAble() {
        return wifiAble;
    }

    /** 0 normal, 1 no GPS provider, 2 GPS off, 4 no location permission. */
    public int getGPSStatus() {
        return gpsStatus;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }
}

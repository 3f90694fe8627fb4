// Stand-in for AMap location (com.amap.api.location): reports Android's last known location, addressed by the Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Delivers one result on the main thread. */
    public void startLocation() {
        // Posts a single report; AMap keeps locating at its interval until stopLocation unless
        // onceLocation is set, which this stub never reads.
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    /**
     * Uses Android's newest last known location across providers instead of a fresh fix as AMap
     * computes; without permission it reports an error and no position.
     */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        AMapLocationQualityReport quality = new AMapLocationQualityReport();
        quality.wifiAble = wifi != null && wifi.isWifiEnabled();
        quality.gpsStatus = !manager.getAllProviders().contains(LocationManager.GPS_PROVIDER) ? 1
                : !manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 2 : permitted ? 0 : 4;
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location last = permitted ? manager.getLastKnownLocation(provider) : null;
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        AMapLocation result;
        if (best == null) {
            result = new AMapLocation("");
            result.errorCode = permitted ? 6 : 12;
            result.errorInfo = permitted ? "no location available" : "location permission missing";
            result.locationDetail = result.errorInfo;
        } else {
            result = new AMapLocation(best);
            result.locationType = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? 1 : 5;
            result.satellites = best.getExtras() == null ? 0 : best.getExtras().getInt("satellites");
            quality.gpsSatellites = result.satellites;
            if (option.isNeedAddress() && Geocoder.isPresent()) {
                address(result);
            }
        }
        result.qualityReport = quality;
        return result;
    }

    private void address(AMapLocation location) {
        try {
            // Addresses come from Android's Geocoder rather than AMap's own service, and only when
            // needAddress is set.
            List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                location.country = a.getCountryName();
                location.province = a.getAdminArea();
                location.city = a.getLocality();
                location.district = a.getSubLocality();
                location.address = a.getAddressLine(0);
                location.poiName = a.getFeatureName();
            }
        } catch (IOException e) {
            location.locationDetail = e.getMessage();
        }
    }
}

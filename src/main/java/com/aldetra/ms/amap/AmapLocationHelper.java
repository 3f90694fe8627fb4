/*
 * Requests a location fix from the AMap location SDK and republishes the outcome on the default
 * EventBus. A lazily created singleton owns one LocationBean, which the listener fills on each
 * callback and then posts. Each getLocation call tears down any earlier client, builds a new one
 * with the default options and starts it. When a non-null location arrives, the listener posts the
 * bean and then stops the client, so one request yields one result even though the options ask for
 * continuous location.
 */
package com.aldetra.ms.amap;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.aldetra.ms.util.Constants;

import org.greenrobot.eventbus.EventBus;

public class AmapLocationHelper {
    /**
     * Created on the first getInstance call and never reset by this class, so every caller shares
     * one client and one bean.
     */
    private static AmapLocationHelper instance = null;
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    /**
     * One bean is reused for every callback and posted as the same object each time. The success
     * branch does not clear the error fields and the error branch does not clear the position
     * fields, so values from an earlier result stay until they are overwritten.
     */
    private LocationBean locationBean;

    private AMapLocationListener locationListener = location -> {
        if (null != location) {
            // Error code 0 is taken as success; only then are the position and address fields
            // copied.
            if(location.getErrorCode()==0){
                locationBean.setLocationType(location.getLocationType());
                locationBean.setLongitude(location.getLongitude());
                locationBean.setLatitude(location.getLatitude());
                locationBean.setAccuracy(location.getAccuracy());
                locationBean.setProvider(location.getProvider());
                locationBean.setSpeed(location.getSpeed());
                locationBean.setBearing(location.getBearing());
                locationBean.setSatellites(location.getSatellites());
                locationBean.setCountry(location.getCountry());
                locationBean.setProvince(location.getProvince());
                locationBean.setCity(location.getCity());
                locationBean.setCityCode(location.getCityCode());
                locationBean.setDistrict(location.getDistrict());
                locationBean.setAdCode(location.getAdCode());
                locationBean.setAddress(location.getAddress());
                locationBean.setPoiName(location.getPoiName());
                locationBean.setTime(location.getTime());
            }else {
                locationBean.setErrorInfo(location.getErrorInfo());
                locationBean.setErrorDetail(location.getLocationDetail());
            }
            // These fields are set on both branches, so subscribers can read the code and the GPS
            // quality whether or not the fix succeeded.
            locationBean.setErrorCode(location.getErrorCode());
            locationBean.setWifiAble(location.getLocationQualityReport().isWifiAble());
            // The numeric GPS status becomes a readable message through getGPSStatusString; codes
            // outside 0 to 4 give an empty string.
            locationBean.setGpsStatus(getGPSStatusString(location.getLocationQualityReport().getGPSStatus()));
            locationBean.setGpsSatellites(location.getLocationQualityReport().getGPSSatellites());

            //发布返回结果
            EventBus.getDefault().post(locationBean);

            // Stopping here, after posting, turns the continuous mode set in getDefaultOption into
            // a single delivery per getLocation call.
            stopLocation();
        } else {
            // A null location posts the error constant instead of the bean and does not stop the
            // client.
            EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_ERROR);
        }
    };

    private AmapLocationHelper() {
        locationBean = new LocationBean();
    }

    public static AmapLocationHelper getInstance() {
        if (instance == null) {
            instance = new AmapLocationHelper();
        }
        return instance;
    }

    /**
     * Each call destroys the previous client and replaces locationClient with a new one.
     */
    public void getLocation(Context context) {
        // Destroying first keeps at most one client bound to the shared listener, so an earlier
        // request cannot post again.
        destroyLocation();
        initLocation(context);
        startLocation();
    }

    /**
     * The options and the listener are attached here, before startLocation runs.
     */
    private void initLocation(Context context) {
        //初始化client
        locationClient = new AMapLocationClient(context);

        //设置定位参数
        locationOption = getDefaultOption();

        // 设置定位参数
        locationClient.setLocationOption(locationOption);

        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();

        // 设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否gps优先
        mOption.setGpsFirst(false);
        // 设置网络请求超时时间为30秒
        mOption.setHttpTimeOut(30000);
        // Address lookup is on, which lets the listener fill the country, city, district and
        // address fields.
        mOption.setNeedAddress(true);
        // 设置是否单次定位
        mOption.setOnceLocation(false);
        // 设置是否等待wifi刷新
        mOption.setOnceLocationLatest(false);
        // 设置网络请求的协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否使用传感器
        mOption.setSensorEnable(false);
        // 设置是否开启wifi扫描
        mOption.setWifiScan(true);
        // 设置是否使用缓存定位
        mOption.setLocationCacheEnable(true);

        return mOption;
    }

    /**
     * 启动定位
     */
    private void startLocation() {
        if (null != locationClient) {
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (null != locationClient) {
            // 停止定位
            locationClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (null != locationClient) {
            //销毁定位客户端
            locationClient.onDestroy();
            // Nulling the fields makes the null checks in startLocation and stopLocation skip
            // until initLocation runs again.
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 获取GPS状态的字符串
     */
    private String getGPSStatusString(int statusCode) {
        // Any status code without a case falls through and returns this empty default.
        String str = "";
        switch (statusCode) {
            case 0:
                str = "GPS状态正常";
                break;
            case 1:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return str;
    }
}

/*
 * Starts a one-shot AMap location fix and checks whether the device's location providers are on.
 * startLocaion keeps one client in static fields and tears down any previous client before
 * building a new one. On a successful fix it stores longitude and latitude as strings in the
 * static lng and lat fields, then hands the result to the caller's callback. isLocServiceEnable
 * reports whether GPS or network location is enabled and, when neither is, asks the user for
 * location and phone-state permissions.
 */
package com.draletro.cn.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtil {
    private static final int    BAIDU_READ_PHONE_STATE = 100;
    public static     String TAG                    = "LocationUtil";
    private static final int    PRIVATE_CODE           = 1315;
    /**
     * Holds the last successful fix as decimal strings; it is null until a fix succeeds and keeps
     * its value when a later fix fails.
     */
    public static     String lng;
    public static     String lat;
    /**
     * Shared across calls; each startLocaion call replaces it.
     */
    public static AMapLocationClient       mLocationClient;
    public static AMapLocationClientOption mLocationOption;

    /**
     * Receives only successful fixes; errors and null results never reach it.
     */
    public interface LocationLngLatCallback {
        public void location(AMapLocation location);
    }

    public static void startLocaion(Activity activity, final LocationLngLatCallback callback) {
        // Stopping and destroying the old client first keeps only one AMap client alive when this
        // method is called repeatedly.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(activity);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Asks for a single fix rather than periodic updates.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        // These are stored before the callback runs, so the callback can already
                        // read LocationUtil.lng and LocationUtil.lat.
                        LocationUtil.lng = amapLocation.getLongitude() + "";
                        LocationUtil.lat = amapLocation.getLatitude() + "";
                        callback.location(amapLocation);

                        Log.i(TAG, "当前定位结果来源-----" + amapLocation.getLocationType());//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        Log.i(TAG, "纬度 ----------------" + amapLocation.getLatitude());//获取纬度
                        Log.i(TAG, "经度-----------------" + amapLocation.getLongitude());//获取经度
                        Log.i(TAG, "精度信息-------------" + amapLocation.getAccuracy());//获取精度信息
                        Log.i(TAG, "地址-----------------" + amapLocation.getAddress());//地址，如果option中设置isNeedAddress为false，则没有此结果
                        Log.i(TAG, "国家信息-------------" + amapLocation.getCountry());//国家信息
                        Log.i(TAG, "省信息---------------" + amapLocation.getProvince());//省信息
                        Log.i(TAG, "城市信息-------------" + amapLocation.getCity());//城市信息
                        Log.i(TAG, "城区信息-------------" + amapLocation.getDistrict());//城区信息
                        Log.i(TAG, "街道信息-------------" + amapLocation.getStreet());//街道信息
                        Log.i(TAG, "街道门牌号信息-------" + amapLocation.getStreetNum());//街道门牌号信息
                        Log.i(TAG, "城市编码-------------" + amapLocation.getCityCode());//城市编码
                        Log.i(TAG, "地区编码-------------" + amapLocation.getAdCode());//地区编码
                        Log.i(TAG, "当前定位点的信息-----" + amapLocation.getAoiName());//获取当前定位点的AOI信息
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        });
    }

    public static boolean isLocServiceEnable(Context context) {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER); //判断GPS是否正常启动
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER); //判断网络是否正常开启
        // Either provider being on counts as enabled, and permissions are not checked on this
        // path.
        if (gps || network) {
            return true;
        } else {
            //注意：Android6.0+需要请求权限
            ActivityCompat.requestPermissions((Activity) context, permissions, BAIDU_READ_PHONE_STATE);
        }
        return false;
    }

}

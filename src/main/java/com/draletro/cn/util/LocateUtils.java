/*
 * Location helpers: a platform Geocoder lookup from coordinates to one address, a great-circle
 * distance between two coordinate pairs, two-decimal formatting, and an AMap reverse-geocode path
 * that goes through a static GeocodeSearch with this object as its listener. getAddr must run
 * before getAddressByLatlng, because the query uses that shared static field and its answer
 * arrives asynchronously in onRegeocodeSearched.
 */
package com.draletro.cn.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class LocateUtils implements GeocodeSearch.OnGeocodeSearchListener {
    private static final double EARTH_RADIUS = 6378137.0;
    public static GeocodeSearch geocodeSearch;

    /**
     * Asks for at most one match and returns null when the Geocoder throws, for example on an I/O
     * failure.
     */
    public static List<Address> getAddress(Context context, double lat, double lng) {
        List<Address> addList = null;
        try {
            Geocoder ge = new Geocoder(context, Locale.getDefault());
            addList = ge.getFromLocation(lat, lng, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addList;
    }

    private static double rad(double d) {
        return (d * Math.PI) / 180.0d;
    }

    // Haversine distance in kilometres; the metre value is truncated before the conversion
    public static double getDistance(double E1, double N1, double E2, double N2) {
        // N1 and N2 act as latitudes, since only they pass through cos, and E1 and E2 act as
        // longitudes. For example, one degree of longitude on the equator gives 111319.49 m, which
        // is rounded to 1113194908, divided by 10000L to 111319, and then returned as 111.319 km.
        return ((double) (Math.round(Math.asin(Math.sqrt(Math.pow(Math.sin((rad(N1) - rad(N2)) / 2.0d), 2.0d) + (Math.cos(rad(N1)) * Math.cos(rad(N2))) * Math.pow(Math.sin((rad(E1) - rad(E2)) / 2.0d), 2.0d))) * 2.0d * EARTH_RADIUS * 10000.0d) / 10000L)) / 1000.0d;
    }

    public static String doubleToString(double num) {
        return new DecimalFormat("0.00").format(num);
    }

    public void getAddr(Context context) {
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void getAddressByLatlng(LatLng latLng) {
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 500.0f, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        String formatAddress = result.getRegeocodeAddress().getFormatAddress();
        Log.e("查询经纬度对应详细地址：\n", formatAddress.substring(9));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}

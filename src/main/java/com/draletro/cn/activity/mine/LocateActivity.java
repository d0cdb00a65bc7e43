/*
 * Starts a single AMap location fix in initData. onLocationChanged turns the fix into the first
 * row and starts a 1000 m nearby place search, whose results arrive through onPoiSearched. A
 * keyword, sent by the keyboard's search action or the search button, runs searchKeyword.
 * searchKeyword sets keywordSearched and clears located, so from then on only keyword results fill
 * the list and a later fix or nearby result does not overwrite them. Both searches share city from
 * the fix, so a keyword search sent before the fix arrives carries city "". Tapping a row returns
 * its SearchAddress and closes the screen.
 */
package com.draletro.cn.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.draletro.cn.R;
import com.draletro.cn.base.BaseActivity;
import com.draletro.cn.bean.SearchAddress;
import com.draletro.cn.util.StringUtils;
import com.draletro.cn.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Place picker. It locates the device with AMap and lists the place found and the places around
 * it; a keyword searches places in the located city. The tapped place goes back as result 8192
 * with a SearchAddress under "searchAddress" (AddAddress, CommunityPublish and SellerOrderGoodsEdit
 * read it that way).
 */
public class LocateActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
     * Result code sent back with a tapped place instead of RESULT_OK; SellerEditActivity tests for
     * this value.
     */
    public static final int RESULT_PICKED = 8192;
    /**
     * rCode that AMap's search callback reports on success; any other code is written into the
     * status line.
     */
    private static final int AMAP_SEARCH_OK = 1000;

    @ViewInject(R.id.txt_left)
    TextView txtLeft;
    @ViewInject(R.id.txt_title)
    TextView txtTitle;
    @ViewInject(R.id.et_search)
    EditText etSearch;
    @ViewInject(R.id.tv_locate_status)
    TextView tvLocateStatus;
    @ViewInject(R.id.list_view)
    ListView listView;

    private AMapLocationClient locationClient;
    private PlaceAdapter adapter;
    /** The located place, kept at the top of the nearby list. */
    private SearchAddress located;
    /**
     * City of the fix, "" until one arrives; the nearby query and the keyword query both pass it.
     */
    private String city = "";
    /** Set once a keyword search has run; later location and nearby results leave the list alone. */
    private boolean keywordSearched;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_locate);
    }

    @Override
    public void initView() {
        txtLeft.setTypeface(StringUtils.getFont(mContext));
        txtTitle.setText(getString(R.string.screens_locate_title));
        adapter = new PlaceAdapter(mContext);
        listView.setAdapter(adapter);
        // The tapped row's SearchAddress goes back whole under "searchAddress", and the caller
        // reads it with getSerializableExtra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("searchAddress", adapter.getItem(position));
                setResult(RESULT_PICKED, data);
                finish();
            }
        });
        // Only the keyboard's search action starts a keyword search; other actions return false
        // and keep their default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        tvLocateStatus.setText(getString(R.string.screens_locating));
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // setNeedAddress fills the province, city, district, AOI and POI names that
        // onLocationChanged reads; setOnceLocation asks for a single fix.
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        // Uses the application context; onDestroy stops and releases the client.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // A non-zero error code only shows the code and AMap's error text, in the status line and
        // as a toast; the list stays empty and no nearby search starts.
        if (location.getErrorCode() != 0) {
            String msg = getString(R.string.screens_locate_failed, location.getErrorCode(), location.getErrorInfo());
            tvLocateStatus.setText(msg);
            ToastUtil.show(mContext, msg);
            return;
        }
        city = location.getCity();
        // The row name is the first non-empty value of the AOI name, the POI name and the full
        // address; an empty AOI name with a POI name present gives the POI name.
        located = place(firstNonEmpty(location.getAoiName(), location.getPoiName(), location.getAddress()),
                location.getProvince(), location.getCity(), location.getDistrict(),
                location.getLatitude(), location.getLongitude());
        tvLocateStatus.setText(location.getAddress());
        // After a keyword search the fix only updates city and the status line, and located is
        // dropped so later keyword results are not prefixed with it.
        if (keywordSearched) {
            located = null;
            return;
        }
        // The located place shows alone at once; the nearby results then replace the list and keep
        // it on top.
        List<SearchAddress> list = new ArrayList<>();
        list.add(located);
        adapter.setPlaces(list);
        // Places within 1 km of the fix.
        PoiSearch search = new PoiSearch(mContext, new PoiSearch.Query("", "", city));
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000));
        // Uses its own listener rather than this, so nearby results that arrive after a keyword
        // search are dropped instead of replacing the keyword list.
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                if (!keywordSearched) {
                    LocateActivity.this.onPoiSearched(result, rCode);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        search.searchPOIAsyn();
    }

    private void searchKeyword() {
        // The keyword is trimmed, so an empty or all-space keyword does nothing.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Cleared before the search so onPoiSearched lists only keyword matches, with no located
        // row on top.
        located = null;
        keywordSearched = true;
        // No bound is set, only the keyword and city, which is "" if no fix has arrived yet.
        PoiSearch search = new PoiSearch(mContext, new PoiSearch.Query(keyword, "", city));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // On failure the list stays as it is, and the status line swaps the located address for
        // the failure text with its code.
        if (rCode != AMAP_SEARCH_OK || result == null) {
            tvLocateStatus.setText(getString(R.string.screens_search_failed, rCode));
            return;
        }
        List<SearchAddress> list = new ArrayList<>();
        if (located != null) {
            list.add(located);
        }
        // A POI without coordinates is listed with latitude and longitude 0.
        for (PoiItem item : result.getPois()) {
            LatLonPoint point = item.getLatLonPoint();
            list.add(place(item.getTitle(), item.getProvinceName(), item.getCityName(), item.getAdName(),
                    point == null ? 0 : point.getLatitude(), point == null ? 0 : point.getLongitude()));
        }
        adapter.setPlaces(list);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }

    /**
     * Coordinates become strings through String.valueOf, so 0 becomes "0.0" and 39.9 stays "39.9".
     */
    private static SearchAddress place(String name, String province, String city, String area, double lat, double lng) {
        SearchAddress address = new SearchAddress();
        address.setName(name);
        address.setProvince(province);
        address.setCity(city);
        address.setArea(area);
        address.setLatitude(String.valueOf(lat));
        address.setLongitude(String.valueOf(lng));
        return address;
    }

    /**
     * Returns "" when every value is null or empty, so a name built from it is never null.
     */
    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    @Override
    public void sendReq(String method) {
    }

    /**
     * xUtils binds the back text and the search button to this method; both go through onClick.
     */
    @Event({R.id.txt_left, R.id.tv_search})
    private void event(View v) {
        onClick(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_left:
                finish();
                break;
            case R.id.tv_search:
                searchKeyword();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The client is null only if initData never ran; otherwise it is stopped and then
        // released.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    /** Two-line rows: place name, then province, city and district. */
    private static class PlaceAdapter extends ArrayAdapter<SearchAddress> {

        PlaceAdapter(Context context) {
            // simple_list_item_2 supplies text1 and text2; the base class fills text1 from
            // toString, and getView then overwrites it with the name.
            super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
        }

        void setPlaces(List<SearchAddress> places) {
            // Replaces every row with the given list.
            clear();
            addAll(places);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // The second line joins province, city and district with no separator, and a missing
            // part counts as "".
            SearchAddress item = getItem(position);
            ((TextView) view.findViewById(android.R.id.text1)).setText(item.getName());
            ((TextView) view.findViewById(android.R.id.text2)).setText(
                    text(item.getProvince()) + text(item.getCity()) + text(item.getArea()));
            return view;
        }

        private static String text(String value) {
            return value == null ? "" : value;
        }
    }
}

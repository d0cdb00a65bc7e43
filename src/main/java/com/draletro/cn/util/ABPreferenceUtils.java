package com.draletro.cn.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.draletro.cn.bean.FriendStatus;
import com.draletro.cn.bean.SellerSel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static access to the app's SharedPreferences file. getInstance(Context) must run once (in
 * MyApplication) before any read or write. Lists and maps are stored as JSON text.
 */
public class ABPreferenceUtils {

    private static final String FILE_NAME = "ab_preferences";

    private static ABPreferenceUtils instance;
    private static SharedPreferences preferences;
    private static final Gson gson = new Gson();

    private ABPreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized ABPreferenceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ABPreferenceUtils(context);
        }
        return instance;
    }

    public static void saveParam(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void saveParam(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the list as JSON; read it back with the typed reader for its element type.
     */
    public static void saveParam(String key, List<?> list) {
        preferences.edit().putString(key, list == null ? null : gson.toJson(list)).apply();
    }

    /**
     * The stored text, or "" when none is stored.
     */
    public static String getStringParam(String key) {
        return preferences.getString(key, "");
    }

    /**
     * The stored flag, or false when none is stored.
     */
    public static boolean getBooleanParam(String key) {
        return preferences.getBoolean(key, false);
    }

    public static List<FriendStatus> getListParam(String key) {
        return readList(key, new TypeToken<List<FriendStatus>>() {
        }.getType());
    }

    public static List<SellerSel> getSelSellerParam(String key) {
        return readList(key, new TypeToken<List<SellerSel>>() {
        }.getType());
    }

    public static void putHashMapData(String key, Map<String, String> map) {
        preferences.edit().putString(key, map == null ? null : gson.toJson(map)).apply();
    }

    /**
     * The stored map, or an empty map when none is stored.
     */
    public static Map<String, String> getHashMapData(String key) {
        String json = preferences.getString(key, null);
        Map<String, String> map = null;
        if (json != null) {
            map = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        }
        return map != null ? map : new HashMap<String, String>();
    }

    /**
     * The stored list, or an empty list when none is stored.
     */
    private static <T> List<T> readList(String key, Type type) {
        String json = preferences.getString(key, null);
        List<T> list = null;
        if (json != null) {
            list = gson.fromJson(json, type);
        }
        return list != null ? list : new ArrayList<T>();
    }
}

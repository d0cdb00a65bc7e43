/*
 * Static shortcuts that build an explicit Intent for a target Activity, attach extras under fixed
 * keys and start it, either plainly from a Context or for a result from an Activity. Most
 * overloads use positional keys: the first payload goes under "data" and later ones under "data1",
 * "data2" and "data3", so the receiving screen must read the same key with the matching type. Some
 * overloads use named keys instead, such as "selectedIndex", "card_id", "bitmap", "isHtml" or
 * "from". Many signatures differ only in argument types, so Java's overload choice decides which
 * keys are written.
 */
package com.draletro.cn.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.draletro.cn.bean.ServiceData;
import com.draletro.cn.bean.serveCode;
import com.draletro.cn.bean.topic.Tag;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UIHelper {
    /**
     * None of the Context-based helpers adds FLAG_ACTIVITY_NEW_TASK, so the platform expects
     * context to be an Activity when they are called.
     */
    public static void startActivity(Context context, Class<?> targetClass) {
        Intent intent = new Intent(context, targetClass);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Intent intent) {

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, Serializable data) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data);

        context.startActivity(intent);
    }

    /**
     * A String argument binds to this overload rather than the Serializable one, because String is
     * the more specific type; the value is stored as a String extra.
     */
    public static void startActivity(Context context, Class<?> targetClass, String data) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, List<Tag> data) {
        Intent intent = new Intent(context, targetClass);

        // The raw ArrayList cast requires callers to pass an actual ArrayList; any other List
        // implementation throws ClassCastException here, before the Intent is sent.
        intent.putParcelableArrayListExtra("data", (ArrayList) data);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, List<LocalMedia> data, int type) {
        Intent intent = new Intent(context, targetClass);

        // Carries the same ArrayList requirement as the Tag overload; type is stored as a separate
        // int extra.
        intent.putParcelableArrayListExtra("data", (ArrayList) data);

        intent.putExtra("type", type);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, int data) {
        Intent intent = new Intent(context, targetClass);

        // A single int goes under "selectedIndex", not "data". For example, startActivity(ctx,
        // Target.class, 2) opens the target with selectedIndex 2.
        intent.putExtra("selectedIndex", data);

        context.startActivity(intent);
    }

    /**
     * Has its own name because two ints would otherwise match the card_id/push_level overload.
     * Here the pair is stored as "type" and then "id".
     */
    public static void startActivityPublish(Context context, Class<?> targetClass, int data, int data2) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("type", data);

        intent.putExtra("id", data2);

        context.startActivity(intent);
    }

    /**
     * Any call with two int arguments and the name startActivity resolves here and writes card_id
     * and push_level.
     */
    public static void startActivity(Context context, Class<?> targetClass, int data, int data2) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("card_id", data);

        intent.putExtra("push_level", data2);

        context.startActivity(intent);
    }

    /**
     * Unlike startActivityObj, this overload puts the String under "id". Both take (Serializable,
     * String), so only the method name chooses the key.
     */
    public static void startActivity(Context context, Class<?> targetClass, Serializable data, String data1) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data);

        intent.putExtra("id", data1);

        context.startActivity(intent);
    }

    public static void startActivityObj(Context context, Class<?> targetClass, Serializable data1, String data2) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data1);

        intent.putExtra("data1", data2);

        context.startActivity(intent);
    }

    /**
     * The keys are named rather than positional, and isHtml is stored as a boolean extra next to
     * title and content.
     */
    public static void startActivity(Context context, Class<?> targetClass, String title, boolean isHtml, String content) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("title", title);

        intent.putExtra("isHtml", isHtml);

        intent.putExtra("content", content);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, Bundle data) {
        Intent intent = new Intent(context, targetClass);

        // Copies every entry of the caller's Bundle, so the keys are whatever the caller chose.
        intent.putExtras(data);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, String key, Serializable data) {
        Intent intent = new Intent(context, targetClass);

        // The only Context overload where the caller picks the key. For example, key "order"
        // stores data under "order" and nothing under "data".
        intent.putExtra(key, data);

        context.startActivity(intent);
    }

    /**
     * Two Strings land here and go under "data" and "data1". A Serializable first argument with a
     * String second picks the "data"/"id" overload instead.
     */
    public static void startActivity(Context context, Class<?> targetClass, String data1, String data2) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data1);

        intent.putExtra("data1", data2);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, String data1, String data2, String data3) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data1);

        intent.putExtra("data1", data2);

        intent.putExtra("data2", data3);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, String data1, String data2, String data3, List<serveCode.CsStore> data4) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data1);
        intent.putExtra("data1", data2);
        intent.putExtra("data2", data3);
        // The raw ArrayList resolves to putExtra(String, Serializable), so the whole store list is
        // serialized. Each element must be serializable at runtime or writing the Intent fails,
        // and a list that is not an ArrayList fails the cast first.
        intent.putExtra("data3", (ArrayList) data4);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, String data1, String data2, String data3, String data4) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data1);
        intent.putExtra("data1", data2);
        intent.putExtra("data2", data3);
        intent.putExtra("data3", data4);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, ServiceData data1, int data2, String data3) {
        Intent intent = new Intent(context, targetClass);

        // The explicit cast forces the Serializable putExtra overload. If the ServiceData instance
        // does not implement Serializable, the cast throws ClassCastException.
        intent.putExtra("data", (Serializable) data1);
        intent.putExtra("data1", data2);
        intent.putExtra("data2", data3);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, Bitmap bitmap) {
        Intent intent = new Intent(context, targetClass);

        // Bitmap is Parcelable, so the whole image is copied into the Intent and counts toward the
        // size of the transaction that starts the activity.
        intent.putExtra("bitmap", bitmap);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, Serializable data1, Serializable data2) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data1);

        intent.putExtra("data1", data2);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, Serializable data1, int data2) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data1);

        // data1 is an int extra here, while other overloads put a Serializable or a String under
        // the same key, so the receiver must know which overload was used.
        intent.putExtra("data1", data2);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, Serializable data1, Serializable data2, String data3) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data1);

        intent.putExtra("data1", data2);

        intent.putExtra("data2", data3);

        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> targetClass, Serializable data1, Serializable data2, String data3, String data4) {
        Intent intent = new Intent(context, targetClass);

        intent.putExtra("data", data1);

        intent.putExtra("data1", data2);

        intent.putExtra("data2", data3);

        intent.putExtra("data3", data4);

        context.startActivity(intent);
    }

    /**
     * The result-returning variants come in two argument orders: these take requestCode second,
     * and the startActivityForResult ones take it last. In both cases the result returns to
     * activity's onActivityResult with that code.
     */
    public static void startActivity(Activity activity, int requestCode, Class<?> targetClass, Serializable data) {
        Intent intent = new Intent(activity, targetClass);

        intent.putExtra("data", data);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, int requestCode, Class<?> targetClass) {
        Intent intent = new Intent(activity, targetClass);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> targetClass, String data, int requestCode) {
        Intent intent = new Intent(activity, targetClass);

        intent.putExtra("data", data);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> targetClass, int requestCode) {
        Intent intent = new Intent(activity, targetClass);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> targetClass, boolean data, int requestCode) {
        Intent intent = new Intent(activity, targetClass);

        // The boolean goes under "data", the key other overloads use for strings and objects, so
        // the target must read it with getBooleanExtra.
        intent.putExtra("data", data);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> targetClass, Serializable data, int requestCode) {
        Intent intent = new Intent(activity, targetClass);

        intent.putExtra("data", data);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> targetClass, String data1, Serializable data2, int requestCode) {
        Intent intent = new Intent(activity, targetClass);

        intent.putExtra("data", data1);

        intent.putExtra("data1", data2);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> targetClass, String data1, Serializable data2, String data3, int requestCode) {
        Intent intent = new Intent(activity, targetClass);

        intent.putExtra("data", data1);

        intent.putExtra("data1", data2);

        intent.putExtra("data2", data3);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity activity, int requestCode, Class<?> targetClass, Serializable data1, Serializable data2) {
        Intent intent = new Intent(activity, targetClass);

        intent.putExtra("data", data1);
        intent.putExtra("data1", data2);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void startLoginActivity(Context context, Class<?> targetClass, String from) {
        Intent intent = new Intent(context, targetClass);
        // "from" is the only extra. A null from still writes the key, with a null value.
        intent.putExtra("from", from);

        context.startActivity(intent);
    }
}

/*
 * Callback contract for in-app notifications: a Notification carries a key, two optional objects,
 * a Uri and four int arguments.
 */
package com.draletro.cn.notification;

import android.net.Uri;

public interface NotificationListener {

    class Notification {
        public String key;
        public Object object;
        public Uri uri;
        public int arg;
        public int arg1;
        public int arg2;
        public int arg3;
        public Object object1;
    }

    boolean onNotification(Notification notification);
}

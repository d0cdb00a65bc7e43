package com.draletro.cn.notification;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-app notification bus. Listeners register for a key; a post builds a
 * NotificationListener.Notification and hands it to every listener registered for that key, in
 * registration order. Posts made on the main thread are delivered at once; posts from other
 * threads are delivered on the main thread. The listeners' return values are not used.
 */
public class NotificationCenter {

    public static final NotificationCenter defaultCenter = new NotificationCenter();

    private final Map<String, List<NotificationListener>> listeners = new HashMap<>();
    private Handler mainHandler;

    private NotificationCenter() {
    }

    /**
     * Registers the listener for key. Registering the same listener twice for one key has no
     * further effect.
     */
    public synchronized void addListener(String key, NotificationListener listener) {
        if (key == null || listener == null) {
            return;
        }
        List<NotificationListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Removes the listener from every key it was registered for.
     */
    public synchronized void removeListener(NotificationListener listener) {
        for (List<NotificationListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public void postNotification(String key) {
        post(newNotification(key));
    }

    /**
     * The int goes into arg1 (for example a payment status).
     */
    public void postNotification(String key, int arg1) {
        NotificationListener.Notification notification = newNotification(key);
        notification.arg1 = arg1;
        post(notification);
    }

    public void postNotification(String key, Object object) {
        NotificationListener.Notification notification = newNotification(key);
        notification.object = object;
        post(notification);
    }

    public void postNotification(String key, Object object, Object object1) {
        NotificationListener.Notification notification = newNotification(key);
        notification.object = object;
        notification.object1 = object1;
        post(notification);
    }

    private NotificationListener.Notification newNotification(String key) {
        NotificationListener.Notification notification = new NotificationListener.Notification();
        notification.key = key;
        return notification;
    }

    private void post(final NotificationListener.Notification notification) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(notification);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    deliver(notification);
                }
            });
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private void deliver(NotificationListener.Notification notification) {
        List<NotificationListener> targets;
        synchronized (this) {
            List<NotificationListener> list = listeners.get(notification.key);
            if (list == null || list.isEmpty()) {
                return;
            }
            // A copy, so listeners may add or remove listeners while being notified.
            targets = new ArrayList<>(list);
        }
        for (NotificationListener listener : targets) {
            listener.onNotification(notification);
        }
    }
}

// Stand-in for AppUpdate (com.azhon.appupdate; not served on Maven Central).
package com.azhon.appupdate.manager;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

/** Takes the update settings but downloads nothing: download() says so and reports an error. */
public class DownloadManager {
    private static final String TAG = "AppUpdate";
    private static DownloadManager instance;

    private final Context context;
    private String apkName;
    private String apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null || instance.context == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager(null);
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /**
     * The path is ignored, unlike AppUpdate, where it sets where the APK is saved; nothing is
     * saved here.
     */
    public DownloadManager setDownloadPath(String downloadPath) {
        return this;
    }

    /**
     * The icon is ignored, unlike AppUpdate, which uses it for its download notification; no
     * notification is shown here.
     */
    public DownloadManager setSmallIcon(int smallIcon) {
        return this;
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void download() {
        String message = "当前版本不支持在线更新，" + apkName + "未下载";
        if (configuration.isEnableLog()) {
            Log.w(TAG, message + " (" + apkUrl + ")");
        }
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
        OnDownloadListener listener = configuration.getOnDownloadListener();
        if (listener != null) {
            listener.error(new UnsupportedOperationException(message));
        }
    }

    /** Drops the shared instance. */
    public void release() {
        synchronized (DownloadManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}

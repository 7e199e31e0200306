/*
 * Application subclass that keeps static references to itself and to its base context, both set in
 * onCreate, for code without a Context of its own. It also holds a MainActivity reference and an
 * UpdateName callback through plain setters and getters.
 */
package com.ct.text.sms;

import android.app.Application;
import android.content.Context;

public class WishApp extends Application {

    public final String TAG= WishApp.class.getName();
    private static WishApp _application;
    private static Context context;
    private MainActivity _activity;
    private UpdateName updateName;
    public void onCreate() {
        super.onCreate();
        WishApp.context = getBaseContext();

        _application = this;
    }
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);
    }

    public void onLowMemory() {
        super.onLowMemory();

    }
    public void onDestroy() {

        _application = null;
    }
    public static Context getContext() {
        return context;
    }
    public void initActivity(MainActivity mainActivity) {

        this._activity = mainActivity;
    }
    public MainActivity getActivityIsntance() {

        return _activity;
    }

    /**
     * Returns the stored instance; if onCreate has not stored one yet, a new WishApp is
     * constructed and kept instead.
     */
    public synchronized static WishApp getInstanse() {

        if (_application == null)
            _application = new WishApp();
        return _application;
    }

    public UpdateName getUpdateName() {
        return updateName;
    }

    public void setUpdateName(UpdateName updateName) {
        this.updateName = updateName;
    }
}

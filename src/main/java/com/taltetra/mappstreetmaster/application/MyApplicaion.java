/*
 * Publishes the application and its resources statically so AppSetting and UserManager can open
 * preferences; both need this onCreate to have run first.
 */
package com.taltetra.mappstreetmaster.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public class MyApplicaion extends Application {
    public static Context mContext;
    public static Resources mResources;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mResources = getResources();
    }
}

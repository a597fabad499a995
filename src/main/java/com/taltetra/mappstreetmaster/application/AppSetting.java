/*
 * Loads the settings once from private preferences and shares that instance; its one value, the
 * app URL, reads as an empty string when none was stored.
 */
package com.taltetra.mappstreetmaster.application;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Singleton read as JSON under the key "AppSetting" in the "AppSetting" prefs, as GameLock keeps
 * itself.
 */
public class AppSetting {

    public static final String CLASS_NAME = "AppSetting";
    private static AppSetting instance;

    private String appUrl;

    public static AppSetting getInstance() {
        if (instance == null) {
            String json = MyApplicaion.mContext.getSharedPreferences(CLASS_NAME, Context.MODE_PRIVATE).getString(CLASS_NAME, "");
            AppSetting temp = new Gson().fromJson(json, AppSetting.class);
            // Gson yields null for the empty default string, so when nothing is stored a fresh
            // instance is used.
            instance = temp == null ? new AppSetting() : temp;
        }
        return instance;
    }

    public String getAppUrl() {
        return appUrl == null ? "" : appUrl;
    }
}

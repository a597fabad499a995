/*
 * Holds the user's subscription state in one shared instance that is read from private preferences
 * on the first get; setUc and setUserType write the whole object back at once.
 */
package com.taltetra.mappstreetmaster.store.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.taltetra.mappstreetmaster.application.MyApplicaion;
import com.taltetra.mappstreetmaster.store.helpers.SubscriptionHelper;

/**
 * Singleton saved as JSON under the key "UserManager" in the "UserManager" prefs by each setter,
 * as GameLock keeps itself.
 */
public class UserManager {

    public static final String CLASS_NAME = "UserManager";
    private static UserManager instance;
    /**
     * Set only inside get, which the setters rely on; being static, Gson leaves it out of the
     * saved JSON.
     */
    private static SharedPreferences sharedPref;

    public boolean subscriber;
    /**
     * A field missing from the stored JSON keeps this default, because Gson builds the object
     * through its no-argument constructor.
     */
    public int userType = SubscriptionHelper.FREE;
    private String uc = "";
    private String tempUc = "";

    public static UserManager get() {
        if (instance == null) {
            sharedPref = MyApplicaion.mContext.getSharedPreferences(CLASS_NAME, Context.MODE_PRIVATE);
            UserManager temp = new Gson().fromJson(sharedPref.getString(CLASS_NAME, ""), UserManager.class);
            instance = temp == null ? new UserManager() : temp;
        }
        return instance;
    }

    public String getUc() {
        return uc;
    }

    public void setUc(String uc) {
        this.uc = uc;
        save();
    }

    public String getTempUc() {
        return tempUc;
    }

    public void setUserType(int userType) {
        this.userType = userType;
        save();
    }

    private void save() {
        // commit writes synchronously, so the new state is on disk before the setter returns.
        sharedPref.edit().putString(CLASS_NAME, new Gson().toJson(this)).commit();
    }
}

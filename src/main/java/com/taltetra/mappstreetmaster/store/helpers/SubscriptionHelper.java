/*
 * Static helpers for the subscription flow: opening the store's subscribe screen, restarting the
 * caller when the store result asks for it, saving a referrer code (UC) into UserManager, and
 * deciding whether content is blocked. Several checks share marker files in a "backup" folder on
 * external storage. checkFlag creates the per-package marker for a type on its first call.
 * checkIfExist only tests that marker. referrerReset clears the stored UC when either of two
 * fixed-name markers exists.
 */
package com.taltetra.mappstreetmaster.store.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.taltetra.mappstreetmaster.R;
import com.taltetra.mappstreetmaster.application.MyApplicaion;
import com.taltetra.mappstreetmaster.store.StoreActivity;
import com.taltetra.mappstreetmaster.store.managers.UserManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import taltetra.freestreet.application.MyApp;

public abstract class SubscriptionHelper {
    public static final String PURCHASE_ACTION = MyApp.mResources.getString(R.string.s2s);
    /**
     * Milliseconds in one day (86,400,000), which fits in an int. It works as a unit for blockTime
     * in needTimeCheckBlock, e.g. 3 * DAY.
     */
    public static final int DAY = 1000 * 60 * 60 * 24;
    public static final int NONE = -1;
    public static final int INSTALLS = 0;
    public static final int ENGAGEMENT = 1;
    public static final int LEADS = 2;
    public static final int SALES = 3;

    // user types
    public static final int UC = 100;
    public static final int PLAYER = 101;
    public static final int REGISTERED = 102;
    public static final int FREE = 103;

    /**
     * Opens StoreActivity on its subscribe screen one second later through a Handler bound to the
     * calling thread's Looper, so the calling thread must have a Looper, as the UI thread does.
     * The result comes back to the activity's onActivityResult with request code 9002.
     */
    public static void check(final Activity activity) {

        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("screen", StoreActivity.Screen.SUBSCRIBE);
                activity.startActivityForResult(intent, 9002);
            }
        }, 1000);

    }

    /**
     * Restarts the activity when the result intent carries needRefresh=true. A null data intent
     * throws inside the try and leaves needRefresh false, so nothing happens.
     */
    public static void refreshIfNeeded(Activity activity, Intent data) {

        Log.w("REMOVEME", "refreshIfNeeded: ");
        boolean needRefresh = false;
        final String REFRESH_KEY = "needRefresh";
        Log.w("REMOVEME", "needRefresh1: " + needRefresh);
        try {
            needRefresh = data.getBooleanExtra(REFRESH_KEY, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.w("REMOVEME", "needRefresh: " + needRefresh);
        // restart the activity with its original intent
        if (needRefresh) {

            // Finishing first and then starting the same original intent replaces the current
            // instance with a fresh one instead of stacking a second copy on top.
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
    }

    public static void checkAndSetUcPattern(String ucUrl) {
        // The lazy parts can match nothing and the final greedy .* runs to the end of the line, so
        // the match is everything from the first digit on: "ref=ab12cd" yields "12cd".
        String pattern = "\\d.*?.*?.*?.*?.*?.*?.*?.*";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(ucUrl);
        if (m.find()) {
            UserManager.get().setUc(m.group(0));
            UserManager.get().setUserType(UC);
            EventsHelper.fabric("uc referrer", UserManager.get().getUc());
        } else {
            EventsHelper.fabric("unknown referrer", ucUrl);
        }
    }

    public static boolean hasUC() {
        return !UserManager.get().getUc().isEmpty();
    }

    public static boolean hasTempUC() {
        return !UserManager.get().getTempUc().isEmpty();
    }

    public static boolean needBlock() {
        // True unless the user is a subscriber or has the PLAYER type, so an unsubscribed
        // REGISTERED, FREE or UC user is blocked.
        return !UserManager.get().subscriber && UserManager.get().userType != SubscriptionHelper.PLAYER;
    }

    /**
     * Returns true if this type's marker already exists. Otherwise it creates an empty marker and
     * returns false, so the first call per type gives false and later calls give true. If creation
     * fails, the error is only printed and the result is still false.
     */
    public static boolean checkFlag(int type) {
        File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/backup");
        direct.mkdirs();
        // With package "taltetra.freestreet" and type 1 this gives
        // "taltetra.freestreet_map_admin01.sys".
        String path = MyApplicaion.mContext.getApplicationContext().getPackageName() + "_map_admin0" + type + ".sys";
        File flag = new File(direct, path);

        if (flag.exists()) {
            return true;
        } else {
            try {

                // Opening the stream is what creates the empty marker file; nothing is written to
                // it.
                FileOutputStream fos = new FileOutputStream(flag);


            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * Uses the same marker path as checkFlag but only tests it and never creates the file.
     */
    public static boolean checkIfExist(int type) {
        File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/backup");
        direct.mkdirs();
        String path = MyApplicaion.mContext.getApplicationContext().getPackageName() + "_map_admin0" + type + ".sys";
        File flag = new File(direct, path);

        if (flag.exists()) {
            return true;
        }
        return false;
    }

    public static boolean referrerReset() {
        File direct = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/backup");
        direct.mkdirs();
        // These names have no package prefix, so they are different files from the ones checkFlag
        // creates.
        File flag1 = new File(direct, "map_admin01.sys");
        File flag2 = new File(direct, "map_admin02.sys");

        if (flag1.exists() || flag2.exists()) {
            UserManager.get().setUc("");
            return true;
        } else return false;
    }

    /**
     * True while no more than blockTime ms have passed since date. Example: date two days ago and
     * blockTime 3 * DAY gives 172,800,000 <= 259,200,000, so true. A date in the future also gives
     * true.
     */
    public static boolean needTimeCheckBlock(long date, long blockTime) {
        return System.currentTimeMillis() - date <= blockTime;
    }
}

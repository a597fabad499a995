/*
 * Lets a list adapter create every row through one call, so the row whose view type equals
 * AD_INDEX always gets the ad layout.
 */
package com.taltetra.mappstreetmaster.store.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltetra.mappstreetmaster.R;

public class NativeAds {
    /**
     * The list slot of the ad, which is also its view type.
     */
    public static final int AD_INDEX = 1;

    /**
     * Inflates ad_list for the ad's view type and the given layout otherwise, without attaching.
     */
    public static View onCreateViewHolder(Activity activity, ViewGroup parent, int viewType, int layout, int style) {
        // Passing parent with false gives the view the parent's layout params while leaving the
        // attaching to the RecyclerView.
        return LayoutInflater.from(activity).inflate(viewType == AD_INDEX ? R.layout.ad_list : layout, parent, false);
    }
}

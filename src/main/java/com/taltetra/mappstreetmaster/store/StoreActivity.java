/*
 * Shows the store layout only when started with the SUBSCRIBE screen extra, and on finishing
 * reports to the caller whether UserManager now marks the user as a subscriber.
 */
package com.taltetra.mappstreetmaster.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taltetra.mappstreetmaster.R;
import com.taltetra.mappstreetmaster.store.managers.UserManager;

public class StoreActivity extends Activity {

    public enum Screen {
        SUBSCRIBE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any other or missing extra leaves the activity with no content view.
        if (getIntent().getSerializableExtra("screen") == Screen.SUBSCRIBE)
            setContentView(R.layout.activity_store);
    }

    /**
     * Tells the caller to refresh when the user is a subscriber by now.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("needRefresh", UserManager.get().subscriber));
        super.finish();
    }
}

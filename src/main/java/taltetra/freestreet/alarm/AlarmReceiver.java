/*
 * Broadcast receiver for alarm intents whose onReceive does nothing, so received broadcasts have
 * no effect.
 */
package taltetra.freestreet.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}

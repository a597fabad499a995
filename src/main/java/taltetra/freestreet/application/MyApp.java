/*
 * Application subclass that runs the base setup and then calls ApiGamePix.retrofitSet(), before
 * any activity is created.
 */
package taltetra.freestreet.application;

import com.taltetra.mappstreetmaster.application.MyApplicaion;

import taltetra.freestreet.freestreet.network.ApiGamePix;

public class MyApp extends MyApplicaion {
    @Override
    public void onCreate() {
        super.onCreate();

        ApiGamePix.retrofitSet();

    }

}

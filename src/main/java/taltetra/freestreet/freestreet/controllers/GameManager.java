/*
 * Singleton that fetches the games list with Retrofit and passes it to a caller callback. getGames
 * shows a progress indicator, picks the request path and enqueues the call asynchronously. It
 * hides the progress in every outcome before reporting. The caller gets the response's data list,
 * or null when the body is missing or the request fails.
 */
package taltetra.freestreet.freestreet.controllers;

import android.app.Activity;
import android.util.Log;

import com.taltetra.mappstreetmaster.application.AppSetting;
import com.taltetra.mappstreetmaster.store.helpers.Progress;

import java.util.ArrayList;

import taltetra.freestreet.R;
import taltetra.freestreet.application.MyApp;
import taltetra.freestreet.freestreet.models.GetGames;
import taltetra.freestreet.freestreet.network.ApiGamePix;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameManager {
    private static GameManager instance;


    public interface OnGamesLoad{
        /** normalGames is null when the list could not be loaded. */
        void onLoad(ArrayList<Object> normalGames);
    }


    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }


    // Loads the games list, from the app setting URL if set
    public void getGames(final Activity activity, final OnGamesLoad onGamesLoad) {
        Progress.show2(activity, true);
        String path =  MyApp.mResources.getString(R.string.gamepix_url);
        if (!AppSetting.getInstance().getAppUrl().isEmpty())
            path = AppSetting.getInstance().getAppUrl();
        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread, which is where the activity and Progress may be touched.
        ApiGamePix.mInterface.getGames(path).enqueue(new Callback<GetGames>() {
            @Override
            public void onResponse(Call<GetGames> call, Response<GetGames> response) {
                // Progress is hidden before any early return, so it never stays on screen after a
                // response.
                Progress.show2(activity, false);

                Log.i("Rati", "onResponse: "+response.toString());
                if (response != null) {
                    log("handleList getGames1");
                    // Retrofit gives a null body on non-2xx responses; onLoad then gets null.
                    if (response.body() == null) {
                        if (onGamesLoad != null) onGamesLoad.onLoad(null);
                        return;
                    }

                    // Raw cast of the data list; the element types are not checked here.
                    ArrayList mGames = (ArrayList) response.body().getData();

                    if (onGamesLoad != null) onGamesLoad.onLoad(mGames);
                }
            }

            @Override
            public void onFailure(Call<GetGames> call, Throwable t) {
                Progress.show2(activity, false);
                Log.i("Rat", "onFailure: "+t.getMessage());
                // Failures such as no network also report null, the same as a missing body, so
                // callers cannot tell the two apart.
                if (onGamesLoad != null) onGamesLoad.onLoad(null);
            }
        });
    }

    /**
     * Time of the previous log call. It starts at 0, so the first line shows the full epoch
     * milliseconds.
     */
    private long mLogTime;
    /**
     * Prints the milliseconds since the previous call, then moves the mark to now.
     */
    private void log(String string) {
        Log.w("GAME_LOG", " {"+(System.currentTimeMillis()-mLogTime)+"} "+string);
        mLogTime = System.currentTimeMillis();
    }

}

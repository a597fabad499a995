/*
 * Builds the Retrofit client for the games feed when retrofitSet is called, and mInterface stays
 * null until then. getGames takes its address through @Url, which Retrofit resolves against the
 * base URL from the gamepix_url string, so an absolute address replaces that base entirely.
 * Responses become GetGames through the Gson converter.
 */
package taltetra.freestreet.freestreet.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;
import taltetra.freestreet.R;
import taltetra.freestreet.application.MyApp;
import taltetra.freestreet.freestreet.models.GetGames;

public class ApiGamePix {

    public interface GamePixInterface {
        @GET
        Call<GetGames> getGames(@Url String url);
    }

    public static GamePixInterface mInterface;

    /**
     * Callbacks come on the main looper, since they touch views.
     */
    public static void retrofitSet() {
        final Handler main = new Handler(Looper.getMainLooper());
        // The slash is appended because Retrofit rejects a base URL whose path doesn't end in one.
        mInterface = new Retrofit.Builder()
                .baseUrl(MyApp.mResources.getString(R.string.gamepix_url) + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build()
                .create(GamePixInterface.class);
    }
}

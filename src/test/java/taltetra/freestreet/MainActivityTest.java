/*
 * Runs MainActivity against a MockWebServer. The feed appears with the ad slot between the games,
 * a failed feed yields null loads and hides the progress dialog, and a click either goes through
 * the subscribe screen or, for a subscriber, opens the game and stores its id.
 */
package taltetra.freestreet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taltetra.mappstreetmaster.store.StoreActivity;
import com.taltetra.mappstreetmaster.store.managers.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import taltetra.freestreet.application.MyApp;
import taltetra.freestreet.freestreet.MainActivity;
import taltetra.freestreet.freestreet.controllers.GameLock;
import taltetra.freestreet.freestreet.controllers.GameManager;
import taltetra.freestreet.freestreet.network.ApiGamePix;

public class MainActivityTest extends AppTestBase {

    /**
     * Builds and resumes the activity, waits until the progress dialog shown while loading is
     * gone, then lays the list out at 1080 by 1920 so its rows exist as children.
     */
    private RecyclerView launch() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.list);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void startsAndShowsTheFeedFromTheAppSettingUrl() throws Exception {
        serve(FEED);
        RecyclerView list = launch();

        assertNotNull(MyApp.mContext);
        assertNotNull(MyApp.mResources);
        assertNotNull(ApiGamePix.mInterface);
        // Proves the request went to the path from AppSetting's appUrl.
        assertEquals("/feed/games", server.takeRequest().getPath());
        // Two games plus the ad slot at index 1 make three rows.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Racer", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        assertEquals("Drive fast", ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.lock_layout).getVisibility());
        assertNotNull(list.getChildAt(1).findViewById(R.id.native_ad_title));
        assertEquals("Chess", ((TextView) list.getChildAt(2).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void aFailedFeedHidesTheProgressAndTellsTheCaller() throws Exception {
        // No bodies are queued, so with fail-fast the feed request gets a 404 and the list stays
        // empty.
        serve();
        RecyclerView list = launch();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list.getAdapter().getItemCount());

        final List<Object> loads = new ArrayList<>();
        Activity activity = (Activity) list.getContext();
        // GameManager is called directly twice, once against a 404 and once after the server is
        // shut down; both failures reach the callback as null.
        GameManager.getInstance().getGames(activity, loads::add);
        idleUntil(() -> loads.size() == 1);
        server.shutdown();
        GameManager.getInstance().getGames(activity, loads::add);
        idleUntil(() -> loads.size() == 2);
        assertEquals(Arrays.asList(null, null), loads);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewUsersClickGoesThroughTheSubscribeScreen() throws Exception {
        serve(FEED);
        RecyclerView list = launch();
        Activity activity = (Activity) list.getContext();
        ShadowActivity launcher = shadowOf(activity);

        assertTrue(list.getChildAt(0).performClick());
        // Nothing starts within 999 ms of the click; one more millisecond starts the store for a
        // result with request code 9002, so it comes one second after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(launcher.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        ShadowActivity.IntentForResult store = launcher.getNextStartedActivityForResult();
        assertEquals(StoreActivity.class.getName(), store.intent.getComponent().getClassName());
        assertEquals(StoreActivity.Screen.SUBSCRIBE, store.intent.getSerializableExtra("screen"));
        assertEquals(9002, store.requestCode);
        // A blocked click records no game id.
        assertTrue(GameLock.getInstance().getOpenGamesIds().isEmpty());

        // A null result intent, then a store result for a user who isn't a subscriber, both leave
        // the activity running.
        launcher.receiveResult(store.intent, Activity.RESULT_OK, null);
        launcher.receiveResult(store.intent, Activity.RESULT_OK, finishStore(store.intent));
        assertFalse(activity.isFinishing());
        // Set without saving, which is enough because UserManager.get returns this same instance.
        UserManager.get().subscriber = true;
        launcher.receiveResult(store.intent, Activity.RESULT_OK, finishStore(store.intent));
        // With needRefresh true the activity finishes and starts its own intent again, a restart.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getIntent(), launcher.getNextStartedActivity());
    }

    /**
     * Runs StoreActivity's real finish to get the result intent carrying needRefresh.
     */
    private static Intent finishStore(Intent intent) {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        store.finish();
        return shadowOf(store).getResultIntent();
    }

    @Test
    public void aSubscribersClickOpensTheGameAndKeepsItsId() throws Exception {
        serve(FEED);
        RecyclerView list = launch();
        // As a subscriber, the click is not blocked.
        UserManager.get().subscriber = true;

        // Child 2 is the second game, Chess, since child 1 is the ad slot.
        list.getChildAt(2).performClick();
        Intent game = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("https://play.test/chess", game.getDataString());
        // Reloading the singletons from preferences shows the id was saved, not only kept in
        // memory.
        resetSingletons();
        assertTrue(GameLock.getInstance().getOpenGamesIds().contains("8"));
    }
}

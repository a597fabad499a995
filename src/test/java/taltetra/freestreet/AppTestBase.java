/*
 * Base class for the Robolectric tests. Before each test it clears the static instance fields of
 * GameLock, UserManager and AppSetting by reflection, so the next call to getInstance or get
 * reloads from that test's fresh preferences. serve queues canned feed bodies on a MockWebServer
 * and stores its address as AppSetting's appUrl. That must happen before anything first calls
 * AppSetting.getInstance, which reads preferences only once.
 */
package taltetra.freestreet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltetra.mappstreetmaster.application.AppSetting;
import com.taltetra.mappstreetmaster.store.managers.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import taltetra.freestreet.freestreet.controllers.GameLock;

/** Robolectric keeps static fields between tests, while each test gets new preferences. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Two games with ids 7 and 8; the adapter puts its ad slot between them, which is why the list
     * later shows three rows.
     */
    protected static final String FEED = "{\"data\":["
            + "{\"id\":\"7\",\"title\":\"Racer\",\"description\":\"Drive fast\",\"thumbnailUrl\":\"file:///racer.png\",\"url\":\"https://play.test/racer\"},"
            + "{\"id\":\"8\",\"title\":\"Chess\",\"description\":\"Think\",\"thumbnailUrl\":\"file:///chess.png\",\"url\":\"https://play.test/chess\"}]}";
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {GameLock.class, UserManager.class, AppSetting.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Serves the bodies in turn on loopback, 404 after them, and points AppSetting at it. */
    protected void serve(String... bodies) throws Exception {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        for (String body : bodies) server.enqueue(new MockResponse().setBody(body));
        server.start();
        // Written under AppSetting's own prefs name and key; MainActivityTest expects requests on
        // the path /feed/games.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSetting", 0).edit()
                .putString("AppSetting", "{\"appUrl\":\"" + server.url("/feed/games") + "\"}").commit();
    }

    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds, after which it returns without failing
        // and the caller's asserts catch a condition that never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

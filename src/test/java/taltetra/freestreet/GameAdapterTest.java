/*
 * Checks GameAdapter's ad slot at index 1 without an activity: updateList puts a single null
 * placeholder there, and addNativeAd puts into that slot a view built from the ad's texts and
 * cover, unregistering the ad it replaces.
 */
package taltetra.freestreet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import taltetra.freestreet.freestreet.adpters.GameAdapter;

public class GameAdapterTest extends AppTestBase {

    /**
     * Cover is 1200 by 628, the ratio the media height is derived from.
     */
    private static NativeAd ad(String title) {
        return new NativeAd(title, "Body", "Friends play it", "Install",
                new NativeAd.Image("file:///icon.png", 64, 64), new NativeAd.Image("file:///cover.png", 1200, 628));
    }

    private static String text(Object adView, int id) {
        return ((TextView) ((View) adView).findViewById(id)).getText().toString();
    }

    @Test
    public void updateListPutsOneNullInTheAdSlot() {
        ArrayList<Object> games = new ArrayList<>(Arrays.asList("a", "b"));
        GameAdapter adapter = new GameAdapter(new ArrayList<>(), null);
        adapter.updateList(games);
        adapter.updateList(games);
        // Starting from [a, b], the first call gives [a, null, b]; the second finds the slot
        // already taken and adds nothing.
        assertEquals(Arrays.asList("a", null, "b"), games);
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp-mdpi")
    public void aNativeAdFillsTheAdSlotAndTakesThePreviousOnesPlace() {
        ArrayList<Object> games = new ArrayList<>(Arrays.asList("a", "b", "c"));
        GameAdapter adapter = new GameAdapter(games, null);
        final boolean[] unregistered = {false};
        adapter.addNativeAd(new NativeAd("First", "Body", "Friends play it", "Install", new NativeAd.Image("file:///icon.png", 64, 64),
                new NativeAd.Image("file:///cover.png", 1200, 628)) {
            @Override
            public void unregisterView() {
                unregistered[0] = true;
            }
        });
        assertEquals("First", text(games.get(1), R.id.native_ad_title));
        assertEquals("Body", text(games.get(1), R.id.native_ad_body));
        assertEquals("Friends play it", text(games.get(1), R.id.native_ad_social_context));
        assertEquals("Install", text(games.get(1), R.id.native_ad_call_to_action));
        View media = ((View) games.get(1)).findViewById(R.id.native_ad_media);
        // The w1080dp, mdpi configuration makes the screen 1080 px wide, and the media takes the
        // full width.
        assertEquals(1080, media.getLayoutParams().width);
        // Height follows the cover ratio: 1080 × 628 / 1200 = 565.2, kept as 565.
        assertEquals(565, media.getLayoutParams().height);

        adapter.addNativeAd(ad("Second"));
        assertTrue(unregistered[0]);
        // The second ad replaces the view in the slot, leaving three games plus one ad entry.
        assertEquals(4, games.size());
        assertEquals("Second", text(games.get(1), R.id.native_ad_title));

        Object second = games.get(1);
        adapter.addNativeAd(null);
        // A null ad keeps the view already in the slot.
        assertSame(second, games.get(1));
        ArrayList<Object> two = new ArrayList<>(Arrays.asList("a", "b"));
        new GameAdapter(two, null).addNativeAd(ad("Third"));
        // The same call on a two-item list changes nothing, while the three-item list above gained
        // a fourth entry.
        assertEquals(Arrays.asList("a", "b"), two);
    }
}

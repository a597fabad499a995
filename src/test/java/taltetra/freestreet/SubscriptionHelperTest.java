/*
 * Exercises SubscriptionHelper directly with fresh preferences and Robolectric's external storage,
 * covering the uc referrer pattern, the time block and the flag files it reads and creates under
 * backup.
 */
package taltetra.freestreet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.taltetra.mappstreetmaster.store.helpers.SubscriptionHelper;
import com.taltetra.mappstreetmaster.store.managers.UserManager;

import org.junit.Test;

import java.io.File;

public class SubscriptionHelperTest extends AppTestBase {

    @Test
    public void aUcReferrerIsKeptThroughAReloadAndOtherReferrersChangeNothing() throws Exception {
        // A new user starts out blocked.
        assertTrue(SubscriptionHelper.needBlock());
        // From "abc123xyz" only "123xyz" is kept as the uc, and the user type becomes UC.
        SubscriptionHelper.checkAndSetUcPattern("abc123xyz");
        // The reset makes the asserts read what was saved to preferences.
        resetSingletons();
        assertEquals("123xyz", UserManager.get().getUc());
        assertEquals(SubscriptionHelper.UC, UserManager.get().userType);

        SubscriptionHelper.checkAndSetUcPattern("https://play.test/?ref=none");
        assertEquals("123xyz", UserManager.get().getUc());
        assertEquals(SubscriptionHelper.UC, UserManager.get().userType);
        // Being of type UC still leaves the user blocked.
        assertTrue(SubscriptionHelper.needBlock());
    }

    @Test
    public void needTimeCheckBlockHoldsUntilBlockTimeHasPassed() {
        long now = System.currentTimeMillis();
        long blockTime = 3L * SubscriptionHelper.DAY;
        // With a three-day block, a start two days ago is still blocked and one four days ago is
        // not.
        assertTrue(SubscriptionHelper.needTimeCheckBlock(now - 2L * SubscriptionHelper.DAY, blockTime));
        assertFalse(SubscriptionHelper.needTimeCheckBlock(now - 4L * SubscriptionHelper.DAY, blockTime));
    }

    @Test
    public void checkFlagCreatesTheFlagFileAndCheckIfExistOnlyReadsIt() {
        File flag = new File(Environment.getExternalStorageDirectory(), "backup/taltetra.freestreet_map_admin01.sys");
        assertFalse(SubscriptionHelper.checkIfExist(1));
        assertFalse(flag.exists());
        // checkFlag returns false while it creates the missing file and true once the file exists;
        // the checkIfExist call before it left the file absent.
        assertFalse(SubscriptionHelper.checkFlag(1));
        assertTrue(flag.exists());
        assertTrue(SubscriptionHelper.checkFlag(1));
        assertTrue(SubscriptionHelper.checkIfExist(1));
    }

    @Test
    public void referrerResetClearsTheUcOnceAnOldFlagExists() throws Exception {
        UserManager.get().setUc("123");
        assertFalse(SubscriptionHelper.referrerReset());
        assertEquals("123", UserManager.get().getUc());
        // A map_admin01.sys file, named without the package prefix, makes referrerReset clear the
        // uc and return true.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "backup/map_admin01.sys").createNewFile());
        assertTrue(SubscriptionHelper.referrerReset());
        assertEquals("", UserManager.get().getUc());
    }
}

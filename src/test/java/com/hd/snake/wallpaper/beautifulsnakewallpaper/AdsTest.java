/*
 * Tests the ad flow of carving through the gallery screen whites. Each test starts from freshly
 * decoded settings and an empty server, may put a RemoteState on the server whose count is set
 * relative to the local one, and only then starts the activity, because the session check at start
 * compares the two counts. The tests then read the local state JSON, each placement's shows today,
 * the held AdMob interstitial and the last shown placement. The helpers look up setting values in
 * the "badmintonmunich" preferences and pass those values, not the setting names, to carving.
 */
package com.hd.snake.wallpaper.beautifulsnakewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Gallery;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.time.Duration;

public class AdsTest extends AppTest {
    /** shows and clicks a day, initial, then shouldSkip's skip-first, every and cap */
    static final String LIMITS = ",5,5,0,0,1,1000";
    /**
     * Matches the ca-app-pub-<digits>/<digits> form that InterstitialAd.load accepts; "not-a-unit"
     * later fails that check on purpose.
     */
    static final String UNIT = "ca-app-pub-1/1";

    /**
     * The count parsed from the "canned" setting; serve sets the server count relative to it, and
     * with no server state the local "popcorn" count stays equal to it.
     */
    long maxShows;

    DatabaseReference server() {
        // The path is built from the values stored under "breeders" and "burt", the same place
        // RemoteState is kept.
        return FirebaseDatabase.getInstance().getReference(key("breeders") + key("burt"));
    }

    /** Decodes the settings of a fresh app and empties the server, as on a first install. */
    @Before
    public void fresh() {
        // The settings must be decoded first, because key() and server() read values that the
        // decode stores.
        settings();
        // The database is one tree for the whole process, so state left by an earlier test would
        // otherwise decide this one's session check.
        server().setValue(null);
        // The interstitial is static and so outlives each test's activity; clearing it keeps a
        // later assertNull meaningful.
        carving.admobInterstitial = null;
        maxShows = Long.parseLong(key("canned"));
    }

    /** A fresh app whose server holds a count this far above the local one and this state. */
    void serve(long aboveLocal, long percent, String first, String second, String third) {
        RemoteState state = new RemoteState();
        state.emphasis = maxShows + aboveLocal;
        state.mandir = new AdState();
        state.mandir.thirugnanam = percent;
        // Only the first three placements are set; the rest stay null.
        state.mandir.pieces = "";
        state.mandir.proactive11 = first;
        state.mandir.proactive12 = second;
        state.mandir.proactive13 = third;
        server().setValue(state);
    }

    void serve(String first, String second, String third) {
        // One above the local count, so the server state is pulled, and a gate of 100 percent,
        // which lets ads through.
        serve(1, 100, first, second, third);
    }

    String candidate(String networkSetting, String unit, String limits) {
        // For example admob(UNIT) gives the "news" value + ",ca-app-pub-1/1,5,5,0,0,1,1000", eight
        // fields: 5 shows and 5 clicks a day, initial 0, skip none, pass every call, cap 1000.
        return key(networkSetting) + "," + unit + limits;
    }

    String admob(String unit) {
        return candidate("news", unit, LIMITS);
    }

    String key(String setting) {
        return prefs().getString(setting, "");
    }

    long shows(String placementSetting) {
        // Today's show count of the placement; 9999 marks a placement whose load failed.
        return carving.buddha(activity, key(placementSetting));
    }

    AdState localState() {
        return new Gson().fromJson(key("pulakesh"), AdState.class);
    }

    boolean corba(String first, String second, String third) {
        // The three placement keys go in the order "acres", "east", "sukumaran", each followed by
        // its candidate string.
        return carving.corba(activity, key("acres"), first, key("east"), second, key("sukumaran"), third);
    }

    @Test
    public void sessionCheckPullsAHigherServerStateAndLoadsItsFirstPlacement() {
        serve(admob(UNIT), "", "");
        start();
        assertEquals(admob(UNIT), localState().proactive11);
        // The local count takes the server's maxShows + 1.
        assertEquals(maxShows + 1, prefs().getLong("popcorn", 0));
        assertNotNull(carving.admobInterstitial);
    }

    @Test
    public void browsingShowsTheLoadedAdOnTheThirtyThirdThumbnailBuilt() {
        serve("", "", admob(UNIT));
        start();
        Gallery gallery = activity.findViewById(R.id.kilometres);
        int moves = 0;
        // The 33rd built thumbnail triggers the show, so the loop stops at 32 and checks that
        // nothing has shown yet.
        while (activity.adCounter < 32) {
            // each selection measures the gallery again, and that builds one thumbnail view
            gallery.setSelection(++moves % 3);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertEquals(0, shows("sukumaran"));
        gallery.setSelection(++moves % 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(1, shows("sukumaran"));
        assertEquals(0, shows("east"));
        assertEquals(key("sukumaran"), carving.damp());
    }

    @Test
    public void returningToTheScreenLoadsAnotherAd() {
        serve(admob(UNIT), "", "");
        start();
        Object first = carving.admobInterstitial;
        // Pausing and resuming must load a new interstitial rather than keep the first.
        controller.pause().resume();
        idle();
        assertNotNull(carving.admobInterstitial);
        assertNotSame(first, carving.admobInterstitial);
    }

    @Test
    public void publicCallsNameTheLastShownPlacementAndCountItsShowsToday() {
        serve(admob(UNIT), "", "");
        start();
        assertTrue(corba(admob(UNIT), "", ""));
        assertEquals(key("acres"), carving.damp());
        assertEquals(1, shows("acres"));
        assertEquals(0, shows("east"));
    }

    @Test
    public void anAdMobAdThatFailsToShowLeavesTheNextShowFree() {
        serve(admob(UNIT), "", "");
        start();
        // With the activity finishing, the ad's show reports a failure instead of showing.
        activity.finish();
        assertTrue(corba(admob(UNIT), "", ""));
        assertNotNull(carving.admobInterstitial);
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // A call from another live activity shows the held ad, leaves none held and brings "acres"
        // to two shows.
        assertTrue(carving.corba(next, key("acres"), admob(UNIT), key("east"), "", key("sukumaran"), ""));
        assertNull(carving.admobInterstitial);
        assertEquals(2, shows("acres"));
    }

    @Test
    public void premiumKeepsAdsOff() {
        serve(admob(UNIT), "", "");
        // A "barber" value of 1 stops both the load at start and any show.
        prefs().edit().putLong("barber", 1).commit();
        start();
        assertNull(carving.admobInterstitial);
        assertFalse(corba(admob(UNIT), "", ""));
        assertEquals(0, shows("acres"));
    }

    @Test
    public void shouldSkipHoldsBackTheFirstCallsThenPassesEveryNthBelowTheCap() throws Exception {
        // shouldSkip is private, so it is reached by reflection; its arguments are a placement
        // name, skip-first, every and cap.
        Method shouldSkip = carving.class.getDeclaredMethod("shouldSkip", Activity.class, String.class, Long.class, Long.class, Long.class);
        shouldSkip.setAccessible(true);
        boolean[] skipped = new boolean[6];
        for (int call = 0; call < 6; call++) {
            skipped[call] = (Boolean) shouldSkip.invoke(null, activity, "p", 2L, 3L, 1000L);
        }
        // With skip-first 2 and every 3, calls 1 and 2 are held back, then every third call from
        // call 3 on passes.
        assertArrayEquals(new boolean[] {true, true, false, true, true, false}, skipped);
        prefs().edit().putLong("sundayp", 1000).commit();
        shouldSkip.invoke(null, activity, "p", 2L, 3L, 1000L);
        shouldSkip.invoke(null, activity, "p", 2L, 3L, 1000L);
        // The ninth call would pass by the every-third pattern, but with "sundayp" at the cap of
        // 1000 it is skipped.
        assertTrue((Boolean) shouldSkip.invoke(null, activity, "p", 2L, 3L, 1000L));
    }

    @Test
    public void aPlacementAtItsDailyShowLimitHandsOnToTheNext() {
        // A daily show limit of 1: the first call shows "acres", the second hands on to "east".
        String once = candidate("news", UNIT, ",1,5,0,0,1,1000");
        String second = admob("ca-app-pub-1/2");
        serve(once, second, "");
        start();
        assertTrue(corba(once, second, ""));
        assertTrue(corba(once, second, ""));
        idle();
        assertEquals(1, shows("acres"));
        assertEquals(1, shows("east"));
        assertEquals(key("east"), carving.damp());
    }

    @Test
    public void aFailedAdMobLoadMarksThePlacementForTheDayAndLoadsTheNext() {
        // The invalid unit makes "acres" fail to load; it is marked 9999 for the day and "east" is
        // loaded instead.
        serve(admob("not-a-unit"), admob("ca-app-pub-1/2"), "");
        start();
        assertEquals(9999, shows("acres"));
        assertNotNull(carving.admobInterstitial);
    }

    @Test
    public void anEmptyServerGetsTheLocalState() {
        start();
        // An array, so the anonymous listener can write the value it reads.
        long[] emphasis = {0};
        server().child("emphasis").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                emphasis[0] = snapshot.getValue(Long.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The read is answered on the main looper, so it must idle before the check.
        idle();
        assertEquals(maxShows, emphasis[0]);
        assertEquals(maxShows, prefs().getLong("popcorn", 0));
    }

    @Test
    public void aLowerServerCountKeepsTheLocalState() {
        serve(-1, 100, admob(UNIT), "", "");
        start();
        // A server count one below the local one leaves the shipped local state, whose first
        // placement is empty.
        assertEquals("", localState().proactive11);
        assertEquals(maxShows, prefs().getLong("popcorn", 0));
        assertNull(carving.admobInterstitial);
    }

    @Test
    public void theSessionPercentageCanKeepAdsOff() {
        // A gate of 0 percent keeps ads off even with a loadable placement.
        serve(1, 0, admob(UNIT), "", "");
        start();
        assertNull(carving.admobInterstitial);
        assertFalse(corba(admob(UNIT), "", ""));
    }

    @Test
    public void facebookAdsLoadAtStartAndShowWhileBrowsing() {
        // A "hoods" candidate goes through the Facebook InterstitialAd, whose show runs displayed,
        // impression and dismissed in one call.
        String facebook = candidate("hoods", "1234_5678", LIMITS);
        serve(facebook, "", "");
        start();
        assertTrue(corba(facebook, "", ""));
        assertEquals(1, shows("acres"));
    }

    @Test
    public void aUnityAdShownOnLoadIsCountedOnce() {
        String unity = candidate("scrub", "game#video", LIMITS);
        serve(unity, "", "");
        start();
        // sushrut takes corba's arguments plus a flag; with it true, the show is counted once,
        // after the looper idles.
        assertTrue(carving.sushrut(activity, key("acres"), unity, key("east"), "", key("sukumaran"), "", true));
        idle();
        assertEquals(1, shows("acres"));
        assertEquals(key("acres"), carving.damp());
    }
}

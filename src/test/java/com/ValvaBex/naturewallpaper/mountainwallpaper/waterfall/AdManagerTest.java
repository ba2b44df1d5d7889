/*
 * Exercises AdManager's static ad logic under Robolectric. It covers parsing a comma-separated
 * record into diagrams, the counting rule of shouldShow, and readiness after a preload on the
 * admob, facebook and unity networks. It also covers the unity show path and its counters, the
 * wait-screen result hook and the toasts for failed loads. Every test starts from statics reset by
 * AppTest, shipped preference defaults, and a fresh Activity handed to AdManager.init. Load and
 * show results arrive as posts to the main looper, so tests call idle() before they check
 * readiness, counts or toasts.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AdManagerTest extends AppTest {
    /**
     * The one Activity passed to init and to every AdManager call here; readiness is tied to it,
     * so another activity sees no ad.
     */
    Activity screen;

    @Before
    public void init() {
        // Defaults must be in the yielding file before AdManager.init sees the activity.
        loadDefaults();
        screen = Robolectric.buildActivity(Activity.class).create().get();
        AdManager.init(screen);
    }

    @Test
    public void diagramsReadsAGoodRecordAndZeroesAShortOrNonNumberOne() {
        diagrams good = new diagrams("3, 10, 5, 1, 0, 2, Ban, x");
        // Spaces after commas are accepted, the fifth field's 0 comes out as 1, and the network
        // "Ban" is lower-cased to "ban".
        assertEquals(List.of(3L, 10L, 5L, 1L, 1L, 2L), List.of(good.requestLimit, good.waitMillis, good.clickLimit, good.minCount, good.gap, good.maxCount));
        assertEquals("ban", good.network);
        assertEquals("x", good.unitId);
        // The first record has seven fields instead of eight; the second has "ten" among the
        // numbers. Either way every number reads 0 and both strings are empty.
        for (String bad : new String[] {"3,10,5,1,1,2,admob", "3,ten,5,1,1,2,admob,x"}) {
            diagrams zero = new diagrams(bad);
            assertEquals(List.of(0L, 0L, 0L, 0L, 0L, 0L), List.of(zero.requestLimit, zero.waitMillis, zero.clickLimit, zero.minCount, zero.gap, zero.maxCount));
            assertEquals("", zero.network + zero.unitId);
        }
    }

    @Test
    public void shouldShowCountsEveryCallAndKeepsItsMinimumGapAndMaximum() {
        List<Boolean> shown = new ArrayList<>();
        for (int call = 1; call <= 6; call++) {
            // With arguments 2, 3 and 1, the answer is true on calls 3 and 6, every third call, so
            // the counter advances on each call whether or not it shows.
            shown.add(AdManager.shouldShow(screen, "ev", 2L, 3L, 1L));
        }
        assertEquals(List.of(false, false, true, false, false, true), shown);
        // The key is "sharang" followed by the event name. Once it holds 1, calls 7 to 9 all
        // answer false, even call 9, which the every-third pattern would have shown.
        prefs().edit().putLong("sharangev", 1).apply();
        for (int call = 7; call <= 9; call++) {
            assertFalse(AdManager.shouldShow(screen, "ev", 2L, 3L, 1L));
        }
    }

    @Test
    public void isAdReadyAfterAPreloadOnEachNetworkFromTheSameScreenOnly() {
        assertFalse(AdManager.isAdReady(screen));
        for (String network : new String[] {"admob", "facebook", "unity"}) {
            AdManager.setNetwork(network);
            // For unity the text before '#' is the game id and the text after it is the placement;
            // "game#unit" gives both.
            AdManager.loadInterstitialWithPlacement("game#unit", screen, "ev");
            idle();
            assertTrue(network, AdManager.isAdReady(screen));
            // Readiness is bound to the screen that preloaded, so an AdWaitActivity built here
            // reports none.
            assertFalse(network, AdManager.isAdReady(Robolectric.buildActivity(AdWaitActivity.class).create().get()));
            AdManager.destroyAds(screen);
            // After destroyAds, admob and facebook report not ready, while unity alone still
            // reports ready.
            assertEquals(network, network.equals("unity"), AdManager.isAdReady(screen));
        }
    }

    @Test
    public void unityPreloadCountsTheRequestAndItsCompletedAdUnderItsOwnEvent() {
        AdManager.setNetwork("unity");
        AdManager.loadInterstitialWithPlacement("game#exit", screen, "exit_button");
        idle();
        // The delay 0 asks for the flow at once; the unity show posts start and then finish
        // COMPLETED, which the second idle delivers.
        AdManager.beginAdFlow(screen, 0, "exit_button");
        idle();
        for (String event : new String[] {"exit_button", "wallpaper"}) {
            // One preload and one flow leave both counters at 1 for exit_button and also for
            // wallpaper.
            assertEquals(event, 1, AdManager.getLandscapeCount(screen, event));
            assertEquals(event, 1, AdManager.getDharmaCount(screen, event));
        }
    }

    @Test
    public void unityLoadShowsWhenReadyAndCountsTheCompletedAd() {
        AdManager.setNetwork("unity");
        // Here no beginAdFlow call is made: loading with delay 0 goes on to show once ready, so
        // the completed count reaches 1 after one idle.
        AdManager.loadInterstitial("game#open", screen, 0L, "exit_open");
        idle();
        assertEquals(1, AdManager.getDharmaCount(screen, "exit_open"));
    }

    @Test
    public void onAdActivityResultShowsOnlyForOkWithItsRequestCode() {
        AdManager.setNetwork("admob");
        AdManager.loadInterstitialWithPlacement("unit", screen, "ev");
        idle();
        // Only request code 7001 together with RESULT_OK moves "acting" to "advert". A cancelled
        // 7001 or an OK 7002 leaves it at its default of empty.
        AdManager.onAdActivityResult(7001, Activity.RESULT_CANCELED, null);
        AdManager.onAdActivityResult(7002, Activity.RESULT_OK, null);
        assertEquals("", prefs().getString("acting", ""));
        AdManager.onAdActivityResult(7001, Activity.RESULT_OK, null);
        assertEquals("advert", prefs().getString("acting", ""));
    }

    @Test
    public void failedLoadsToastOnlyWhenDevicesIsSetAndAnUnknownNetworkToastsMiquelon() {
        AdManager.setNetwork("admob");
        // An empty admob unit fails to load, yet no toast appears while "devices" is unset.
        AdManager.loadInterstitialWithPlacement("", screen, "ev");
        idle();
        assertNull(ShadowToast.getLatestToast());

        prefs().edit().putBoolean("devices", true).apply();
        // Each row holds a network, an id and the expected toast. Admob's error code 1 becomes "1:
        // ad failed to load". "#exit" gives unity an empty game id, so its initialize reports "No
        // game id".
        String[][] failures = {{"admob", "", "1: ad failed to load"}, {"facebook", "", "No placement id"}, {"unity", "#exit", "No game id"}};
        for (String[] failure : failures) {
            AdManager.setNetwork(failure[0]);
            AdManager.loadInterstitialWithPlacement(failure[1], screen, "ev");
            idle();
            assertEquals(failure[2], ShadowToast.getTextOfLatestToast());
        }
        AdManager.setNetwork("nowhere");
        // No idle is needed here: the unknown-network toast is raised during the call itself.
        AdManager.loadInterstitialWithPlacement("unit", screen, "ev");
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }
}

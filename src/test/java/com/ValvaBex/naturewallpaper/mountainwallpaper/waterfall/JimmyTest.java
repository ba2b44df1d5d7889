/*
 * Covers the jimmy exit screen. It checks the rating offer layout and the open-ad layout, and the
 * flip button's targets: the store listing, a link, and the clocks screen. It also checks the
 * medicine button's wait screen and ad, and the cancel button. Finally it checks how the "acting"
 * preference decides whether a return to the screen closes it. The controller is kept in a field
 * so tests can pause, resume or destroy the same activity after start.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class JimmyTest extends AppTest {
    ActivityController<jimmy> controller;

    jimmy start() {
        controller = Robolectric.buildActivity(jimmy.class).setup();
        idle();
        return controller.get();
    }

    /**
     * Returns the intent medicine started for a result, which is the wait screen, so tests can
     * build it or answer it.
     */
    Intent pressMedicine(jimmy screen) {
        screen.findViewById(R.id.medicine).performClick();
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    @Test
    public void rewardedRatingOfferHidesMedicineCentresFlipAndCounts() {
        // With facilitate preset to 1, the screen shows the offer layout.
        prefs().edit().putLong("facilitate", 1).apply();
        jimmy screen = start();

        assertEquals("Do you like this app?", text(screen, R.id.giovanni));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.schema).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.medicine).getVisibility());
        // The offer clears flip's ALIGN_PARENT_RIGHT rule and centres it in its parent, with
        // medicine hidden.
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.flip).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs().getLong("militia", 0));
    }

    @Test
    public void laterVisitShowsTheOpenAdInsteadOfTheOfferAndStaysAfterIt() {
        start();
        // Destroying the first screen before a second start leads to the open-ad layout rather
        // than the offer.
        controller.pause().stop().destroy();
        jimmy screen = start();

        assertEquals("Thanks for using this app", text(screen, R.id.giovanni));
        assertEquals(View.GONE, screen.findViewById(R.id.schema).getVisibility());
        // Starting this screen counts one request each under exit_open and wallpaper, and the
        // shown ad sets "acting" to "advert".
        assertEquals(1, AdManager.getLandscapeCount(screen, "exit_open"));
        assertEquals(1, AdManager.getLandscapeCount(screen, "wallpaper"));
        assertEquals("advert", prefs().getString("acting", ""));
        // A pause and resume with "acting" at "advert" leaves the screen open.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void flipOpensTheListingInTheStoreOnceThenMoreApps() {
        jimmy screen = start();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.example.store";
        Uri listing = Uri.parse("market://details?id=" + screen.getPackageName());
        // A market listing intent for this package is resolved to the registered store component,
        // which the first flip click then targets directly.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, listing), store);

        screen.findViewById(R.id.flip).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.store", "Details"), opened.getComponent());
        assertEquals(listing, opened.getData());
        // The first click sets palani to 1, and with palani at 1 the second click opens clocks
        // instead.
        assertEquals(1, prefs().getLong("palani", 0));

        screen.findViewById(R.id.flip).performClick();
        assertEquals(clocks.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void flipOpensTheLinkWithItsFlagsWhenJingleMatches() {
        // Presetting palani to 1 and jingle "Always" switches flip to the link path.
        prefs().edit().putLong("palani", 1).putString("slick", "{\"jingle\":\"Always\"}").apply();
        jimmy screen = start();

        screen.findViewById(R.id.flip).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://example.com/offer", link.getDataString());
        // The flags equal exactly FLAG_ACTIVITY_NEW_TASK, and "acting" becomes "offer".
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
        assertEquals("offer", prefs().getString("acting", ""));
    }

    @Test
    public void medicineShowsThePreloadedAdAfterTheWaitScreenThenTheScreenCloses() {
        jimmy screen = start();
        Intent wait = pressMedicine(screen);
        // Pressing medicine counts a request under exit_button before the wait screen is answered.
        assertEquals(1, AdManager.getLandscapeCount(screen, "exit_button"));

        AdWaitActivity waiting = Robolectric.buildActivity(AdWaitActivity.class, wait).setup().get();
        View message = ((ViewGroup) ((ViewGroup) waiting.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals("Your ad starts in a moment", ((TextView) message).getText().toString());
        // After 1500 ms of looper time, the wait screen finishes with RESULT_OK on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Activity.RESULT_OK, shadowOf(waiting).getResultCode());

        shadowOf(screen).receiveResult(wait, Activity.RESULT_OK, shadowOf(waiting).getResultIntent());
        assertEquals("advert", prefs().getString("acting", ""));
        controller.pause().resume();
        // Once the ad has set "acting" to "advert", the next resume closes the exit screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void waitScreenLeftEarlyShowsNothingAndTheExitScreenStays() {
        jimmy screen = start();
        Intent wait = pressMedicine(screen);

        AdWaitActivity waiting = Robolectric.buildActivity(AdWaitActivity.class, wait).setup().get();
        // Leaving by back gives RESULT_CANCELED, so "acting" stays "waiting" and a resume keeps
        // the screen.
        waiting.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(waiting).getResultCode());
        shadowOf(screen).receiveResult(wait, Activity.RESULT_CANCELED, null);
        assertEquals("waiting", prefs().getString("acting", ""));
        controller.pause().resume();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelAndMedicineWithNoAdToShowCloseTheScreen() {
        jimmy screen = start();
        screen.findViewById(R.id.differing).performClick();
        assertTrue(screen.isFinishing());

        // With python false there is no ad to show, so medicine closes the screen at once instead
        // of opening the wait screen.
        prefs().edit().putBoolean("python", false).apply();
        screen = start();
        screen.findViewById(R.id.medicine).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returningStaysForItsOwnStatesPreloadingAgainAndClosesOtherwise() {
        jimmy screen = start();
        Object preloaded = AdManager.admobInterstitialAlt;
        // lastPlacement is set to more_apps before the resumes, and after them the admob
        // interstitial is a new object, so returning loads a fresh one.
        AdManager.lastPlacement = "more_apps";
        for (String acting : new String[] {"waiting", "home"}) {
            prefs().edit().putString("acting", acting).apply();
            controller.pause().resume();
            assertFalse(acting, screen.isFinishing());
        }
        assertNotSame(preloaded, AdManager.admobInterstitialAlt);

        // An "acting" value other than "waiting", "home" or "advert" ("apps" here) closes the
        // screen on resume.
        prefs().edit().putString("acting", "apps").apply();
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }
}

/*
 * Drives the clocks screen. It checks that its texts come from preferences, that each of its eight
 * partner icons opens its own link, and that the share menu item works. It also checks two ways of
 * closing the screen, and the ad it loads when the "slick" JSON preference holds a fishermen41
 * record.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ClocksTest extends AppTest {

    /**
     * Defaults are loaded before setup because the screen reads its texts from preferences; idle
     * then delivers any ad callbacks posted during setup.
     */
    clocks start() {
        loadDefaults();
        clocks screen = Robolectric.buildActivity(clocks.class).setup().get();
        idle();
        return screen;
    }

    @Test
    public void showsItsTextsOpensEachPartnerSharesAndCloses() {
        clocks screen = start();
        assertEquals("More apps", text(screen, R.id.redmond));
        assertEquals("Try our other apps", text(screen, R.id.shannon));
        assertEquals("Free", text(screen, R.id.imaginary));
        assertEquals("Partner app 7", text(screen, R.id.supp));

        int[] icons = {R.id.locker, R.id.definitive, R.id.doncaster, R.id.temp, R.id.scented, R.id.poorna, R.id.midst, R.id.invoke};
        // Icon i opens the link for partner i + 1, so the array order must match the partner
        // numbering.
        for (int i = 0; i < icons.length; i++) {
            screen.findViewById(icons[i]).performClick();
            assertEquals("https://example.com/apps?id=com.example.partner" + (i + 1), shadowOf(screen).getNextStartedActivity().getDataString());
        }

        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the store link built from this app's own package name.
        assertEquals("https://example.com/apps?id=" + screen.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.township).performClick();
        assertTrue(screen.isFinishing());
        screen = start();
        ViewGroup root = screen.findViewById(R.id.mainLL);
        // The last child of mainLL closes the screen too, so a new start is needed after township
        // finished the first one.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertTrue(screen.isFinishing());

        prefs().edit().clear().apply();
        // With the file emptied, a new screen shows an empty redmond text, which shows these texts
        // come from preferences rather than from the layout.
        assertEquals("", text(Robolectric.buildActivity(clocks.class).setup().get(), R.id.redmond));
    }

    @Test
    public void loadsTheDownhillAdAndHandsItsWaitScreenResultToAdManager() {
        // The record follows the diagrams layout: limits 10, 1000 and 3, then 0, 1 and 5, network
        // admob and unit more-apps.
        prefs().edit().putString("slick", "{\"fishermen41\":\"10,1000,3,0,1,5,admob,more-apps\"}").apply();
        clocks screen = start();
        assertEquals(1, AdManager.getLandscapeCount(screen, "more_apps"));
        // Loading opens the wait screen for a result and sets "acting" to "waiting" first.
        Intent wait = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("waiting", prefs().getString("acting", ""));

        // Passing the wait screen's OK back through the activity reaches AdManager, which moves
        // "acting" to "advert".
        shadowOf(screen).receiveResult(wait, Activity.RESULT_OK, null);
        assertEquals("advert", prefs().getString("acting", ""));
    }
}

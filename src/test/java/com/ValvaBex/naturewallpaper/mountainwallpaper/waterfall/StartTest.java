/*
 * Resolves the package's launch intent and builds that activity as a fresh install would see it.
 * It gathers, in view-tree order, the text of every shown, non-empty TextView, and prints that
 * list. It then checks that the launch activity is jimmy, that it stays open, and that the texts
 * match the shipped list exactly.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's part, with Robolectric as the host: starts the package's launch activity on a fresh
 * install and prints the texts shown on its screen.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheExitScreenWithTheShippedTexts() throws Exception {
        // The launch intent comes from the manifest's main launcher entry, so this fails if none
        // is declared.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        texts.forEach(System.out::println);

        assertEquals(jimmy.class, screen);
        assertFalse(activity.isFinishing());
        // The list is compared in depth-first order, so moving a view in the layout changes the
        // expected order even if the texts stay the same.
        assertEquals(List.of("Do you like this app?", "See you soon!", "Come back any time.", "Cancel", "Exit", "Rate us", "Exit Screen"), texts);
    }

    private static void collect(View view, List<String> texts) {
        // Buttons are TextViews and count too; isShown is false when the view or any ancestor is
        // not visible, so hidden views are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

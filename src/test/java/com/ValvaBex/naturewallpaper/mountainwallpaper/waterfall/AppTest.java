/*
 * Base class for these Robolectric tests. Before each test it resets every static field of
 * AdManager and UnityAds. It also offers helpers for the "yielding" preference file, for running
 * the main looper's queued tasks and for reading a TextView's text.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/** Each test starts as a new process would: Robolectric keeps static fields between tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[] {AdManager.class, UnityAds.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                // A final static cannot be reassigned, so it is cleared in place; every final
                // static in these two classes must be a Collection, such as UnityAds' asked set.
                if (Modifier.isFinal(field.getModifiers())) {
                    ((Collection<?>) field.get(null)).clear();
                } else if (field.getType().isPrimitive()) {
                    // Booleans become false and other primitives 0; Field.set widens the boxed
                    // Integer 0 to long or double as needed.
                    field.set(null, field.getType() == boolean.class ? (Object) false : (Object) 0);
                } else {
                    field.set(null, null);
                }
            }
        }
    }

    void loadDefaults() {
        // Copies defaults from R.xml.yielding into the yielding file; keys that already hold a
        // value keep it.
        PreferenceManager.setDefaultValues(app, "yielding", Activity.MODE_PRIVATE, R.xml.yielding, false);
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("yielding", Activity.MODE_PRIVATE);
    }

    static void idle() {
        // Runs every task queued on the main looper, which is where the ad SDK callbacks are
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

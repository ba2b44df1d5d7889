/*
 * Builds a screen from strings in the private "yielding" preferences and turns icon taps into view
 * intents through openAppListing. openAppListing tries an activity from the "diffs" package first
 * and a web link second. onCreate must run first, since it loads every prefix and key into fields
 * that openAppListing and the share menu read later. onCreate also copies the "gibson" value into
 * the shared "acting" key. When the fishermen41 record decoded from "slick" passes AdManager's
 * caps, it preloads an interstitial under the "downhill" key, and activity results are handed on
 * to AdManager.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of eight icon and caption pairs. Tapping an icon calls openAppListing with the identifier
 * stored under that icon's own key in the "yielding" preferences.
 */
public class clocks extends Activity {

    /**
     * Opened once in onCreate. The click handlers read their keys from it when tapped, so they see
     * values stored after the screen was built.
     */
    SharedPreferences prefs;
    String tapomayPref;
    String downhillPref;
    String linkPrefix;
    /**
     * Value of "calcium". It is the web fallback prefix in openAppListing and the start of the
     * shared text.
     */
    String webUriPrefix;
    /**
     * Value of "special". openAppListing puts it in front of the identifier for the first intent
     * it resolves.
     */
    String marketUriPrefix;
    /**
     * Value of "gibson", written to "acting" in onCreate.
     */
    String actingState;
    String usernamePref;
    /**
     * Value of "carnival", used as the MIME type of the share intent.
     */
    String shareMimeType;
    /**
     * Value of "diffs". openAppListing launches a resolved activity directly only when that
     * activity's package name equals this.
     */
    String targetPackage;
    /**
     * Default for every read from prefs, so an absent key yields an empty string rather than null.
     */
    String emptyString;
    SharedPreferences.Editor prefsEditor;


    /**
     * Closes the screen. The View argument is unused, and the public void (View) signature is the
     * shape a layout onClick attribute expects.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.shane);

        Button closeButton = findViewById(R.id.township);
        // The close button finishes the screen the same way exits does.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clocks.this.finish();

            }
        });

        // The same file jimmy opens. Both activities read and write its "acting" key.
        prefs = clocks.this.getSharedPreferences("yielding", MODE_PRIVATE);

        // Assigned before the reads below because it is their default value.
        emptyString = "";
        actingState = prefs.getString("gibson", emptyString);
        downhillPref = prefs.getString("downhill", emptyString);
        marketUriPrefix = prefs.getString("special", emptyString);
        webUriPrefix = prefs.getString("calcium", emptyString);
        linkPrefix = prefs.getString("league", emptyString);
        tapomayPref = prefs.getString("tapomay", emptyString);
        targetPackage = prefs.getString("diffs", emptyString);
        shareMimeType = prefs.getString("carnival", emptyString);
        usernamePref = prefs.getString("username", emptyString);


        // apply stores asynchronously, but later reads in this process see the new value at once.
        // jimmy's onResume compares "acting" with its own stored values to decide whether to stay
        // open, so returning from here leaves the "gibson" value for it to judge.
        clocks.this.getSharedPreferences("yielding", MODE_PRIVATE).edit().putString("acting", actingState).apply();
        ((TextView) findViewById(R.id.redmond)).setText(prefs.getString("rendering", emptyString));
        ((TextView) findViewById(R.id.shannon)).setText(prefs.getString("liquor", emptyString));

        final ImageView fearfulIcon = findViewById(R.id.locker);
        final TextView fearfulTitle = findViewById(R.id.fostering);

        // All eight titles show the same "finances" string. Only the separate labels, such as the
        // one filled from "barred", differ per pair.
        fearfulTitle.setText(prefs.getString("finances", emptyString));


        fearfulIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is read when the icon is tapped. An absent key passes "", so the intent
                // URI is just the "special" prefix.
                openAppListing(clocks.this, clocks.this.prefs.getString("randomized", clocks.this.emptyString));

            }
        });


        ((TextView) findViewById(R.id.numerous)).setText(prefs.getString("barred", emptyString));

        final ImageView quaddafiIcon = findViewById(R.id.definitive);
        final TextView quaddafiTitle = findViewById(R.id.recycle);

        quaddafiTitle.setText(prefs.getString("finances", emptyString));


        quaddafiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the first pair, with key "sammath". The remaining six icons
                // differ only in view ids and key.
                openAppListing(clocks.this, clocks.this.prefs.getString("sammath", clocks.this.emptyString));

            }
        });

        ((TextView) findViewById(R.id.rana)).setText(prefs.getString("shatrunjay", emptyString));

        final ImageView neevaIcon = findViewById(R.id.doncaster);
        final TextView neevaTitle = findViewById(R.id.twin);

        neevaTitle.setText(prefs.getString("finances", emptyString));


        neevaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppListing(clocks.this, clocks.this.prefs.getString("previews", clocks.this.emptyString));

            }
        });

        ((TextView) findViewById(R.id.vacant)).setText(prefs.getString("gomez", emptyString));

        final ImageView masyilaIcon = findViewById(R.id.temp);
        final TextView masyilaTitle = findViewById(R.id.supriya);

        masyilaTitle.setText(prefs.getString("finances", emptyString));


        masyilaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppListing(clocks.this, clocks.this.prefs.getString("niraj", clocks.this.emptyString));

            }
        });

        ((TextView) findViewById(R.id.cleavage)).setText(prefs.getString("presario", emptyString));

        final ImageView amuratiIcon = findViewById(R.id.scented);
        final TextView amuratiTitle = findViewById(R.id.avalon);

        amuratiTitle.setText(prefs.getString("finances", emptyString));


        amuratiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppListing(clocks.this, clocks.this.prefs.getString("liverpool", clocks.this.emptyString));

            }
        });

        ((TextView) findViewById(R.id.highlands)).setText(prefs.getString("lowe", emptyString));

        final ImageView jayalalithaaIcon = findViewById(R.id.poorna);
        final TextView jayalalithaaTitle = findViewById(R.id.ebook);

        jayalalithaaTitle.setText(prefs.getString("finances", emptyString));


        jayalalithaaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppListing(clocks.this, clocks.this.prefs.getString("prose", clocks.this.emptyString));

            }
        });

        ((TextView) findViewById(R.id.paris)).setText(prefs.getString("beaten", emptyString));

        final ImageView fantIcon = findViewById(R.id.midst);
        final TextView fantTitle = findViewById(R.id.cursed);

        fantTitle.setText(prefs.getString("finances", emptyString));


        fantIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppListing(clocks.this, clocks.this.prefs.getString("nylon", clocks.this.emptyString));

            }
        });

        ((TextView) findViewById(R.id.supp)).setText(prefs.getString("pockets", emptyString));

        final ImageView karunaIcon = findViewById(R.id.invoke);
        final TextView karunaTitle = findViewById(R.id.imaginary);

        karunaTitle.setText(prefs.getString("finances", emptyString));


        karunaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppListing(clocks.this, clocks.this.prefs.getString("lymph", clocks.this.emptyString));

            }
        });

        RelativeLayout mainLayout = findViewById(R.id.mainLL);
        mainLayout.setBackgroundColor(Color.BLACK);


        Gson gson = new Gson();
        // "slick" holds a helen as JSON. Only its fishermen41 record is used on this screen.
        helen appConfig = gson.fromJson(prefs.getString("slick", emptyString), helen.class);

        // Gson gives null for a "slick" not stored yet, which counts as an empty helen. diagrams
        // splits its argument, so a null field becomes "" first. An empty string parses to
        // all-zero limits and empty strings.
        if (appConfig == null) {
            appConfig = new helen();
        }
        if (appConfig.fishermen41 == null) {
            appConfig.fishermen41 = "";
        }
        // Runs before any of the count queries below.
        AdManager.init(this);
        diagrams adRecord = new diagrams(appConfig.fishermen41);
        // All four must hold: both AdManager counts below the parsed requestLimit and clickLimit,
        // "palani" still 0, and "python" set.
        if (AdManager.getLandscapeCount(clocks.this, downhillPref) < adRecord.requestLimit && AdManager.getDharmaCount(clocks.this, downhillPref) < adRecord.clickLimit && prefs.getLong("palani", 0) < 1L && prefs.getBoolean("python", false)) {
            // setNetwork and loadInterstitial run only when shouldShow also accepts minCount, gap and
            // maxCount.
            if (AdManager.shouldShow(clocks.this, downhillPref, adRecord.minCount, adRecord.gap, adRecord.maxCount)) {
                // setNetwork receives the lowercased, space-free network name from the record.
                // loadInterstitial then gets the unit id, waitMillis and the same "downhill" key
                // the counts were read under.
                AdManager.setNetwork(adRecord.network);
                AdManager.loadInterstitial(adRecord.unitId, clocks.this, adRecord.waitMillis, downhillPref);
            }
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Adds the share item to the options menu.
        getMenuInflater().inflate(R.menu.verbal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_share) {

            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);

            // The shared text is the "calcium" prefix followed directly by this app's package
            // name, so prefix P and package a.b give "Pa.b".
            sharingIntent.putExtra(Intent.EXTRA_TEXT, webUriPrefix + getPackageName());
            sharingIntent.setType(shareMimeType);
            startActivity(sharingIntent);

            // Returning true marks the share item as handled. Every other item falls through to
            // the superclass.
            return true;

        } else {

            return super.onOptionsItemSelected(item);
        }


    }

    /**
     * Only the superclass runs here. No state is saved or restored on pause or resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds marketUriPrefix plus partnerApp and asks the PackageManager for every activity that
     * can view that URI. It starts the first one whose package equals targetPackage, and otherwise
     * opens webUriPrefix plus partnerApp. For example, if the query lists activities from two
     * packages and one equals the "diffs" value, only that one is started.
     */
    public void openAppListing(Context context, String partnerApp) {

        Uri appLink = Uri.parse(marketUriPrefix + partnerApp);
        Intent intent = new Intent(Intent.ACTION_VIEW, appLink);
        PackageManager pm = context.getPackageManager();
        // Flag 0 does not add MATCH_DEFAULT_ONLY, so activities lacking the default category are
        // listed too.
        List<ResolveInfo> marketInfoList = pm.queryIntentActivities(intent, 0);
        boolean marketFound = false;
        for (ResolveInfo info : marketInfoList) {
            if (info.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                ComponentName componentName = new ComponentName(
                        info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
                // NEW_TASK lets the start succeed from any Context. Alongside it,
                // RESET_TASK_IF_NEEDED resets an existing task of that app, and CLEAR_TOP removes
                // activities above the target if it is already running.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pinning the component sends the intent to the matched activity alone, so no
                // chooser appears.
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                // Only the first matching activity is started.
                break;

            }
        }

        // Reached when the list is empty or no entry belongs to targetPackage. The web intent is
        // not pinned, so any app handling the URI may open it. If none does, startActivity throws
        // ActivityNotFoundException to the caller, since nothing here catches it.
        if (!marketFound) {
            Uri webLink = Uri.parse(webUriPrefix + partnerApp);
            Intent webintent = new Intent(Intent.ACTION_VIEW, webLink);
            context.startActivity(webintent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are forwarded unchanged to AdManager.onAdActivityResult.
        AdManager.onAdActivityResult(requestCode, resultCode, data);
    }


}

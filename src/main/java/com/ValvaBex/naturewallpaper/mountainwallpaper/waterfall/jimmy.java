/*
 * Sets up an opening screen from the "yielding" preferences. onCreate reads string keys, counters
 * and a "slick" helen, labels the flip, medicine and cancel buttons, and decides whether to show a
 * rating bar with flip centred alone. It parses two ad records with diagrams, fishermen31 under
 * the "dissent" key and fishermen32 under the "cinema" key, and preloads each through AdManager
 * when its caps and the "palani" and "python" preferences allow. The "acting" preference is shared
 * state. onCreate, onDestroy and onResume set it to the "phoenix" value, and partners sets it to
 * the "coded" value before leaving. After the first resume, onResume reads it on every return to
 * choose between staying and finishing.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class jimmy extends Activity {

    /**
     * Labelled from "renault" and handled by partners. In the rating branch it is centred alone.
     */
    Button flipButton;
    /**
     * Labelled from "global" and handled by spider. It is hidden in the rating branch.
     */
    Button medicineButton;
    private InterstitialAd interstitialAd;
    String marketUriPrefix;
    String webUriPrefix;
    /**
     * Value of "facilitate". Its sum with rewardB ("shankar") is compared with arindam and with 1
     * in onCreate, and its parity is tested in partners.
     */
    long rewardA;
    long rewardB;
    /**
     * Counts onResume calls for this instance. It is reset in onCreate, so the resume that
     * directly follows creation is not treated as a return.
     */
    long resumeCount;
    String linkPrefix;
    String tapomayPref;
    helen config;
    /**
     * Key under which AdManager counts and loads the fishermen32 record.
     */
    String cinemaPref;
    /**
     * String parsed for intentFlags when "keystone" is absent.
     */
    String orderingPref;
    String animalsPref;
    String baroquePref;
    /**
     * Key whose AdManager landscape count must be 0 for the rating branch and for the first-press
     * path in partners.
     */
    String fanibhusanPref;
    /**
     * Matched against the lowercased jingle in partners, but only counts when the reward sum is
     * even.
     */
    String catcherPref;
    /**
     * Value of "furious". Added to secondaryCounter ("variety"), the sum must exceed 15 for the
     * second half of the rating condition.
     */
    long primaryCounter;
    long secondaryCounter;
    long togetherCount;
    /**
     * Local copy of "militia". Below 5 it keeps the rating branch and the first-press path open.
     */
    long militiaCount;
    /**
     * Local copy of "palani". partners raises it after the first press, so later presses take the
     * else branch without re-reading prefs.
     */
    long clickCount;
    String danujPref;
    /**
     * Key for the fishermen31 record. onResume also matches it against AdManager.eventKey.
     */
    String dissentPref;
    /**
     * A lowercased jingle equal to this value takes the link path in partners whatever the reward
     * parity.
     */
    String despitePref;
    /**
     * An "acting" value that lets onResume keep the screen open.
     */
    String preservingPref;
    /**
     * An "acting" value that keeps the screen open only when AdManager.eventKey equals
     * dissentPref.
     */
    String mayottePref;
    /**
     * Written to "acting" by partners just before it starts the link intent.
     */
    String codedPref;
    String matthewPref;
    String aroundPref;
    String vidyutPref;
    String sampatPref;
    /**
     * Must equal the config's cutie for the first half of the rating condition.
     */
    String ileshPref;
    /**
     * Parsed from "keystone" and added to the link intent in partners.
     */
    int intentFlags;
    /**
     * The value that "acting" is reset to in onCreate, onDestroy and onResume.
     */
    String phoenixPref;
    String targetPackage;
    String emptyString;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With readAgain false, defaults from R.xml.yielding are applied only if they were never
        // applied before, so even the first launch sees them in the reads below.
        PreferenceManager.setDefaultValues(this, "yielding", MODE_PRIVATE, R.xml.yielding, false);

        resumeCount = 0L;
        config = new helen();
        prefs = jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE);

        phoenixPref = prefs.getString("phoenix", "");
        dissentPref = prefs.getString("dissent", "");
        cinemaPref = prefs.getString("cinema", "");
        preservingPref = prefs.getString("preserving", "");
        mayottePref = prefs.getString("mayotte", "");
        codedPref = prefs.getString("coded", "");
        fanibhusanPref = prefs.getString("fanibhusan", "");
        catcherPref = prefs.getString("catcher", "");
        despitePref = prefs.getString("despite", "");
        targetPackage = prefs.getString("diffs", "");

        // The ten reads above use a literal "" because this field is only set here.
        emptyString = "";
        sampatPref = prefs.getString("sampat", emptyString);
        vidyutPref = prefs.getString("vidyut", emptyString);
        baroquePref = prefs.getString("baroque", emptyString);
        danujPref = prefs.getString("danuj", emptyString);
        matthewPref = prefs.getString("matthew", emptyString);
        aroundPref = prefs.getString("around", emptyString);
        animalsPref = prefs.getString("animals", emptyString);
        marketUriPrefix = prefs.getString("special", emptyString);
        webUriPrefix = prefs.getString("calcium", emptyString);
        linkPrefix = prefs.getString("league", emptyString);
        tapomayPref = prefs.getString("tapomay", emptyString);
        orderingPref = prefs.getString("ordering", emptyString);
        ileshPref = prefs.getString("ilesh", emptyString);
        // If "keystone" is absent, the "ordering" string is parsed instead. A value that is not a
        // decimal int, such as "", makes parseInt throw NumberFormatException.
        intentFlags = Integer.parseInt(prefs.getString("keystone", orderingPref));
        // Starts "acting" at the "phoenix" value, which onResume counts as staying open.
        jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE).edit().putString("acting", phoenixPref).apply();

        Gson gson = new Gson();
        // This first decode supplies fishermen31. The rating branch below decodes "slick" again.
        helen appConfig = gson.fromJson(prefs.getString("slick", emptyString), helen.class);


        // These are read once per creation. Only clickCount and militiaCount are also bumped
        // locally afterwards.
        rewardA = prefs.getLong("facilitate", 0L);
        rewardB = prefs.getLong("shankar", 0L);
        primaryCounter = prefs.getLong("furious", 0L);
        secondaryCounter = prefs.getLong("variety", 0L);
        togetherCount = prefs.getLong("together", 0L);
        clickCount = prefs.getLong("palani", 0L);
        militiaCount = prefs.getLong("militia", 0L);

        // Must precede the findViewById calls that follow.
        setContentView(R.layout.speakers);
        flipButton = findViewById(R.id.flip);
        flipButton.setText(prefs.getString("renault", emptyString));
        medicineButton = findViewById(R.id.medicine);
        medicineButton.setText(prefs.getString("global", emptyString));
        // The listeners are inner classes, so they use this activity's fields, such as clickCount
        // and prefs, as they stand at click time. partners decodes "slick" in its constructor,
        // here.
        flipButton.setOnClickListener(new partners(this));
        medicineButton.setOnClickListener(new spider(this));
        Button cancelButton = this.findViewById(R.id.differing);
        RatingBar mRatingBar = this.findViewById(R.id.schema);
        // Hidden by default. Only the rating branch below makes it visible.
        mRatingBar.setVisibility(View.GONE);
        cancelButton.setOnClickListener(new vacuum(this));

        if (appConfig.fishermen31 == null) {
            appConfig.fishermen31 = "";
        }
        AdManager.init(this);
        // The opening ad record. gap is at least 1 only when the record parsed.
        diagrams openingAd = new diagrams(appConfig.fishermen31);

        // Records whether every fishermen31 gate passed. setNetwork and loadInterstitial are run later, after the
        // texts are set.
        boolean openingAdDue = false;

        // Same four gates that clocks applies, keyed here by "dissent".
        if (AdManager.getLandscapeCount(jimmy.this, dissentPref) < openingAd.requestLimit && AdManager.getDharmaCount(jimmy.this, dissentPref) < openingAd.clickLimit && prefs.getLong("palani", 0) < 1L && prefs.getBoolean("python", false)) {
            if (AdManager.shouldShow(jimmy.this, dissentPref, openingAd.minCount, openingAd.gap, openingAd.maxCount)) {

                openingAdDue = true;

            }
        }

        // Taken only when getLandscapeCount for the "fanibhusan" key is 0, the fishermen31 gates failed, no
        // flip press is recorded in "palani", and fewer than 5 "militia" increments exist.
        if (AdManager.getLandscapeCount(jimmy.this, fanibhusanPref) == 0L && !openingAdDue && (clickCount < 1L) && (militiaCount < 5L)) {

            ((TextView) findViewById(R.id.giovanni)).setText(prefs.getString("warner", emptyString));


            // Shown only on this path.
            mRatingBar.setVisibility(View.VISIBLE);
            gson = new Gson();
            // This decode replaces appConfig, so when the branch runs, the fishermen32 record read
            // at the end of onCreate comes from it.
            appConfig = gson.fromJson(prefs.getString("slick", emptyString), helen.class);


            if (appConfig.fishermen32 == null) {
                appConfig.fishermen32 = "";
            }
            new diagrams(appConfig.fishermen32);

            // && binds tighter than ||, so this reads (A && rewards > arindam && cutie equals
            // ileshPref) || (counters > 15 && rewards > 1). For example, counters 10 + 6 and
            // rewards 1 + 1 satisfy the second half alone.
            if ((!prefs.getBoolean("python", false) || (AdManager.getLandscapeCount(jimmy.this, fanibhusanPref) == 0)) && (rewardA + rewardB) > appConfig.arindam && appConfig.cutie.equals(ileshPref) || (primaryCounter + secondaryCounter) > 15 && (rewardA + rewardB) > 1) {
                // Hides medicine so flip is the only button left.
                this.findViewById(R.id.medicine).setVisibility(View.GONE);


                // The cast requires flip's parent to be a RelativeLayout. Any other parent type
                // throws ClassCastException.
                RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) flipButton.getLayoutParams();
                // The value 0 clears the right-edge rule and RelativeLayout.TRUE centres
                // flip, filling the space medicine left.
                rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                rLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                flipButton.setLayoutParams(rLayoutParams);

                prefsEditor = prefs.edit();
                // "militia" is persisted +1 per pass. After five passes, militiaCount < 5 closes
                // this branch and the one in partners.
                prefsEditor.putLong("militia", prefs.getLong("militia", 0) + 1);
                prefsEditor.apply();
                // Fetches the same "yielding" file again, so prefs keeps pointing at it.
                prefs = jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE);


                // Keeps the local count in step with the stored one without a re-read.
                militiaCount = militiaCount + 1L;


            }


        } else {

            ((TextView) findViewById(R.id.giovanni)).setText(prefs.getString("youth", emptyString));
        }

        ((TextView) findViewById(R.id.clinical)).setText(prefs.getString("omarjeet", emptyString));
        ((TextView) findViewById(R.id.limerick)).setText(prefs.getString("orgasm", emptyString));


        // The opening load runs after every text is set. openingAdDue carries the gate result from
        // above.
        if (openingAdDue) {
            AdManager.setNetwork(openingAd.network);
            AdManager.loadInterstitial(openingAd.unitId, jimmy.this, openingAd.waitMillis, dissentPref);

        }


        if (appConfig.fishermen32 == null) {
            appConfig.fishermen32 = "";
        }
        // The second record, fishermen32, is gated on the "cinema" key. Unlike the first record,
        // no shouldShow check precedes setNetwork and loadInterstitialWithPlacement.
        diagrams exitAd = new diagrams(appConfig.fishermen32);
        // spider and onResume repeat these same four gates for the fishermen32 record.
        if (AdManager.getLandscapeCount(jimmy.this, cinemaPref) < exitAd.requestLimit && AdManager.getDharmaCount(jimmy.this, cinemaPref) < exitAd.clickLimit && prefs.getLong("palani", 0) < 1L && prefs.getBoolean("python", false)) {
            AdManager.setNetwork(exitAd.network);
            // No waitMillis is passed here. spider hands waitMillis to beginAdFlow at click time.
            AdManager.loadInterstitialWithPlacement(exitAd.unitId, jimmy.this, cinemaPref);
        }


    }

    /**
     * Cancel handler. It finishes without touching preferences, and onDestroy then resets
     * "acting".
     */
    class vacuum implements View.OnClickListener {
        final jimmy activity;

        vacuum(jimmy activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Re-reads "slick" at click time. beginAdFlow runs only when the gates, shouldShow and isAdReady all
     * pass; every other outcome finishes the screen.
     */
    class spider implements View.OnClickListener {
        /**
         * The activity whose fields the click reads and which it may finish.
         */
        final jimmy activity;

        spider(jimmy activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            Gson gson = new Gson();
            // Decoded on every click, so a "slick" stored after onCreate takes effect here, unlike
            // in partners.
            helen appConfig = gson.fromJson(prefs.getString("slick", emptyString), helen.class);

            if (appConfig.fishermen32 == null) {
                appConfig.fishermen32 = "";
            }
            diagrams exitAd = new diagrams(appConfig.fishermen32);
            if (AdManager.getLandscapeCount(activity, cinemaPref) < exitAd.requestLimit && AdManager.getDharmaCount(activity, cinemaPref) < exitAd.clickLimit && prefs.getLong("palani", 0) < 1L && prefs.getBoolean("python", false)) {
                if (AdManager.shouldShow(activity, cinemaPref, exitAd.minCount, exitAd.gap, exitAd.maxCount)) {
                    // If no ad is ready, the screen ends instead of waiting.
                    if (AdManager.isAdReady(activity)) {
                        // The screen is left open on this path, with waitMillis and the "cinema"
                        // key passed to beginAdFlow.
                        AdManager.beginAdFlow(activity, exitAd.waitMillis, cinemaPref);
                    } else {
                        activity.finish();
                    }
                } else {

                    activity.finish();
                }
            } else {

                activity.finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Resets "acting" before super.onDestroy, so the next reader of that key sees the
        // "phoenix" value.
        jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE).edit().putString("acting", phoenixPref).apply();
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume right after onCreate makes this 1 and changes nothing. A return from a
        // started link, listing or ad makes it 2 or more.
        resumeCount = resumeCount + 1L;

        if ((resumeCount) > 1) {
            boolean staysOpen = false;
            if ((resumeCount) > 1) {


                // Stays open when "acting" equals the "preserving" value, the "phoenix" value, or
                // the "mayotte" value with AdManager.eventKey equal to the "dissent" value. Any other
                // value ends in finish below.
                if (jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE).getString("acting", "").equals(preservingPref)) {
                    staysOpen = true;
                } else if (jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE).getString("acting", "").equals(mayottePref)) {

                    // AdManager.eventKey equal to the "cinema" value leaves staysOpen false, the
                    // same as no match.
                    if (AdManager.eventKey.equals(dissentPref)) {
                        staysOpen = true;
                    } else if (AdManager.eventKey.equals(cinemaPref)) {
                        // nothing to do for this case
                    }


                } else if (jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE).getString("acting", "").equals(phoenixPref)) {
                    staysOpen = true;
                }


            }

            // The "cinema" preload is refreshed only when the screen stays open.
            if (staysOpen) {

                Gson gson = new Gson();
                // Decoded again at each resume that keeps the screen open.
                helen appConfig = gson.fromJson(prefs.getString("slick", emptyString), helen.class);

                if (appConfig.fishermen32 == null) {
                    appConfig.fishermen32 = "";
                }
                diagrams exitAd = new diagrams(appConfig.fishermen32);
                if (AdManager.getLandscapeCount(jimmy.this, cinemaPref) < exitAd.requestLimit && AdManager.getDharmaCount(jimmy.this, cinemaPref) < exitAd.clickLimit && prefs.getLong("palani", 0) < 1L && prefs.getBoolean("python", false)) {
                    if (AdManager.isAdReady(jimmy.this)) {
                        // When isAdReady passes, the preload runs again only if AdManager.lastPlacement
                        // differs from the "cinema" value. When isAdReady fails, it runs anyway.
                        if (!AdManager.lastPlacement.equals(cinemaPref)) {
                            // destroyAds is called before the reload only when the ready ad's
                            // placement is not the "cinema" key.
                            AdManager.destroyAds(jimmy.this);
                            AdManager.setNetwork(exitAd.network);
                            AdManager.loadInterstitialWithPlacement(exitAd.unitId, jimmy.this, cinemaPref);
                        }
                    } else {
                        AdManager.setNetwork(exitAd.network);
                        AdManager.loadInterstitialWithPlacement(exitAd.unitId, jimmy.this, cinemaPref);
                    }
                }
            }

            // Both paths store the "phoenix" value, so the next return is judged as staying open
            // unless something writes "acting" in between. For example, partners stores the
            // "coded" value and the link opens. On return, if "coded" differs from the three
            // accepted values, the screen finishes.
            if (staysOpen) {
                jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE).edit().putString("acting", phoenixPref).apply();
            } else {

                jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE).edit().putString("acting", phoenixPref).apply();
                finish();
            }


        }

    }


    /**
     * Handles flip. The first press opens this app's own listing, and later presses open a stored
     * link or the clocks screen.
     */
    class partners implements View.OnClickListener {

        final jimmy activity;
        /**
         * Decoded once, when the listener is built in onCreate, so a later change to "slick" is
         * not seen here.
         */
        helen appConfig;

        partners(jimmy activity) {
            // Runs inside onCreate after prefs and emptyString are assigned there.
            appConfig = new Gson().fromJson(prefs.getString("slick", emptyString), helen.class);
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // First press: opens this app's own identifier through openAppListing and records it
            // in "palani". Once clickCount is 1, every later press takes the else branch.
            if (AdManager.getLandscapeCount(activity, fanibhusanPref) == 0 && (clickCount < 1L) && (militiaCount < 5L)) {


                try {


                    // Uses this app's own package name as the identifier.
                    openAppListing(activity, activity.getPackageName());
                    // The press is stored only after openAppListing returns. If openAppListing
                    // throws ActivityNotFoundException, nothing is recorded and the screen closes.
                    activity.prefsEditor = activity.prefs.edit();
                    activity.prefsEditor.putLong("palani", activity.prefs.getLong("palani", 0) + 1);
                    activity.prefsEditor.apply();
                    // Fetches the same "yielding" file again, so prefs keeps pointing at it.
                    jimmy.this.prefs = jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE);
                    clickCount = clickCount + 1L;
                } catch (ActivityNotFoundException anfe) {

                    // Closes the screen when no activity handles the listing or web intent.
                    activity.finish();

                }
            } else {

                // && binds tighter than ||, so this reads (even reward sum && jingle equals
                // catcherPref) || jingle equals despitePref. For example, rewards 2 + 1 give an
                // odd sum, so only a despitePref match opens the link.
                if ((((rewardA + rewardB) % 2) == 0) && (appConfig.jingle.toLowerCase().equals(catcherPref))
                        || appConfig.jingle.toLowerCase().equals(despitePref)) {
                    // The link is the "league" prefix followed by the "macdonald" string, read at
                    // click time.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPrefix + activity.prefs.getString("macdonald", "")));
                    // Adds the flags parsed from "keystone" in onCreate.
                    intent.addFlags(intentFlags);
                    try {

                        // Stored before the start, so onResume judges the "coded" value on return.
                        // If the start throws, the value stays set and the screen finishes.
                        jimmy.this.getSharedPreferences("yielding", MODE_PRIVATE).edit().putString("acting", codedPref).apply();
                        activity.startActivity(intent);


                    } catch (ActivityNotFoundException anfe) {

                        activity.finish();
                    }

                } else {

                    // Opens clocks without changing "acting" here. clocks writes the "gibson"
                    // value there, so on return onResume keeps this screen only if that value
                    // equals one of its three accepted values.
                    activity.startActivity(new Intent(activity, clocks.class));


                }

            }
        }

    }


    /**
     * Same logic as clocks.openAppListing, but reads this activity's prefixes and targetPackage.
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
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;

            }
        }

        // ActivityNotFoundException from the web fallback is not caught here. partners catches it
        // around its first-press call.
        if (!marketFound) {
            Uri webLink = Uri.parse(webUriPrefix + partnerApp);
            Intent webintent = new Intent(Intent.ACTION_VIEW, webLink);
            context.startActivity(webintent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Forwarded unchanged, as in clocks.
        AdManager.onAdActivityResult(requestCode, resultCode, data);
    }


}

/*
 * Manages full-screen interstitial ads from one of three networks, AdMob, Facebook Audience
 * Network or Unity Ads, chosen by matching the string given to setNetwork against network names
 * that init reads from the 'yielding' preferences file. It keeps two sets of ads. loadInterstitial
 * loads a set that shows itself as soon as it is ready, while loadInterstitialWithPlacement
 * preloads a set that isAdReady checks. beginAdFlow and openWaitingScreen count a request for the
 * day and may start AdWaitActivity for a timed pause; then showLoadedAd, called directly or
 * through onAdActivityResult, shows the set picked by the deferred flag. All state is static, so
 * init and setNetwork need to run before the other calls, and ad clicks and Unity finishes are
 * counted per day in the same preferences file.
 */
package com.ValvaBex.naturewallpaper.mountainwallpaper.waterfall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every member is static, so one network choice, one pair of ad sets and one preferences handle
 * are shared by all activities in the process.
 */
public class AdManager {
	/**
	 * Activity passed to the last load call. isAdReady and beginAdFlow stop unless the current
	 * activity has the same local class name, and Unity shows and the openWaitingScreen wait
	 * screen are started from it.
	 */
	private static Activity mainActivity;
	private static Activity currentActivity;
	private static Context activityContext;
	private static Context appContext;
	/**
	 * Lower-cased choice from setNetwork. It is null until setNetwork runs, and the equals calls
	 * in the load methods then throw inside their try blocks.
	 */
	private static String network;
	/**
	 * Alt set: filled by loadInterstitialWithPlacement, and the only AdMob ad that isAdReady looks
	 * at.
	 */
	public static com.google.android.gms.ads.InterstitialAd admobInterstitialAlt;
	/**
	 * Deferred set: filled by loadInterstitial and shown by showLoadedAd only while deferred is
	 * true.
	 */
	private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
	private static InterstitialAd facebookInterstitialAlt;
	private static InterstitialAd facebookInterstitial;
	/**
	 * Game and placement ids of the deferred Unity set, split from the 'game#placement' unit id
	 * given to loadInterstitial. isAdReady resets both to empty.
	 */
	public static String unityGameId = "";
	/**
	 * Game id of the alt Unity set; its placement is held in unityPlacementRef.
	 */
	public static String unityGameIdAlt = "";
	public static String unityPlacementId = "";
	public static String unityPlacementRef = "";
	private static AdRequest adRequest;
	/**
	 * Request code for AdWaitActivity. onAdActivityResult shows an ad only when the returned code
	 * equals it.
	 */
	private static int requestCode;
	private static String errorSuffix;
    /**
     * Number of load calls so far. isAdReady reports false while it is zero.
     */
    private static int requestCount;
	private static String requestCodeDefault;
    private static String emptyString;
	private static String facebookNetwork;
	private static String unityNetwork;
	private static String admobNetwork;
	private static String dateSeparator;
	/**
	 * Chooses which set showLoadedAd uses: openWaitingScreen sets it true for the loadInterstitial
	 * set, and beginAdFlow sets it false for the loadInterstitialWithPlacement set.
	 */
	private static boolean deferred;
    public static String eventKey;
    public static String placementId;
    public static String placementName;
    public static String lastPlacement;

	/**
	 * Shared handle on the 'yielding' file. Most entry points reassign it from their activity
	 * before use, and listeners read whichever value is current when they fire.
	 */
	private static SharedPreferences prefs;
	
	/**
	 * Because of the lower-casing, the network names stored in preferences must themselves be
	 * lower case to match; a null argument throws here.
	 */
	public static void setNetwork(String f) {
		network = f.toLowerCase();
	}
	
	public static void init(Activity act) {
		// The setup runs once: after the first call facebookNetwork holds at least the empty
		// default, so later calls skip the block.
		if (facebookNetwork == null) {
			prefs = act.getSharedPreferences("yielding", Context.MODE_PRIVATE);
			requestCount = 0;
			emptyString = "";
			errorSuffix = prefs.getString("sampat", emptyString);
			requestCodeDefault = prefs.getString("rebanta", emptyString);
			facebookNetwork = prefs.getString("normally", emptyString);
			admobNetwork = prefs.getString("vibhore", emptyString);
			unityNetwork = prefs.getString("theories", emptyString);
			// The value comes from 'firewire', falling back to the string stored under 'rebanta'.
			// If neither is a decimal integer, parseInt throws NumberFormatException, and init
			// stops here with dateSeparator still unset.
			requestCode = Integer.parseInt(prefs.getString("firewire", requestCodeDefault));
			// java.sql.Date.toString gives yyyy-mm-dd, so stripping this separator keys each day
			// as eight digits, yyyymmdd.
			dateSeparator = "-";
		}
	}
	
	/**
	 * Returns today's request count written by beginAdFlow or openWaitingScreen, under the key
	 * 'landscapes' + yyyymmdd + eventCode, so each new day starts at 0. init must have run first,
	 * because replace with a null separator throws.
	 */
	public static long getLandscapeCount(Activity act, String eventCode) {
		String dateStr = new Date(System.currentTimeMillis()).toString();
        dateStr = "landscapes" + dateStr.replace(dateSeparator, emptyString) + eventCode;
		prefs = act.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		return prefs.getLong(dateStr, 0);
	}

	/**
	 * Same scheme as getLandscapeCount, but over the 'dharmanand' keys that the ad listeners
	 * increment on clicks or on Unity finishes.
	 */
	public static long getDharmaCount(Activity act, String eventCode) {
		String dateStr = new Date(System.currentTimeMillis()).toString();
		dateStr = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + eventCode;
		prefs = act.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		return prefs.getLong(dateStr, 0);
	}

	/**
	 * Increments a lifetime counter 'hriday'+eventCode on each call. It returns true when this
	 * call is past minCount, falls on every gap-th call after that, and the 'sharang'+eventCode
	 * count read here is below maxCount. Example with minCount 2, gap 3, maxCount 5: calls 3, 6
	 * and 9 give diff 0, 3 and 6 and return true, while call 4 gives diff 1 and returns false.
	 * Once past minCount, a gap of 0 throws ArithmeticException; null arguments throw on unboxing.
	 */
	public static Boolean shouldShow(Activity act, String eventCode, Long minCount, Long gap, Long maxCount) {
		prefs = act.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		String counterName = "hriday" + eventCode;
		// The counter is saved before the test, so calls that return false still advance it.
		Long logNo = prefs.getLong(counterName, 0) + 1;
		editor.putLong(counterName, logNo);
		editor.apply();
		prefs = act.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		Long adShownCount = prefs.getLong("sharang" + eventCode, 0);
		Long diff = (logNo - minCount) - 1;
		if (logNo > minCount && (diff % gap == 0) && adShownCount < maxCount) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Loads the deferred set: admobInterstitial, facebookInterstitial and the Unity ids with no
	 * suffix. showLoadedAd uses these when deferred is true. Loaded ads are not held back for a
	 * later call: AdMob opens the wait screen, Facebook shows at once and Unity shows when ready.
	 */
	public static void loadInterstitial(String unitId, Activity act, Long waitMillis, String placement) {
        // prefs is set before the try block so that the catch block can read the 'devices' debug
        // flag.
        prefs = act.getSharedPreferences("yielding", Context.MODE_PRIVATE);
        try {
			mainActivity = act;
			activityContext = act;
			placementId = placement;
			lastPlacement = placement;
            // Counted before the network branch, so isAdReady sees a nonzero count even when this
            // load fails or the network is unknown.
            requestCount++;
			if (network.equals(admobNetwork)) {
				admobInterstitial = new com.google.android.gms.ads.InterstitialAd(act);
				admobInterstitial.setAdUnitId(unitId);
				adRequest = new AdRequest.Builder().build();
				admobInterstitial.setAdListener(new AdListener() {
					@Override
	                public void onAdLoaded() {
						// A loaded AdMob ad is not held for a show call. It goes straight to
						// openWaitingScreen with the placement as event code, which sets deferred
						// and then either starts the wait screen or shows this ad.
						if (admobInterstitial != null) {
							openWaitingScreen(mainActivity, waitMillis, placement);
						}
	                }
					@Override
	                public void onAdFailedToLoad(int errorCode) {
						// Failures are printed and, when 'devices' is true, toasted as the error
						// code followed by errorSuffix; nothing retries the load.
						System.out.println(errorCode + errorSuffix);
						if(prefs.getBoolean("devices", false)) {
							Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onAdOpened() {
						
					}
					@Override
					public void onAdLeftApplication() {
						// AdMob reports a click only as leaving the app, so the two daily click
						// counters are bumped here. placementId is read when the callback fires,
						// so a later load may already have replaced it.
						SharedPreferences.Editor editor = prefs.edit();
                        String dateStr = new Date(System.currentTimeMillis()).toString();
                        // log the number of times an ad has been clicked for an event
                        String eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + placementId;
                        editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
                        // log number of clicks for the content type
                        eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
                        editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
						editor.apply();
						prefs = mainActivity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
					}
					@Override
					public void onAdClosed() {
					}
				});
				admobInterstitial.loadAd(adRequest);
			} else if (network.equals(facebookNetwork)) {
				facebookInterstitial = new InterstitialAd(act, unitId);
				facebookInterstitial.setAdListener(new InterstitialAdListener() {
					@Override
					public void onLoggingImpression(Ad ad) {}
					@Override
					public void onInterstitialDisplayed(Ad ad) {}
					@Override
					public void onInterstitialDismissed(Ad ad) {}
	
					@Override
					public void onError(Ad ad, AdError error) {
						System.out.println(error.getErrorMessage());
						if(prefs.getBoolean("devices", false)) {
							Toast.makeText(activityContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}
	
					@Override
					public void onAdLoaded(Ad ad) {
						// A loaded Facebook ad is shown at once, without the wait screen and
						// without touching deferred.
						if (facebookInterstitial != null) {
							facebookInterstitial.show();
						}
					}
	
					@Override
					public void onAdClicked(Ad ad) {
						SharedPreferences.Editor editor = prefs.edit();
						String dateStr = new Date(System.currentTimeMillis()).toString();
                        // log the number of times an ad has been clicked for an event
                        String eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + placementId;
                        editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
                        // log number of clicks for the content type
                        eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
                        editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
						editor.apply();
						prefs = mainActivity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
					}
				});
	
				facebookInterstitial.loadAd();
			} else if (network.equals(unityNetwork)) {
				// Unity unit ids have the form gameId#placementId, for example "1234#video" splits
				// into two parts. Any other shape leaves both ids empty and, in debug mode, toasts
				// the 'miquelon' message.
				String[] idParts = unitId.split("#");
				unityGameId = "";
				unityPlacementId = "";
				if (idParts.length == 2) {
					unityGameId = idParts[0];
					unityPlacementId = idParts[1];
					// If the placement is already ready, this call neither initializes the SDK nor
					// shows an ad.
					if (!UnityAds.isReady(unityPlacementId)) {
						UnityAds.initialize(mainActivity, unityGameId, new IUnityAdsListener() {
		                    @Override
		                    public void onUnityAdsReady(String placementId) {
		                        // The listener fires for each placement of the game, so only the
		                        // one just requested is shown, as soon as it becomes ready.
		                        if (placementId.equals(unityPlacementId)) {
		                            UnityAds.show(mainActivity, unityPlacementId);
		                        }
		                    }
							@Override
							public void onUnityAdsStart(String placementId) {
							}
		                    @Override
		                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
		                        // Completed and errored finishes both bump the two daily
		                        // 'dharmanand' counters, using AdManager.placementId because the
		                        // parameter named placementId hides the field; skipped views are
		                        // not counted.
		                        if (finishState == UnityAds.FinishState.COMPLETED) {
		        					SharedPreferences.Editor editor = prefs.edit();
		                            String dateStr = new Date(System.currentTimeMillis()).toString();
		                            // log the number of times an ad has been clicked for an event
		                            String eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + AdManager.placementId;
		                            editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
		                            // log number of clicks for the content type
		                            eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
		                            editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
		        					editor.apply();
		        					prefs = mainActivity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		                        } else if (finishState == UnityAds.FinishState.SKIPPED) {
		                            // do nothing
		                        } else if (finishState == UnityAds.FinishState.ERROR) {
		        					SharedPreferences.Editor editor = prefs.edit();
		                            String dateStr = new Date(System.currentTimeMillis()).toString();
		                            // log the number of times an ad has been clicked for an event
		                            String eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + AdManager.placementId;
		                            editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
		                            // log number of clicks for the content type
		                            eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
		                            editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
		        					editor.apply();
		        					prefs = mainActivity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		                        }
		                    }
		                    @Override
		                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
								System.out.println(message);
								if(prefs.getBoolean("devices", false)) {
									Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
								}
		                    }
			            }, prefs.getBoolean("devices", false));
					}
				} else if(prefs.getBoolean("devices", false)) {
					Toast.makeText(activityContext, prefs.getString("miquelon", emptyString), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			if(prefs.getBoolean("devices", false)) {
				Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Preloads the second set: admobInterstitialAlt, facebookInterstitialAlt and
	 * unityGameIdAlt/unityPlacementRef. Nothing is shown on load; isAdReady checks this set and
	 * showLoadedAd shows it when deferred is false.
	 */
	public static void loadInterstitialWithPlacement(String unitId, Activity act, String placementRef) {
		prefs = act.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		try {
			mainActivity = act;
			activityContext = act;
			// This set keys its click counters by placementName rather than placementId, so the
			// two sets track their placements separately.
			placementName = placementRef;
			lastPlacement = placementRef;
			requestCount++;
			if (network.equals(admobNetwork)) {
				admobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(act);
				admobInterstitialAlt.setAdUnitId(unitId);
				adRequest = new AdRequest.Builder().build();
				admobInterstitialAlt.setAdListener(new AdListener() {
					// Nothing happens on load. The ad waits in admobInterstitialAlt until
					// isAdReady reports it and showLoadedAd shows it.
					@Override
					public void onAdLoaded() {

					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e("AdManager", errorCode + errorSuffix);
						if(prefs.getBoolean("devices", false)) {
							Toast.makeText(activityContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onAdOpened() {

					}
					@Override
					public void onAdLeftApplication() {
						// Same daily click counting as the deferred set, keyed by placementName as
						// it stands when the click happens.
						SharedPreferences.Editor editor = prefs.edit();
						String dateStr = new Date(System.currentTimeMillis()).toString();
						// log the number of times an ad has been clicked for an event
						String eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + placementName;
						editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
						// log number of clicks for the content type
						eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
						editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
						editor.apply();
						prefs = mainActivity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
					}
					@Override
					public void onAdClosed() {
					}
				});
				admobInterstitialAlt.loadAd(adRequest);
			} else if (network.equals(facebookNetwork)) {
				facebookInterstitialAlt = new InterstitialAd(act, unitId);

				facebookInterstitialAlt.setAdListener(new InterstitialAdListener() {
					@Override
					public void onLoggingImpression(Ad ad) {}
					@Override
					public void onInterstitialDisplayed(Ad ad) {}
					@Override
					public void onInterstitialDismissed(Ad ad) {}

					@Override
					public void onError(Ad ad, AdError error) {
						Log.e("AdManager", error.getErrorMessage() + errorSuffix);
						if(prefs.getBoolean("devices", false)) {
							Toast.makeText(activityContext, error.getErrorMessage(), Toast.LENGTH_LONG).show();
						}
					}

					// The Facebook load is silent too; isAdReady checks
					// facebookInterstitialAlt.isAdLoaded().
					@Override
					public void onAdLoaded(Ad ad) {
					}

					@Override
					public void onAdClicked(Ad ad) {
						SharedPreferences.Editor editor = prefs.edit();
						String dateStr = new Date(System.currentTimeMillis()).toString();
						// log the number of times an ad has been clicked for an event
						String eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + placementName;
						editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
						// log number of clicks for the content type
						eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
						editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
						editor.apply();
						prefs = mainActivity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
					}
				});

				facebookInterstitialAlt.loadAd();
			} else if (network.equals(unityNetwork)) {
				// Same gameId#placementId split as in loadInterstitial. A malformed id here only
				// clears the alt ids with no toast; the toast further down belongs to the
				// unknown-network branch.
				String[] idParts = unitId.split("#");
				unityGameIdAlt = "";
				unityPlacementRef = "";
				if (idParts.length == 2) {
					unityGameIdAlt = idParts[0];
					unityPlacementRef = idParts[1];
					if( !UnityAds.isReady(unityPlacementRef)) {
						UnityAds.initialize(mainActivity, unityGameIdAlt, new IUnityAdsListener() {
							// The ready callback is empty, so this set is shown only through
							// showLoadedAd.
							@Override
							public void onUnityAdsReady(String placementId) {
							}
							@Override
							public void onUnityAdsStart(String placementId) {
							}
							@Override
							public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
								if (finishState == UnityAds.FinishState.COMPLETED) {
									SharedPreferences.Editor editor = prefs.edit();
									String dateStr = new Date(System.currentTimeMillis()).toString();
									// log the number of times an ad has been clicked for an event
									String eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + placementName;
									editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
									// log number of clicks for the content type
									eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
									editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
									editor.apply();
									prefs = mainActivity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
								} else if (finishState == UnityAds.FinishState.SKIPPED) {
									// do nothing
								} else if (finishState == UnityAds.FinishState.ERROR) {
									SharedPreferences.Editor editor = prefs.edit();
									String dateStr = new Date(System.currentTimeMillis()).toString();
									// log the number of times an ad has been clicked for an event
									String eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + placementName;
									editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
									// log number of clicks for the content type
									eventShortName = "dharmanand" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
									editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
									editor.apply();
									prefs = mainActivity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
								}
							}
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
								System.out.println(message);
								if(prefs.getBoolean("devices", false)) {
									Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
								}
							}
						}, prefs.getBoolean("devices", false));
					}
				}
			} else if(prefs.getBoolean("devices", false)) {
				Toast.makeText(activityContext, activityContext.getSharedPreferences("yielding", Context.MODE_PRIVATE).getString("miquelon", emptyString), Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			Log.e("AdManager", ex.getMessage() + errorSuffix);
			if(prefs.getBoolean("devices", false)) {
				Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Reports whether the alt set from loadInterstitialWithPlacement can be shown; the deferred
	 * set is not consulted. It returns false before any load, when either activity is null, or
	 * when the local class name of currentActivity differs from that of the activity passed to the
	 * last load. The parameter hides the static currentActivity field, which this method leaves
	 * unchanged.
	 */
	public static boolean isAdReady(Activity currentActivity) {
		if (mainActivity == null)
			return false;
		if (currentActivity == null)
			return false;
		prefs = currentActivity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		if( !mainActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
			return false;
		}
		try {
            if (requestCount == 0) {
                return false;
            } else if (network.equals(admobNetwork)) {
                if (admobInterstitialAlt == null) {
                    return false;
                } else {
                    return admobInterstitialAlt.isLoaded();
                }
			} else if (network.equals(facebookNetwork)) {
				if (facebookInterstitialAlt == null) {
					return false;
				} else {
					return facebookInterstitialAlt.isAdLoaded();
				}
			} else if (network.equals(unityNetwork)) {
				// Checking readiness also clears the deferred Unity ids set by loadInterstitial.
				unityGameId = "";
				unityPlacementId = "";
				return UnityAds.isReady(unityPlacementRef);
			} else {
				if(prefs.getBoolean("devices", false)) {
					Toast.makeText(currentActivity, prefs.getString("miquelon", emptyString), Toast.LENGTH_LONG).show();
				}
				return false;
			}
		} catch (Exception ex) {
			Log.e("AdManager", ex.getMessage() + errorSuffix);
			if(prefs.getBoolean("devices", false)) {
				Toast.makeText(currentActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
			return false;
		}
	}

	/**
	 * Starts showing the alt set: it clears deferred, counts the request, then shows the ad now or
	 * after a wait screen. If no load has set mainActivity, the class-name check throws and the
	 * catch block absorbs the exception; an activity of a different class only gets the
	 * 'newsgroup' debug toast.
	 */
	public static void beginAdFlow(Activity current, long waitMillis, String eventCode) {
		prefs = current.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		deferred = false;
		try {
			currentActivity = current;
            appContext = current.getApplicationContext();
			if( !mainActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
				if(prefs.getBoolean("devices", false)) {
					Toast.makeText(appContext, prefs.getString("newsgroup", emptyString), Toast.LENGTH_LONG).show();
				}
				return;
			}
            eventKey = eventCode;
            SharedPreferences.Editor editor = prefs.edit();
            String dateStr = new Date(System.currentTimeMillis()).toString();
            // log number of ad requests for an event
            String eventShortName = "landscapes" + dateStr.replace(dateSeparator, emptyString) + eventCode;
            editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
            // log number of ad requests for the content type
            eventShortName = "landscapes" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
            editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
			editor.apply();
			prefs = current.getSharedPreferences("yielding", Context.MODE_PRIVATE);
			// A nonzero wait starts AdWaitActivity from the current activity, with the wait in
			// 'took'. Its RESULT_OK comes back through onAdActivityResult, which then calls
			// showLoadedAd; a wait of zero shows the ad at once.
			if (waitMillis != 0) {
				Intent intent = new Intent(appContext, AdWaitActivity.class);
                intent.putExtra("took", waitMillis);
				intent.putExtra("meadow", prefs.getString("meadow", emptyString));
				currentActivity.startActivityForResult(intent, requestCode);
			} else {
				showLoadedAd();
			}
		} catch (Exception ex) {
			Log.e("AdManager", ex.getMessage() + errorSuffix);
			if(prefs.getBoolean("devices", false)) {
				Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Same request counting as beginAdFlow, but for the deferred set. It sets deferred, skips the
	 * class-name check and starts the wait screen from mainActivity rather than from the activity
	 * given. loadInterstitial's AdMob onAdLoaded listener calls it.
	 */
	public static void openWaitingScreen(Activity activity, final long waitMillis, String eventCode) {
		prefs = activity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
		deferred = true;
		try {
            eventKey = eventCode;
            SharedPreferences.Editor editor = prefs.edit();
            String dateStr = new Date(System.currentTimeMillis()).toString();
            // log the number of ad requests for an event
            String eventShortName = "landscapes" + dateStr.replace(dateSeparator, emptyString) + eventCode;
            editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
            // log number of ad requests for the content type
            eventShortName = "landscapes" + dateStr.replace(dateSeparator, emptyString) + prefs.getString("fanibhusan", emptyString);
            editor.putLong(eventShortName, 1 + prefs.getLong(eventShortName, 0));
    		editor.apply();
			prefs = activity.getSharedPreferences("yielding", Context.MODE_PRIVATE);
			if (waitMillis != 0) {
				// 'acting' is set to the 'preserving' value before the wait screen opens;
				// AdWaitActivity writes the same pair again when it is created.
				prefs.edit().putString("acting", prefs.getString("preserving", emptyString)).apply();
				Intent intent = new Intent(activityContext, AdWaitActivity.class);
				intent.putExtra("took", waitMillis);

				intent.putExtra("meadow", prefs.getString("meadow", emptyString));
				mainActivity.startActivityForResult(intent, requestCode);
			} else {
				showLoadedAd();
			}
		} catch (Exception ex) {
			if(prefs.getBoolean("devices", false)) {
				Toast.makeText(activityContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Releases the ads of the current network: AdMob references are dropped, Facebook ads are
	 * destroyed while their references are kept, and Unity has no step. While network is null the
	 * call does nothing.
	 */
	public static void destroyAds(Activity act) {
		try {
			if (network == null) {
				
			} else {
				if (network.equals(admobNetwork)) {
                    if (admobInterstitialAlt != null) {
                        admobInterstitialAlt = null;
                    }
                    if (admobInterstitial != null) {
                    	admobInterstitial = null;
                    }
				} else if (network.equals(facebookNetwork)) {
					if (facebookInterstitialAlt != null) {
						facebookInterstitialAlt.destroy();
					}
					if (facebookInterstitial != null) {
						facebookInterstitial.destroy();
					}
				} else if (network.equals(unityNetwork)) {

				} else if(prefs.getBoolean("devices", false)) {
					Toast.makeText(act, prefs.getString("miquelon", emptyString), Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception ex) {
			Log.e("AdManager", ex.getMessage());
			if(prefs.getBoolean("devices", false)) {
				Toast.makeText(act, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Must receive the host activity's onActivityResult arguments. Only requestCode together with
	 * RESULT_OK triggers a show; AdWaitActivity returns that when its timer ends, while a back
	 * press leaves RESULT_CANCELED and shows no ad.
	 */
	static void onAdActivityResult(int code, int resultCode, Intent data) {
        if (code == requestCode && resultCode == Activity.RESULT_OK) {
			showLoadedAd();
        }
	}

	/**
	 * Shows the deferred set when deferred is true and the alt set otherwise, writing the
	 * 'mayotte' value into 'acting' just before each show. A null AdMob or Facebook ad is skipped
	 * silently without that write, whereas Unity is always asked to show the placement id it
	 * holds. It uses the static prefs as it stands, so a load or flow call must have set it first.
	 */
	static void showLoadedAd() {
		try {
			String strShowEvent = prefs.getString("mayotte", emptyString);
			if (network.equals(admobNetwork)) {
				if (deferred) {
					if (admobInterstitial != null) {
						prefs.edit().putString("acting", strShowEvent).apply();
						admobInterstitial.show();
					}
				} else {
					if (admobInterstitialAlt != null) {
						prefs.edit().putString("acting", strShowEvent).apply();
						admobInterstitialAlt.show();
					}
				}
			} else if (network.equals(facebookNetwork)) {
				if (deferred) {
					if (facebookInterstitial != null) {
						prefs.edit().putString("acting", strShowEvent).apply();
						facebookInterstitial.show();
					}
				} else {
					if (facebookInterstitialAlt != null) {
						prefs.edit().putString("acting", strShowEvent).apply();
						facebookInterstitialAlt.show();
					}
				}
			} else if (network.equals(unityNetwork)) {
				if (deferred) {
					prefs.edit().putString("acting", strShowEvent).apply();
					UnityAds.show(mainActivity, unityPlacementId);
				} else {
					prefs.edit().putString("acting", strShowEvent).apply();
					UnityAds.show(mainActivity, unityPlacementRef);
				}
			} else if(prefs.getBoolean("devices", false)) {
				Toast.makeText(appContext, prefs.getString("miquelon", emptyString), Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			Log.e("AdManager", ex.getMessage());
			if(prefs.getBoolean("devices", false)) {
				Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
	}
}

// Stand-in for the Unity Ads SDK: ad services are not rebuilt here. initialize records the listener
// and, with a game id, reports ready each placement that isReady was asked about; with an empty
// game id it reports an error. show reports start then finish COMPLETED, or an error when not
// initialised. The listener hears on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INITIALIZE_FAILED }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            return false;
        }
        asked.add(placementId);
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        initialized = !gameId.isEmpty();
        if (!initialized) {
            post(() -> unityAdsListener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "No game id"));
            return;
        }
        for (String placementId : asked) {
            post(() -> unityAdsListener.onUnityAdsReady(placementId));
        }
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener current = listener;
        if (current == null) {
            return;
        }
        if (!initialized) {
            post(() -> current.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Not initialised"));
            return;
        }
        post(() -> {
            current.onUnityAdsStart(placementId);
            current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

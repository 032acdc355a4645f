// Plain stand-in for the ad client: no network and no ad is ever ready, so each screen's own back handling runs.
package com.dexati.adclient;

import android.app.Activity;
import android.app.Application;

public class AdManager {
    public static void init(Application application) {
    }

    public static boolean isAdReady(Application application) {
        return false;
    }

    public static void showAd() {
    }

    public static boolean isExitAdReady(Application application) {
        return false;
    }

    public static void showExitAd(Activity activity) {
    }
}

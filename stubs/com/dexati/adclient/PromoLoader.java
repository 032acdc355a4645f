// Plain stand-in for the ad client's promo strip: no network; it shows the app's own promo entries.
package com.dexati.adclient;

import android.app.Application;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromoLoader {
    /** Puts the first count entries into the layout, each its icon above its title. */
    public static void load(Application application, LinearLayout layout, int count, String[] keys,
                            String[] titles, String[] packages, Integer[] icons) {
        for (int i = 0; i < count && i < titles.length; i++) {
            TextView entry = new TextView(layout.getContext());
            entry.setGravity(Gravity.CENTER);
            entry.setText(titles[i]);
            entry.setCompoundDrawablesWithIntrinsicBounds(0, icons[i], 0, 0);
            layout.addView(entry, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}

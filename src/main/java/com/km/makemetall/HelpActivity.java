/*
 * Shows the help pages as a swipeable ViewPager backed by HelpPagerAdapter over
 * HelpResources.helpImages, with a CirclePageIndicator tracking the current page; AdManager shows
 * an ad when one is ready on entering and on leaving by back.
 */
package com.km.makemetall;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.dexati.adclient.AdManager;
import com.km.makemetall.adapter.HelpPagerAdapter;
import com.km.makemetall.model.HelpResources;
import com.km.viewpagerindicator.CirclePageIndicator;

public class HelpActivity extends Activity {

    private ViewPager helpPager;
    private CirclePageIndicator pageIndicator;
    private HelpPagerAdapter helpAdapter;

    @Override
    public void onBackPressed() {
        if (AdManager.isAdReady(getApplication())) {
            AdManager.showAd();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since the platform rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_help);
        if (AdManager.isAdReady(getApplication())) {
            AdManager.showAd();
        }
        helpPager = (ViewPager) findViewById(R.id.viewpager1);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

        helpAdapter = new HelpPagerAdapter(HelpActivity.this,
                HelpResources.helpImages);
        helpPager.setAdapter(helpAdapter);
        // Bound only after the adapter is set, so the indicator follows a pager that already holds
        // the help pages.
        pageIndicator.setViewPager(helpPager);

        if (AdManager.isAdReady(getApplication())) {
            AdManager.showAd();
        }
    }
}

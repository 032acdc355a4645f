/*
 * Backs a ViewPager with one ImageView per drawable id in the array. Each page view is built on
 * demand, added to the container and returned as its own key, so isViewFromObject matches by
 * identity and destroyItem removes that same view.
 */
package com.km.makemetall.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows each help image on its own page.
 */
public class HelpPagerAdapter extends PagerAdapter {
    private final Context context;
    private final int[] images;

    public HelpPagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The page count follows the array, so adding an id to it adds a page.
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setImageResource(images[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }
}

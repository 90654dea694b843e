/*
 * Serves three fixed fragments to a pager by position (home, delete, settings) and builds the
 * custom tab view for each page from parallel icon and title arrays. The page count is the length
 * of text, while getItem returns null for any position past 2, so text should hold exactly three
 * titles and img at least as many icons.
 */
package com.syrizo.tang.ccztsalet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.activity.Fragment_Delete;
import com.syrizo.tang.ccztsalet.activity.Fragment_Home;
import com.syrizo.tang.ccztsalet.activity.Fragment_Set;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    int[] img;
    String[] text;
    Context context;

    public SectionsPagerAdapter(FragmentManager fm, Context context, int[] img, String[] text) {
        super(fm);
        this.context = context;
        this.img = img;
        this.text = text;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        Fragment fragment = null;
        // The fragment for a page depends only on its position; every call creates a new instance.
        switch (position) {
            case 0:
                fragment = new Fragment_Home();
                break;
            case 1:
                fragment = new Fragment_Delete();
                break;
            case 2:
                fragment = new Fragment_Set();
                break;
        }

        return fragment;
    }

    /**
     * Inflates a fresh tab view on every call, without a parent, and fills it from entry position
     * of each array.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tablayout_item, null);

        TextView tv = v.findViewById(R.id.tb_title);
        tv.setText(text[position]);
        ImageView iv = v.findViewById(R.id.tb_img);
        iv.setImageResource(img[position]);
        return v;
    }

    @Override
    public int getCount() {
        return text.length;
    }
}

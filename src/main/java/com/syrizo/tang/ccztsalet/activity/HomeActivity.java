/*
 * Prepares the post-login screen. It registers itself with SysApplication so AppExit can finish
 * it. It then feeds a ViewPager from SectionsPagerAdapter, ties the TabLayout to that pager, and
 * gives each tab the adapter's custom view.
 */
package com.syrizo.tang.ccztsalet.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.syrizo.tang.ccztsalet.R;
import com.syrizo.tang.ccztsalet.SysApplication;
import com.syrizo.tang.ccztsalet.adapter.SectionsPagerAdapter;

/**
 * The screen a successful login opens. Its three tabs host Fragment_Home, Fragment_Delete and
 * Fragment_Set, which read uid and pwd from this activity's launch intent.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * img and text are parallel arrays handed to the adapter, so entry i of each belongs to tab i
     * and both must stay the same length and order.
     */
    int[] img = new int[]{R.drawable.tab_home, R.drawable.tab_operate, R.drawable.tab_set};
    String[] text = new String[]{"首页", "操作", "设置"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SysApplication.getInstance().addActivity(this);
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager(), this, img, text);
        ViewPager pager = findViewById(R.id.container);
        pager.setAdapter(adapter);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        // Custom views go in after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter and would drop views set earlier.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }
}

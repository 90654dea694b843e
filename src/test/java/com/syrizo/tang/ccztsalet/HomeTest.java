package com.syrizo.tang.ccztsalet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.activity.Fragment_Delete;
import com.syrizo.tang.ccztsalet.activity.Fragment_Home;
import com.syrizo.tang.ccztsalet.activity.Fragment_Set;
import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.activity.MainActivity;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.EmployeeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void downloadFillsTheSixTables() throws Exception {
        HomeActivity home = Erp.download("201403200001", "123");
        assertEquals(3, DbManager.getDaoSession(home).getEmployeeDao().count());
        assertEquals(3, DbManager.getDaoSession(home).getClientDao().count());
        assertEquals(6, DbManager.getDaoSession(home).getGoodsSpecDao().count());
    }

    @Test
    public void threeTabsShowTheirFragmentsAndBackCloses() {
        HomeActivity home = Erp.home("2014032000010001", "123");
        TabLayout tabs = home.findViewById(R.id.tabs);
        String[] titles = {"首页", "操作", "设置"};
        Class<?>[] pages = {Fragment_Home.class, Fragment_Delete.class, Fragment_Set.class};
        assertEquals(3, tabs.getTabCount());
        for (int i = 2; i >= 0; i--) {
            tabs.getTabAt(i).select();
            shadowOf(getMainLooper()).idle();
            assertEquals(i, ((ViewPager) home.findViewById(R.id.container)).getCurrentItem());
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tb_title)).getText());
            Fragment f = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + i);
            assertEquals(pages[i], f.getClass());
            assertEquals(titles[i], ((TextView) f.getView().findViewById(R.id.tx_title)).getText());
        }
        assertFalse(home.isFinishing());
        home.findViewById(R.id.tx_back).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeAsksForDataUntilThisUserHasSomeAndNoDataStoresNothing() throws Exception {
        HomeActivity home = Erp.download("2014032000010001", "123");
        ShadowToast.reset();
        Erp.home("2014032000010001", "123");
        assertNull(ShadowToast.getTextOfLatestToast());
        home = Erp.home("2014032000030003", "789");
        assertEquals("请先获取基本资料", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.btn_getData).performClick();
        Erp.await(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        EmployeeDao dao = DbManager.getDaoSession(home).getEmployeeDao();
        assertEquals(0, dao.queryBuilder().where(EmployeeDao.Properties.Userid.eq("2014032000030003")).count());
        assertEquals(3, dao.count());
        System.setProperty("soap.url", "http://127.0.0.1:1/WebService.asmx");
        home.findViewById(R.id.btn_getData).performClick();
        Erp.await(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, dao.count());
        Erp.start();
    }

    @Test
    public void backOnTheLoginScreenFinishesEveryScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeActivity home = Erp.home("2014032000010001", "123");
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertTrue(main.isFinishing());
    }
}

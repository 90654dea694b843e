package com.syrizo.tang.ccztsalet;

import static org.junit.Assert.assertEquals;

import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.greendao.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void downloadFillsTheSixTables() throws Exception {
        HomeActivity home = Erp.download("201403200001", "123");
        assertEquals(3, DbManager.getDaoSession(home).getEmployeeDao().count());
        assertEquals(3, DbManager.getDaoSession(home).getClientDao().count());
        assertEquals(6, DbManager.getDaoSession(home).getGoodsSpecDao().count());
    }
}

package com.syrizo.tang.ccztsalet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.activity.MainActivity;
import com.syrizo.tang.ccztsalet.entity.ClientCashOrder;
import com.syrizo.tang.ccztsalet.entity.RecedeOrder;
import com.syrizo.tang.ccztsalet.entity.SaleOrder;
import com.syrizo.tang.ccztsalet.greendao.ClientCashOrderDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.greendao.RecedeOrderDao;
import com.syrizo.tang.ccztsalet.greendao.SaleOrderDao;

import erp.ErpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OperateTest {
    static final String UID = "2014032000010001";

    /** Clicks item i of the 操作 tab and returns the content of the popup it opens. */
    static View item(HomeActivity home, int i) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        ListView lv = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":1").getView().findViewById(R.id.lv);
        lv.performItemClick(lv.getChildAt(i), i, i);
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types the texts into the popup's fields (ids) and presses 确定. */
    static void confirm(View pop, int[] ids, String... texts) {
        ShadowToast.reset();
        for (int i = 0; i < ids.length; i++) {
            ((EditText) pop.findViewById(ids[i])).setText(texts[i]);
        }
        pop.findViewById(R.id.queding).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(View pop, int id) {
        return ((TextView) pop.findViewById(id)).getText().toString();
    }

    static final int[] COUNT = {R.id.inputserver};
    static final int[] PWD = {R.id.edit_pwd, R.id.edit_newpwd, R.id.edit_renewpwd};

    @Test
    public void clearDeletesTheOldestSaleOrdersAsTheCodeSays() {
        SaleOrderDao dao = DbManager.getDaoSession(RuntimeEnvironment.getApplication()).getSaleOrderDao();
        // another user's older orders are neither counted nor deleted
        for (int i = 0; i < 28; i++) {
            SaleOrder o = new SaleOrder();
            o.setUserid(i < 3 ? "2014032000020002" : UID);
            dao.insert(o);
        }
        long first = dao.queryBuilder().where(SaleOrderDao.Properties.Userid.eq(UID)).orderAsc(SaleOrderDao.Properties.Id).limit(1).unique().getId();
        View pop = item(Erp.home(UID, "123"), 0);
        assertEquals("总条数：25", text(pop, R.id.textserver));
        confirm(pop, COUNT, "5");
        // Every order of this user whose id is at most its first one's id + 5 goes: the six oldest.
        assertEquals(22, dao.count());
        assertEquals(3, dao.queryBuilder().where(SaleOrderDao.Properties.Userid.notEq(UID)).count());
        assertEquals(first + 6, (long) dao.queryBuilder().where(SaleOrderDao.Properties.Userid.eq(UID)).orderAsc(SaleOrderDao.Properties.Id).limit(1).unique().getId());
    }

    @Test
    public void clearCountsOnlyThisUserAndRefusesFewOrTooMany() {
        ClientCashOrderDao cash = DbManager.getDaoSession(RuntimeEnvironment.getApplication()).getClientCashOrderDao();
        RecedeOrderDao recede = DbManager.getDaoSession(RuntimeEnvironment.getApplication()).getRecedeOrderDao();
        for (int i = 0; i < 24; i++) {
            ClientCashOrder c = new ClientCashOrder();
            c.setUserid(i < 19 ? UID : "2014032000020002");
            cash.insert(c);
            RecedeOrder r = new RecedeOrder();
            r.setUserid(UID);
            recede.insert(r);
        }
        HomeActivity home = Erp.home(UID, "123");
        View pop = item(home, 2);
        assertEquals("总条数：19", text(pop, R.id.textserver));
        confirm(pop, COUNT, "1");
        assertEquals("单据不足20条，禁止删除", ShadowToast.getTextOfLatestToast());
        assertEquals(24, cash.count());
        pop = item(home, 1);
        assertEquals("总条数：24", text(pop, R.id.textserver));
        confirm(pop, COUNT, "24");
        assertEquals("输入条数过多", ShadowToast.getTextOfLatestToast());
        assertEquals(24, recede.count());
        // No number typed counts as 0: only the oldest one goes.
        confirm(item(home, 1), COUNT, "");
        assertEquals(23, recede.count());
    }

    @Test
    public void changedPasswordIsTheOneTheServerTakes() throws Exception {
        // A stand-in of its own, so that the shared one keeps the seed's passwords.
        ErpServer own = ErpServer.start(0, ErpServer.KEY, ErpServer.SEED);
        System.setProperty("soap.url", own.url());
        try {
            confirm(item(Erp.home("2014032000030003", "789"), 3), PWD, "789", "abc", "abc");
            Erp.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertNull(ShadowToast.getTextOfLatestToast());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((EditText) main.findViewById(R.id.edit_uname)).setText("2014032000030003");
            ((EditText) main.findViewById(R.id.edit_pwd)).setText("abc");
            main.findViewById(R.id.btn_login).performClick();
            Erp.await(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            own.stop();
            Erp.start();
        }
    }

    @Test
    public void passwordChangeFailuresAreToasted() throws Exception {
        HomeActivity home = Erp.home(UID, "123");
        confirm(item(home, 3), PWD, "124", "abc", "abc");
        assertEquals("原密码输入错误", ShadowToast.getTextOfLatestToast());
        confirm(item(home, 3), PWD, "123", "abc", "abd");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        confirm(item(home, 3), PWD, "123", "", "");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        System.setProperty("soap.url", "http://127.0.0.1:1/WebService.asmx");
        confirm(item(home, 3), PWD, "123", "abc", "abc");
        Erp.await(() -> "连接失败".equals(ShadowToast.getTextOfLatestToast()));
        Erp.start();
    }
}

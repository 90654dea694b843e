package com.syrizo.tang.ccztsalet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.activity.Activity_CashQuery;
import com.syrizo.tang.ccztsalet.activity.Activity_QueryCashDetail;
import com.syrizo.tang.ccztsalet.activity.Activity_QueryDetail;
import com.syrizo.tang.ccztsalet.activity.Activity_QueryRecedeDetail;
import com.syrizo.tang.ccztsalet.activity.Activity_RecedeQuery;
import com.syrizo.tang.ccztsalet.activity.Activity_SaleQuery;
import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.entity.ClientCashOrder;
import com.syrizo.tang.ccztsalet.entity.RecedeOrder;
import com.syrizo.tang.ccztsalet.entity.SaleOrder;
import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;
import com.syrizo.tang.ccztsalet.greendao.DaoSession;
import com.syrizo.tang.ccztsalet.greendao.DbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Jobs 9-11: the three query screens and their detail screens, opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {
    static final String UID = "201403200001";
    HomeActivity home;
    DaoSession db;

    @Before
    public void seed() throws Exception {
        home = Erp.download(UID, "123");
        db = DbManager.getDaoSession(home);
        // stored as the order screens' insertOrder stores them: pay is the total text,
        // happendate yyyy-MM-dd, the rows keyed by the returned number
        db.getSaleOrderDao().save(new SaleOrder(null, UID, "XS0001", "C001", "E001", "2024-03-12", "0", "S01", "50.0", "0001", "早送"));
        db.getSaleOrderDao().save(new SaleOrder(null, UID, "XS0002", "C002", "E002", "2024-05-20", "1", "S02", "4.5", "0001", ""));
        db.getSaleOrderDetailDao().saveInTx(Arrays.asList(
                new SaleOrderDetail(UID, "XS0001", "G001", "矿泉水", "箱", "550ml", "吉林", "45.00", "1", "45.0"),
                new SaleOrderDetail(UID, "XS0001", "G002", "绿茶", "瓶", "500ml", "浙江", "2.50", "2", "5.0"),
                new SaleOrderDetail(UID, "XS0002", "G003", "方便面", "桶", "120g", "河南", "4.50", "1", "4.5")));
        db.getRecedeOrderDao().save(new RecedeOrder(null, UID, "XT0001", "C003", "E003", "2024-04-01", "0", "S01", "6.0", "0001", ""));
        db.getSaleOrderDetailDao().save(new SaleOrderDetail(UID, "XT0001", "G002", "绿茶", "瓶", "500ml", "浙江", "3.00", "2", "6.0"));
        db.getClientCashOrderDao().save(new ClientCashOrder(null, UID, "HK0001", "C002", "E002", "2024-04-02", "1", "100.5", "0001", "预付"));
    }

    /** Builds the activity that from started last, after checking its class and the uid it carries. */
    static <T extends Activity> T started(Activity from, Class<T> cls) {
        Intent in = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        assertEquals(UID, in.getStringExtra("uid"));
        return Robolectric.buildActivity(cls, in).setup().get();
    }

    /** Taps row pos of a query screen's list and builds the detail screen it starts. */
    static <T extends Activity> T openRow(Activity query, int pos, Class<T> cls) {
        ListView lv = query.findViewById(R.id.lv);
        lv.performItemClick(lv.getChildAt(pos), pos, pos);
        return started(query, cls);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ListView search(Activity a, String key) {
        ((EditText) a.findViewById(R.id.clientname)).setText(key);
        a.findViewById(R.id.searchclient).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(R.id.lv);
    }

    /** Order number, client name, employee name and pay shown by one row of a query list. */
    static String row(ListView lv, int pos) {
        View r = lv.getChildAt(pos);
        return text(r, R.id.ClientOrderno) + " " + text(r, R.id.Clientid) + " " + text(r, R.id.Empid) + " " + text(r, R.id.Pay);
    }

    @Test
    public void saleQueryListsTotalsSearchesAndOpensAnOrderWithItsRows() throws Exception {
        Activity_SaleQuery q = Erp.open(home, 6, Activity_SaleQuery.class);
        ListView lv = q.findViewById(R.id.lv);
        assertEquals("开单查询", text(q, R.id.tx_title));
        assertEquals(2, lv.getCount());
        assertEquals("XS0002 永辉超市 李四 4.5", row(lv, 1));
        assertEquals("54.5", text(q, R.id.summoney));

        assertEquals("XS0002", text(search(q, "C002").getChildAt(0), R.id.ClientOrderno));
        assertEquals(1, search(q, "03-12").getCount());
        assertEquals("XS0001 华联超市 张三 50.0", row(lv, 0));

        Activity_QueryDetail d = openRow(q, 0, Activity_QueryDetail.class);
        assertEquals("华联超市 2024-03-12 张三 赊销 50.0 早送", text(d, R.id.clientid) + " " + text(d, R.id.happendate) + " "
                + text(d, R.id.empid) + " " + text(d, R.id.modeid) + " " + text(d, R.id.hjine) + " " + text(d, R.id.tvnote));
        ListView rows = d.findViewById(R.id.lv);
        assertEquals(2, rows.getCount());
        View r = rows.getChildAt(1);
        assertEquals("G002 绿茶 瓶 2.50 2 5.0", text(r, R.id.Goodsno) + " " + text(r, R.id.Goodsname) + " " + text(r, R.id.Goodsunit)
                + " " + text(r, R.id.Price) + " " + text(r, R.id.Quantity) + " " + text(r, R.id.Sumprice));
    }

    @Test
    public void returnQueryOpensAReturnWithItsRows() throws Exception {
        Activity_RecedeQuery q = Erp.open(home, 7, Activity_RecedeQuery.class);
        assertEquals("退货查询", text(q, R.id.tx_title));
        assertEquals("XT0001 大润发 王五 6.0", row(q.findViewById(R.id.lv), 0));
        assertEquals("6.0", text(q, R.id.summoney));

        Activity_QueryRecedeDetail d = openRow(q, 0, Activity_QueryRecedeDetail.class);
        assertEquals("大润发 王五 转账 6.0", text(d, R.id.clientid) + " " + text(d, R.id.empid) + " "
                + text(d, R.id.modeid) + " " + text(d, R.id.hjine));
        ListView rows = d.findViewById(R.id.lv);
        assertEquals(1, rows.getCount());
        assertEquals("绿茶", text(rows.getChildAt(0), R.id.Goodsname));
    }

    @Test
    public void paymentQueryOpensAPayment() throws Exception {
        Activity_CashQuery q = Erp.open(home, 8, Activity_CashQuery.class);
        assertEquals("回款查询", text(q, R.id.tx_title));
        assertEquals("HK0001 永辉超市 李四 100.5", row(q.findViewById(R.id.lv), 0));
        assertEquals("100.5", text(q, R.id.summoney));

        Activity_QueryCashDetail d = openRow(q, 0, Activity_QueryCashDetail.class);
        assertEquals("永辉超市 2024-04-02 李四 预收账款 100.5 预付", text(d, R.id.clientid) + " " + text(d, R.id.happendate) + " "
                + text(d, R.id.empid) + " " + text(d, R.id.modeid) + " " + text(d, R.id.hjine) + " " + text(d, R.id.tvnote));
        assertNull(d.findViewById(R.id.lv));
    }

    /** The totals count only this user's orders on the list, and follow a search. */
    @Test
    public void queryTotalsAddThePaysOfTheListedOrdersOfThisUserOnly() throws Exception {
        String other = "201403200002";
        db.getSaleOrderDao().save(new SaleOrder(null, other, "XS0009", "C101", "E101", "2024-03-12", "0", "S11", "900.0", "0002", ""));
        db.getRecedeOrderDao().save(new RecedeOrder(null, UID, "XT0002", "C001", "E001", "2024-06-01", "2", "S02", "12.5", "0001", ""));
        db.getRecedeOrderDao().save(new RecedeOrder(null, other, "XT0009", "C101", "E101", "2024-04-01", "0", "S11", "900.0", "0002", ""));
        db.getClientCashOrderDao().save(new ClientCashOrder(null, UID, "HK0002", "C001", "E001", "2024-06-02", "0", "20", "0001", ""));
        db.getClientCashOrderDao().save(new ClientCashOrder(null, other, "HK0009", "C101", "E101", "2024-04-02", "0", "900.0", "0002", ""));

        Activity s = Erp.open(home, 6, Activity_SaleQuery.class);
        Activity r = Erp.open(home, 7, Activity_RecedeQuery.class);
        Activity c = Erp.open(home, 8, Activity_CashQuery.class);
        assertEquals("54.5 18.5 120.5", text(s, R.id.summoney) + " " + text(r, R.id.summoney) + " " + text(c, R.id.summoney));
        search(s, "2024-05");
        search(r, "2024-04");
        search(c, "C001");
        assertEquals("4.5 6.0 20.0", text(s, R.id.summoney) + " " + text(r, R.id.summoney) + " " + text(c, R.id.summoney));
    }

    /** Each pay is rounded half-up from its decimal digits, so 0.35 counts as 0.4. */
    @Test
    public void queryTotalsRoundAPayOfFiveHundredthsUp() throws Exception {
        db.getSaleOrderDao().save(new SaleOrder(null, UID, "XS0003", "C001", "E001", "2024-06-01", "0", "S01", "0.35", "0001", ""));
        db.getRecedeOrderDao().save(new RecedeOrder(null, UID, "XT0003", "C001", "E001", "2024-06-01", "0", "S01", "0.35", "0001", ""));
        db.getClientCashOrderDao().save(new ClientCashOrder(null, UID, "HK0003", "C001", "E001", "2024-06-01", "0", "0.35", "0001", ""));
        Activity s = Erp.open(home, 6, Activity_SaleQuery.class);
        Activity r = Erp.open(home, 7, Activity_RecedeQuery.class);
        Activity c = Erp.open(home, 8, Activity_CashQuery.class);
        assertEquals("54.9 6.4 100.9", text(s, R.id.summoney) + " " + text(r, R.id.summoney) + " " + text(c, R.id.summoney));
    }

    /** An order whose client and salesperson are no longer stored shows their ids, in the list and the detail. */
    @Test
    public void ordersWhoseClientAndEmployeeAreGoneShowTheirIds() throws Exception {
        db.getClientDao().deleteAll();
        db.getEmployeeDao().deleteAll();
        Object[][] screens = {{6, Activity_SaleQuery.class, Activity_QueryDetail.class, "XS0001 C001 E001 50.0"},
                {7, Activity_RecedeQuery.class, Activity_QueryRecedeDetail.class, "XT0001 C003 E003 6.0"},
                {8, Activity_CashQuery.class, Activity_QueryCashDetail.class, "HK0001 C002 E002 100.5"}};
        for (Object[] s : screens) {
            Activity q = Erp.open(home, (Integer) s[0], (Class<? extends Activity>) s[1]);
            assertEquals(s[3], row(q.findViewById(R.id.lv), 0));
            Activity d = openRow(q, 0, (Class<? extends Activity>) s[2]);
            assertEquals(((String) s[3]).substring(7, 16), text(d, R.id.clientid) + " " + text(d, R.id.empid));
        }
    }

    /** A search with no hits must empty the list on screen, not leave rows of a list the adapter no longer has. */
    @Test
    public void aSearchWithNoHitsEmptiesTheShownList() throws Exception {
        for (Object[] s : new Object[][] {{6, Activity_SaleQuery.class}, {7, Activity_RecedeQuery.class}, {8, Activity_CashQuery.class}}) {
            Activity q = Erp.open(home, (Integer) s[0], (Class<? extends Activity>) s[1]);
            ListView lv = q.findViewById(R.id.lv);
            assertTrue(lv.getChildCount() > 0);
            ShadowToast.reset();
            search(q, "C999");
            assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
            assertEquals(s[1] + " rows left on screen", 0, lv.getChildCount());
            assertEquals(0, lv.getCount());
            // nor the total of rows no longer listed
            assertEquals("0.0", text(q, R.id.summoney));
        }
    }
}

package com.syrizo.tang.ccztsalet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.activity.Activity_Client;
import com.syrizo.tang.ccztsalet.activity.Activity_Employee;
import com.syrizo.tang.ccztsalet.activity.Activity_Goods;
import com.syrizo.tang.ccztsalet.activity.Activity_SaleorderRecy;
import com.syrizo.tang.ccztsalet.activity.Activity_Store;
import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.entity.Client;
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.entity.Goods;
import com.syrizo.tang.ccztsalet.greendao.DaoSession;
import com.syrizo.tang.ccztsalet.greendao.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    static final String UID = "2014032000010001";
    HomeActivity home;

    @Before
    public void download() throws Exception {
        home = Erp.download(UID, "123");
    }

    /** The text of view id in each row the list shows. */
    static List<String> shown(Activity a, int id) {
        shadowOf(getMainLooper()).idle();
        ListView lv = a.findViewById(R.id.lv);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            rows.add(((TextView) lv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return rows;
    }

    static List<String> search(Activity a, String key, int id) {
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.clientname)).setText(key);
        a.findViewById(R.id.searchclient).performClick();
        return shown(a, id);
    }

    @Test
    public void gridListsAndSearchesClientsEmployeesGoods() {
        // Another account's rows with the same names must stay out of this user's lists.
        DaoSession db = DbManager.getDaoSession(home);
        Client c = new Client();
        c.setUserid("2014032000020002");
        c.setClientJC("永辉超市");
        c.setLetter("YHCS");
        db.getClientDao().insert(c);
        Employee e = new Employee();
        e.setUserid("2014032000020002");
        e.setEmpName("李四");
        e.setLetter("LS");
        db.getEmployeeDao().insert(e);
        Goods g = new Goods();
        g.setUserid("2014032000020002");
        g.setGoodsName("绿茶");
        g.setLetter("LC");
        db.getGoodsDao().insert(g);
        Object[][] screens = {
                {3, Activity_Client.class, R.id.Clientjc1, "华联超市,永辉超市,大润发", "永辉", "永辉超市", "cs", "华联超市,永辉超市", "客户不能为空"},
                {4, Activity_Employee.class, R.id.Address1, "张三,李四,王五", "李", "李四", "s", "张三,李四", "业务员不能为空"},
                {5, Activity_Goods.class, R.id.Goodsname, "矿泉水,绿茶,方便面", "茶", "绿茶", "q", "矿泉水", "货品不能为空"}};
        for (Object[] s : screens) {
            Activity a = Erp.open(home, (Integer) s[0], (Class<? extends Activity>) s[1]);
            int id = (Integer) s[2];
            assertEquals(View.GONE, a.findViewById(R.id.tijiao).getVisibility());
            assertEquals(s[3], String.join(",", shown(a, id)));
            assertEquals(s[5], String.join(",", search(a, (String) s[4], id)));
            assertEquals(s[7], String.join(",", search(a, (String) s[6], id)));
            assertEquals(s[7], String.join(",", search(a, "", id)));
            assertEquals(s[8], ShadowToast.getTextOfLatestToast());
            // No hits: the toast, and the list shown is emptied.
            assertEquals(List.of(), search(a, "zzz", id));
            assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void storePickerOfTheSaleOrderSearchesByLetter() {
        Activity order = Erp.open(home, 0, Activity_SaleorderRecy.class);
        order.findViewById(R.id.btn_store).performClick();
        Intent in = shadowOf(order).getNextStartedActivity();
        assertEquals("1", in.getStringExtra("flag"));
        Activity store = Robolectric.buildActivity(Activity_Store.class, in).setup().get();
        assertEquals(View.VISIBLE, store.findViewById(R.id.tijiao).getVisibility());
        assertEquals(List.of("总仓", "门店仓"), shown(store, R.id.Address1));
        assertEquals(List.of("门店仓"), search(store, "mdc", R.id.Address1));
        assertEquals(List.of("门店仓"), search(store, "", R.id.Address1));
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), search(store, "zzz", R.id.Address1));
        assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
    }

    /** A goods with no spec shows no prices, and one ticked again after a new search is returned once. */
    @Test
    public void goodsPickerShowsNoPricesWithoutASpecAndReturnsAGoodsOnce() {
        DbManager.getDaoSession(home).getGoodsDao().insert(new Goods(UID, "G009", "饼干", "BG", "天津", "BG1", "200g", "200g*20", "袋", "", "5.00"));
        Activity order = Erp.open(home, 0, Activity_SaleorderRecy.class);
        order.findViewById(R.id.btn_good).performClick();
        Activity goods = Robolectric.buildActivity(Activity_Goods.class, shadowOf(order).getNextStartedActivity()).setup().get();
        assertEquals(List.of("2.00", "3.00", "4.50", ""), shown(goods, R.id.Lingshou));
        ListView lv = goods.findViewById(R.id.lv);
        lv.getChildAt(0).findViewById(R.id.check).performClick();
        assertEquals(List.of("矿泉水"), search(goods, "矿泉水", R.id.Goodsname));
        lv.getChildAt(0).findViewById(R.id.check).performClick();
        goods.findViewById(R.id.tijiao).performClick();
        assertEquals(1, ((List<?>) shadowOf(goods).getResultIntent().getSerializableExtra("checklist")).size());
    }
}

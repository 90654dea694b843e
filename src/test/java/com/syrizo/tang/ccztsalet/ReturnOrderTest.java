package com.syrizo.tang.ccztsalet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;

import com.syrizo.tang.ccztsalet.activity.Activity_Recedeorder;
import com.syrizo.tang.ccztsalet.activity.Activity_RecedeorderRecy;
import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.entity.Client;
import com.syrizo.tang.ccztsalet.entity.Employee;
import com.syrizo.tang.ccztsalet.entity.Goods;
import com.syrizo.tang.ccztsalet.entity.GoodsSpec;
import com.syrizo.tang.ccztsalet.entity.RecedeOrder;
import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;
import com.syrizo.tang.ccztsalet.entity.Store;
import com.syrizo.tang.ccztsalet.greendao.DaoSession;
import com.syrizo.tang.ccztsalet.greendao.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;

import java.util.List;

/** Job 7 (home grid 1, Activity_RecedeorderRecy) and a save the ERP refuses. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrderTest {
    @Test
    public void returnOrderIsSavedAndStored() throws Exception {
        HomeActivity home = Erp.download("201403200001", "123");
        Activity order = Erp.open(home, 1, Activity_RecedeorderRecy.class);
        assertEquals("转账", OrderSteps.text(order, R.id.btn_mtype));
        OrderSteps.pickDate(order, 2024, 4, 1);
        OrderSteps.pick(order, R.id.btn_store, 0);
        OrderSteps.pick(order, R.id.btn_client, 2);
        OrderSteps.pick(order, R.id.btn_emp, 0);
        OrderSteps.mode(order, 1);
        ListAdapter modes = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals("转账 现金 赠送", modes.getItem(0) + " " + modes.getItem(1) + " " + modes.getItem(2));
        assertEquals("现金", OrderSteps.text(order, R.id.btn_mtype));
        OrderSteps.pick(order, R.id.btn_mbank, 0);
        OrderSteps.pickGoods(order, 1);
        String no = OrderSteps.save(order);
        assertTrue(no, no.startsWith("XT"));
        Element x = OrderSteps.xml(no);
        assertEquals("RecedeMessageInfo", x.getTagName());
        assertEquals("1|1|C003|S01|1001|0001", OrderSteps.tags(x, "SaleMode", "RecedeMode", "ClientID", "StoreID", "MBID", "Operator"));
        DaoSession db = DbManager.getDaoSession(order);
        RecedeOrder saved = db.getRecedeOrderDao().loadAll().get(0);
        assertEquals(no + "|C003|E001|S01|1|3.0|2024-04-01", saved.getSaleno() + "|" + saved.getClientid() + "|"
                + saved.getEmpid() + "|" + saved.getStoreid() + "|" + saved.getSalemode() + "|" + saved.getPay() + "|"
                + saved.getHappendate());
        List<SaleOrderDetail> rows = db.getSaleOrderDetailDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(no + "|G002|瓶|3.00", rows.get(0).getSaleno() + "|" + rows.get(0).getGoodsNo() + "|"
                + rows.get(0).getGoodsUnit() + "|" + rows.get(0).getMoneyPrice());
    }

    @Test
    public void returnRefusedByTheErpIsToldAndNotStored() throws Exception {
        // 201403200003 has no data at the ERP; its local data lets the user make every pick
        Erp.start();
        String uid = "201403200003";
        HomeActivity home = Erp.home(uid, "789");
        DaoSession db = DbManager.getDaoSession(home);
        db.getEmployeeDao().insert(new Employee(uid, "E301", "陈二", "CE", "13700000301"));
        db.getClientDao().insert(new Client(uid, "C301", "物美", "WM", "北京", "物美商业", "010-1", "010", "E301", "", ""));
        db.getStoreDao().insert(new Store(uid, "S31", "北仓", "BC", "冯三", "仓管员"));
        db.getGoodsDao().insert(new Goods(uid, "G301", "饼干", "BG", "天津", "BG1", "200g", "200g*20", "袋", "", "5.00"));
        db.getGoodsSpecDao().insert(new GoodsSpec(uid, "G301", "1", "3.00", "5.00", "袋", "1", "袋", "5.00"));
        Activity order = Erp.open(home, 1, Activity_RecedeorderRecy.class);
        OrderSteps.pickDate(order, 2024, 4, 1);
        OrderSteps.pick(order, R.id.btn_store, 0);
        OrderSteps.pick(order, R.id.btn_client, 0);
        OrderSteps.pick(order, R.id.btn_emp, 0);
        OrderSteps.pickGoods(order, 0);
        int accepted = Erp.server.saved().size();
        assertEquals("单号", OrderSteps.save(order));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertEquals(accepted, Erp.server.saved().size());
        assertEquals(0, db.getRecedeOrderDao().count());
        assertEquals(0, db.getSaleOrderDetailDao().count());
        // the refused order stays to be sent again
        assertEquals("保存 1", OrderSteps.text(order, R.id.btn_save) + " "
                + ((RecyclerView) order.findViewById(R.id.lv)).getAdapter().getItemCount());
    }

    /** A quantity with decimals keeps a unit change. */
    @Test
    public void aQuantityWithDecimalsKeepsAUnitChange() throws Exception {
        HomeActivity home = Erp.download("201403200001", "123");
        Activity order = Erp.open(home, 1, Activity_RecedeorderRecy.class);
        OrderSteps.pickGoods(order, 1);
        OrderSteps.edit(order, 0, R.id.Quantity, "1.5");
        OrderSteps.unit(order, 0, 1);
        assertEquals("42.00|1.5|63.0", OrderSteps.cells(order, 0));
        assertEquals("63.0", OrderSteps.text(order, R.id.tx_sum));
    }

    /**
     * The list-view twin sends the picked date, the shown total, no bank of a mode left,
     * and the rows left after a removal, each with its own unit.
     */
    @Test
    public void listViewReturnSendsThePickedDateTheShownTotalAndTheRowsLeft() throws Exception {
        Erp.download("201403200001", "123");
        Activity order = OrderSteps.open(Activity_Recedeorder.class, "201403200001");
        OrderSteps.pickDate(order, 2024, 4, 1);
        OrderSteps.pick(order, R.id.btn_store, 0);
        OrderSteps.pick(order, R.id.btn_client, 2);
        OrderSteps.pick(order, R.id.btn_emp, 0);
        OrderSteps.mode(order, 1);
        OrderSteps.pick(order, R.id.btn_mbank, 0);
        OrderSteps.mode(order, 0);
        OrderSteps.pickGoods(order, 0, 1);
        OrderSteps.tap(OrderSteps.row(order, 0).findViewById(R.id.remove));
        OrderSteps.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // G002 in 箱 of 15 瓶 at 42.00
        OrderSteps.edit(order, 0, R.id.Quantity, "1.5");
        OrderSteps.unit(order, 0, 1);
        assertEquals("42.00|1.5|63.0", OrderSteps.cells(order, 0));
        String no = OrderSteps.save(order);
        Element x = OrderSteps.xml(no);
        assertTrue(OrderSteps.tag(x, "Happendate").startsWith("2024-04-01T"));
        assertEquals("0|||63.0", OrderSteps.tags(x, "RecedeMode", "BankCode", "MBID", "Pay"));
        assertEquals(1, x.getElementsByTagName("RecedeDetailInfo").getLength());
        assertEquals("G002|箱|1.5|22.5", OrderSteps.tags((Element) x.getElementsByTagName("RecedeDetailInfo").item(0),
                "GoodsNO", "Unit", "Quantity", "BasicQuy"));
        DaoSession db = DbManager.getDaoSession(order);
        RecedeOrder saved = db.getRecedeOrderDao().loadAll().get(0);
        assertEquals(no + "|2024-04-01|63.0|1", saved.getSaleno() + "|" + saved.getHappendate() + "|" + saved.getPay()
                + "|" + db.getSaleOrderDetailDao().count());
        OrderSteps.tap(order.findViewById(R.id.btn_save));
        OrderSteps.pickGoods(order, 2);
        OrderSteps.saveUnreached(order, 1);
    }
}

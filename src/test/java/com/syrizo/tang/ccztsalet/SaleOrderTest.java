package com.syrizo.tang.ccztsalet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.activity.Activity_SaleQuery;
import com.syrizo.tang.ccztsalet.activity.Activity_Saleorder;
import com.syrizo.tang.ccztsalet.activity.Activity_SaleorderRecy;
import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.entity.SaleOrder;
import com.syrizo.tang.ccztsalet.entity.SaleOrderDetail;
import com.syrizo.tang.ccztsalet.greendao.DaoSession;
import com.syrizo.tang.ccztsalet.greendao.DbManager;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** Job 6 (home grid 0, Activity_SaleorderRecy) and the rules its save rests on. */
@RunWith(RobolectricTestRunner.class)
public class SaleOrderTest {
    static final String UID = "201403200001";

    @Test
    public void saleOrderIsSavedStoredAndFoundByTheQuery() throws Exception {
        HomeActivity home = Erp.download(UID, "123");
        Activity order = Erp.open(home, 0, Activity_SaleorderRecy.class);
        OrderSteps.pickDate(order, 2024, 3, 15);
        assertEquals("2024-03-15", OrderSteps.text(order, R.id.btn_date));
        OrderSteps.pick(order, R.id.btn_client, 0);
        OrderSteps.pick(order, R.id.btn_emp, 0);
        OrderSteps.pick(order, R.id.btn_store, 0);
        assertEquals("华联超市 张三 总仓 赵六", OrderSteps.text(order, R.id.btn_client) + " " + OrderSteps.text(order, R.id.btn_emp)
                + " " + OrderSteps.text(order, R.id.btn_store) + " " + OrderSteps.text(order, R.id.tx_stadmin));
        OrderSteps.mode(order, 1);
        OrderSteps.pick(order, R.id.btn_mbank, 1);
        assertEquals("现金 工商银行", OrderSteps.text(order, R.id.btn_mtype) + " " + OrderSteps.text(order, R.id.btn_mbank));
        OrderSteps.pickGoods(order, 0, 1);
        assertEquals("5.0", OrderSteps.text(order, R.id.tx_sum));
        OrderSteps.removeRow(order, 1);
        assertEquals("2.0", OrderSteps.text(order, R.id.tx_sum));

        String no = OrderSteps.save(order);
        assertTrue(no, no.startsWith("XS"));
        DaoSession db = DbManager.getDaoSession(order);
        SaleOrder saved = db.getSaleOrderDao().loadAll().get(0);
        assertEquals(no + "|C001|E001|S01|1|2.0|2024-03-15", saved.getSaleno() + "|" + saved.getClientid() + "|"
                + saved.getEmpid() + "|" + saved.getStoreid() + "|" + saved.getSalemode() + "|" + saved.getPay() + "|"
                + saved.getHappendate());
        List<SaleOrderDetail> rows = db.getSaleOrderDetailDao().loadAll();
        assertEquals(1, rows.size());
        SaleOrderDetail r = rows.get(0);
        assertEquals(no + "|G001|瓶|2.00|1|2.0", r.getSaleno() + "|" + r.getGoodsNo() + "|" + r.getGoodsUnit() + "|"
                + r.getMoneyPrice() + "|" + r.getQuantity() + "|" + r.getSumprice());

        assertEquals("新增", OrderSteps.text(order, R.id.btn_save));
        OrderSteps.tap(order.findViewById(R.id.btn_save));
        assertEquals("单号 保存 0.0", OrderSteps.text(order, R.id.tx_oderno) + " " + OrderSteps.text(order, R.id.btn_save)
                + " " + OrderSteps.text(order, R.id.tx_sum));
        assertEquals(0, ((RecyclerView) order.findViewById(R.id.lv)).getAdapter().getItemCount());

        Activity query = Erp.open(home, 6, Activity_SaleQuery.class);
        ListView lv = query.findViewById(R.id.lv);
        assertEquals(no, ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.ClientOrderno)).getText());
    }

    @Test
    public void saveIsRefusedForEachMissingPickInOrder() throws Exception {
        HomeActivity home = Erp.download(UID, "123");
        Activity order = Erp.open(home, 0, Activity_SaleorderRecy.class);
        int accepted = Erp.server.saved().size();
        OrderSteps.refused(order, "请选择日期");
        OrderSteps.pickDate(order, 2024, 3, 15);
        OrderSteps.refused(order, "未选择仓库");
        // confirming a picker without choosing a row picks nothing
        OrderSteps.finishPicker(order, OrderSteps.startPicker(order, R.id.btn_store));
        OrderSteps.refused(order, "未选择仓库");
        OrderSteps.pick(order, R.id.btn_store, 0);
        OrderSteps.refused(order, "未选择客户");
        OrderSteps.pick(order, R.id.btn_client, 0);
        OrderSteps.refused(order, "未选择业务员");
        OrderSteps.pick(order, R.id.btn_emp, 0);
        OrderSteps.refused(order, "未选择货品");
        // the goods picker keeps itself open while nothing is ticked
        Activity goods = OrderSteps.startPicker(order, R.id.btn_good);
        OrderSteps.tap(goods.findViewById(R.id.tijiao));
        assertEquals("未选中货品", ShadowToast.getTextOfLatestToast());
        assertTrue(!goods.isFinishing());
        // a bank belongs to a cash sale only (the mode is 赊销)
        shadowOf(order).clearNextStartedActivities();
        OrderSteps.tap(order.findViewById(R.id.btn_mbank));
        assertEquals("当前模式不能选择银行", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).peekNextStartedActivityForResult());
        assertEquals(accepted, Erp.server.saved().size());
        assertEquals("单号", OrderSteps.text(order, R.id.tx_oderno));
    }

    @Test
    public void priceQuantityAndUnitEditsRepriceTheRowAndTheTotal() throws Exception {
        HomeActivity home = Erp.download(UID, "123");
        Activity order = Erp.open(home, 0, Activity_SaleorderRecy.class);
        OrderSteps.pickGoods(order, 0, 1);
        assertEquals("2.00|1|2.0", OrderSteps.cells(order, 0));
        OrderSteps.edit(order, 0, R.id.Price, "2.5");
        assertEquals("2.5|1|2.5", OrderSteps.cells(order, 0));
        OrderSteps.edit(order, 0, R.id.Quantity, "4");
        assertEquals("2.5|4|10.0", OrderSteps.cells(order, 0));
        assertEquals("13.0", OrderSteps.text(order, R.id.tx_sum));
        // G001 comes in 瓶 and 箱; the 箱 spec's MoneyPrice is 45.00
        OrderSteps.unit(order, 0, 1);
        assertEquals("箱", ((TextView) OrderSteps.row(order, 0).findViewById(R.id.Goodsunit)).getText());
        assertEquals("45.00|4|180.0", OrderSteps.cells(order, 0));
        assertEquals("183.0", OrderSteps.text(order, R.id.tx_sum));
        // an empty entry counts as 0
        OrderSteps.edit(order, 1, R.id.Quantity, "");
        assertEquals("3.00|0|0.0", OrderSteps.cells(order, 1));
        assertEquals("180.0", OrderSteps.text(order, R.id.tx_sum));
        // a quantity with decimals keeps a unit change
        OrderSteps.edit(order, 1, R.id.Quantity, "1.5");
        OrderSteps.unit(order, 1, 1);
        assertEquals("42.00|1.5|63.0", OrderSteps.cells(order, 1));
    }

    @Test
    public void xmlSentCarriesThePicksAndBaseUnitRows() throws Exception {
        HomeActivity home = Erp.download(UID, "123");
        Activity order = Erp.open(home, 0, Activity_SaleorderRecy.class);
        OrderSteps.pickDate(order, 2024, 3, 5);
        OrderSteps.pick(order, R.id.btn_client, 1);
        OrderSteps.pick(order, R.id.btn_emp, 1);
        OrderSteps.pick(order, R.id.btn_store, 1);
        OrderSteps.mode(order, 1);
        OrderSteps.pick(order, R.id.btn_mbank, 1);
        OrderSteps.pickGoods(order, 2);
        OrderSteps.unit(order, 0, 1);
        OrderSteps.edit(order, 0, R.id.Quantity, "2");
        ((EditText) order.findViewById(R.id.beizhu)).setText("急件");
        // an order the server never got stays to be sent again
        OrderSteps.saveUnreached(order, 1);
        Element x = OrderSteps.xml(OrderSteps.save(order));
        assertEquals("SaleMessageInfo", x.getTagName());
        String date = OrderSteps.tag(x, "Happendate");
        assertTrue(date, date.matches("2024-03-05T\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("C002|E002|1|6222020000000001|1002|S02|钱七|100.0|急件|0001", OrderSteps.tags(x, "ClientID",
                "EmpID", "SaleMode", "BankCode", "MBID", "StoreID", "StoreAdmin", "Pay", "Note", "Operator"));
        assertEquals(1, x.getElementsByTagName("SaleDetailInfo").getLength());
        Element r = (Element) x.getElementsByTagName("SaleDetailInfo").item(0);
        // G003: 1 箱 = 12 桶 at 50.00, so 2 箱 are 24 桶 for 100.0
        assertEquals("G003|箱|50.00|2|100.0|24.0|" + (100.0 / 24),
                OrderSteps.tags(r, "GoodsNO", "Unit", "Price", "Quantity", "SumPrice", "BasicQuy", "BasicPrice"));
    }

    /** The list-view twin sends the picked date, the shown total and no bank of a mode left. */
    @Test
    public void listViewOrderSendsThePickedDateAndTheShownTotal() throws Exception {
        Erp.download(UID, "123");
        Activity order = OrderSteps.open(Activity_Saleorder.class, UID);
        OrderSteps.pickDate(order, 2024, 3, 15);
        OrderSteps.pick(order, R.id.btn_client, 0);
        OrderSteps.pick(order, R.id.btn_emp, 0);
        OrderSteps.pick(order, R.id.btn_store, 0);
        OrderSteps.mode(order, 1);
        OrderSteps.pick(order, R.id.btn_mbank, 1);
        OrderSteps.mode(order, 0);
        OrderSteps.pickGoods(order, 0, 1);
        String no = OrderSteps.save(order);
        Element x = OrderSteps.xml(no);
        assertTrue(OrderSteps.tag(x, "Happendate").startsWith("2024-03-15T"));
        assertEquals("0|||5.0", OrderSteps.tags(x, "SaleMode", "BankCode", "MBID", "Pay"));
        SaleOrder saved = DbManager.getDaoSession(order).getSaleOrderDao().loadAll().get(0);
        assertEquals(no + "|2024-03-15|5.0", saved.getSaleno() + "|" + saved.getHappendate() + "|" + saved.getPay());
        OrderSteps.tap(order.findViewById(R.id.btn_save));
        OrderSteps.pickGoods(order, 2);
        OrderSteps.saveUnreached(order, 1);
    }
}

/** What a user does on the order screens (6, 7, 8) and their pickers; shared by the order tests. */
final class OrderSteps {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and idles: ButterKnife's click debounce re-enables itself through a post, so a click
     * left unidled would swallow every ButterKnife click of the next test.
     */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(AdapterView<?> v, int pos) {
        v.performItemClick(v.getChildAt(pos), pos, v.getItemIdAtPosition(pos));
        idle();
    }

    /** Taps button and opens the picker it starts for a result. */
    static Activity startPicker(Activity order, int button) throws Exception {
        tap(order.findViewById(button));
        Intent in = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals("1", in.getStringExtra("flag"));
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(in.getComponent().getClassName());
        return Robolectric.buildActivity(cls, in).setup().get();
    }

    /** Confirms the picker and hands its result back to the order screen. */
    static void finishPicker(Activity order, Activity picker) {
        tap(picker.findViewById(R.id.tijiao));
        assertTrue(picker.isFinishing());
        shadowOf(order).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        idle();
    }

    /** Picks a row in the client, salesperson, store or bank picker behind button. */
    static void pick(Activity order, int button, int row) throws Exception {
        Activity picker = startPicker(order, button);
        click(picker.findViewById(R.id.lv), row);
        finishPicker(order, picker);
    }

    /** Ticks rows in the goods picker. */
    static void pickGoods(Activity order, int... rows) throws Exception {
        Activity picker = startPicker(order, R.id.btn_good);
        ListView lv = picker.findViewById(R.id.lv);
        for (int r : rows) {
            tap(lv.getChildAt(r).findViewById(R.id.check));
        }
        finishPicker(order, picker);
    }

    static void pickDate(Activity a, int y, int m, int d) {
        tap(a.findViewById(R.id.btn_date));
        DatePickerDialog dlg = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dlg.updateDate(y, m - 1, d);
        tap(dlg.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Chooses entry which in the mode dialog (a v7 AlertDialog). */
    static void mode(Activity a, int which) {
        tap(a.findViewById(R.id.btn_mtype));
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), which);
    }

    /** Opens one of the list-view twins, which nothing in the app starts. */
    static Activity open(Class<? extends Activity> cls, String uid) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("uid", uid);
        return Robolectric.buildActivity(cls, in).setup().get();
    }

    /** Row i of the order's list: a RecyclerView, or the ListView of the list-view twins. */
    static View row(Activity order, int i) {
        idle();
        View lv = order.findViewById(R.id.lv);
        return lv instanceof ListView ? ((ListView) lv).getChildAt(i)
                : ((RecyclerView) lv).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Price|Quantity|Sumprice as row i shows them. */
    static String cells(Activity order, int i) {
        View r = row(order, i);
        return ((TextView) r.findViewById(R.id.Price)).getText() + "|" + ((TextView) r.findViewById(R.id.Quantity)).getText()
                + "|" + ((TextView) r.findViewById(R.id.Sumprice)).getText();
    }

    /** Taps a row's cell (Price or Quantity) and enters value in the number dialog. */
    static void edit(Activity order, int i, int cell, String value) {
        tap(row(order, i).findViewById(cell));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(value);
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps a row's unit and chooses the unit at index which. */
    static void unit(Activity order, int i, int which) {
        tap(row(order, i).findViewById(R.id.Goodsunit));
        click(ShadowAlertDialog.getLatestAlertDialog().getListView(), which);
    }

    /** Taps a row's 删除 and confirms with the snackbar's 确定. */
    static void removeRow(Activity order, int i) {
        tap(row(order, i).findViewById(R.id.line_item_remove));
        TextView action = order.findViewById(R.id.snackbar_action);
        assertEquals("确定", action.getText().toString());
        tap(action);
    }

    /** Presses 保存 and expects it refused with toast. */
    static void refused(Activity order, String toast) {
        ShadowToast.reset();
        tap(order.findViewById(R.id.btn_save));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Presses 保存 and waits for the ERP's answer; returns the order number shown then. */
    static String save(Activity order) throws Exception {
        ShadowToast.reset();
        tap(order.findViewById(R.id.btn_save));
        Erp.await(() -> !text(order, R.id.tx_oderno).equals("单号") || ShadowToast.getTextOfLatestToast() != null);
        return text(order, R.id.tx_oderno);
    }

    /** Presses 保存 with the ERP out of reach: 保存 and the order's rows stay for another try. */
    static void saveUnreached(Activity order, int rows) throws Exception {
        System.setProperty("soap.url", "http://127.0.0.1:1/WebService.asmx");
        assertEquals("单号", save(order));
        View lv = order.findViewById(R.id.lv);
        int shown = lv instanceof ListView ? ((ListView) lv).getCount() : ((RecyclerView) lv).getAdapter().getItemCount();
        assertEquals("连接失败 保存 " + rows, ShadowToast.getTextOfLatestToast() + " " + text(order, R.id.btn_save) + " " + shown);
        Erp.start();
    }

    /** The XML document the ERP accepted under number no. */
    static Element xml(String no) throws Exception {
        String sent = Erp.server.saved().get(no);
        assertNotNull(no, sent);
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(sent.trim()))).getDocumentElement();
    }

    static String tag(Element e, String name) {
        return e.getElementsByTagName(name).item(0).getTextContent();
    }

    static String tags(Element e, String... names) {
        StringBuilder b = new StringBuilder();
        for (String n : names) {
            b.append(b.length() == 0 ? "" : "|").append(tag(e, n));
        }
        return b.toString();
    }
}

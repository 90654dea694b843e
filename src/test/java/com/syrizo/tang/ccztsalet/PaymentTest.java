package com.syrizo.tang.ccztsalet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.syrizo.tang.ccztsalet.activity.Activity_clientcashorder;
import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.entity.ClientCashOrder;
import com.syrizo.tang.ccztsalet.greendao.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;

/** Job 8 (home grid 2, Activity_clientcashorder). */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Test
    public void paymentIsSavedAndStored() throws Exception {
        HomeActivity home = Erp.download("201403200001", "123");
        Activity cash = Erp.open(home, 2, Activity_clientcashorder.class);
        OrderSteps.pickDate(cash, 2024, 5, 20);
        OrderSteps.pick(cash, R.id.btn_client, 1);
        OrderSteps.pick(cash, R.id.btn_emp, 2);
        OrderSteps.mode(cash, 1);
        assertEquals("预收账款", OrderSteps.text(cash, R.id.btn_mtype));
        OrderSteps.pick(cash, R.id.btn_mbank, 1);
        OrderSteps.refused(cash, "请填写金额");
        ((EditText) cash.findViewById(R.id.et_money)).setText("500.5");
        String no = OrderSteps.save(cash);
        assertTrue(no, no.startsWith("HK"));
        Element x = OrderSteps.xml(no);
        assertEquals("C002|E003|1|500.5|1002", OrderSteps.tags(x, "ClientID", "EmpID", "PayType", "Payamt", "PaySource"));
        ClientCashOrder saved = DbManager.getDaoSession(cash).getClientCashOrderDao().loadAll().get(0);
        assertEquals(no + "|C002|E003|1|500.5|2024-05-20", saved.getSaleno() + "|" + saved.getClientid() + "|"
                + saved.getEmpid() + "|" + saved.getSalemode() + "|" + saved.getPay() + "|" + saved.getHappendate());
    }
}

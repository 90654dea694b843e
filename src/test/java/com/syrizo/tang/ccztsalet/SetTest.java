package com.syrizo.tang.ccztsalet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.entity.Company;
import com.syrizo.tang.ccztsalet.greendao.CompanyDao;
import com.syrizo.tang.ccztsalet.greendao.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetTest {
    @Test
    public void submitSavesTheCompanyAndDeleteRemovesIt() {
        HomeActivity home = Erp.home("2014032000010001", "123");
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        View set = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":2").getView();
        int[] ids = {R.id.comname, R.id.comadress, R.id.comphone, R.id.bankid};
        String[] texts = {"长春销售有限公司", "长春市南关区人民大街1号", "0431-88000001", "6222000011112222"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) set.findViewById(ids[i])).setText(texts[i]);
        }
        set.findViewById(R.id.submit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        CompanyDao dao = DbManager.getDaoSession(home).getCompanyDao();
        Company c = dao.queryBuilder().where(CompanyDao.Properties.Uid.eq("2014032000010001")).unique();
        assertEquals(String.join("|", texts),
                String.join("|", c.getComname(), c.getComadress(), c.getPhone(), c.getBankid()));
        set.findViewById(R.id.deletecom).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, dao.count());
    }
}

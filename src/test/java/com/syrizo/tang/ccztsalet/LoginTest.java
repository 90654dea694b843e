package com.syrizo.tang.ccztsalet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    MainActivity main;

    @Before
    public void open() throws Exception {
        Erp.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void login(String uname, String pwd) throws Exception {
        ((EditText) main.findViewById(R.id.edit_uname)).setText(uname);
        ((EditText) main.findViewById(R.id.edit_pwd)).setText(pwd);
        main.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void rightLoginOpensHomeAndIsRemembered() throws Exception {
        ((CheckBox) main.findViewById(R.id.check)).setChecked(true);
        login("2014032000020002", "456");
        Erp.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2014032000020002", home.getStringExtra("uid"));
        assertEquals("456", home.getStringExtra("pwd"));
        SharedPreferences sp = main.getSharedPreferences("login", 0);
        assertEquals("2014032000020002", sp.getString("uname", null));
        assertEquals("456", sp.getString("pwd", null));
    }

    @Test
    public void tryOutLogsInAsTheBuiltInAccount() throws Exception {
        main.findViewById(R.id.tx_exper).performClick();
        Erp.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("201403200001", shadowOf(main).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void wrongPasswordAndLostServerAreToldApart() throws Exception {
        // a name shorter than a user id is no account, told at once
        login("2014", "123");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        OrderSteps.idle();
        login("2014032000010001", "999");
        Erp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        System.setProperty("soap.url", "http://127.0.0.1:1/WebService.asmx");
        login("2014032000010001", "123");
        Erp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}

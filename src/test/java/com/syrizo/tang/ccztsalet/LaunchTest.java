package com.syrizo.tang.ccztsalet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syrizo.tang.ccztsalet.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the manifest's launcher as the system would and prints the login screen. The
 * README runs it alone with -Dsoap.url pointing at a running ERP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherOpensTheLoginScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.syrizo.tang.ccztsalet");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof SysApplication);
        System.out.println("ERP web service: " + System.getProperty("soap.url", "(the app's default)"));
        System.out.println("Login screen of " + main.getPackageManager().getApplicationLabel(main.getApplicationInfo()) + ":");
        System.out.println("  user:     [" + ((EditText) main.findViewById(R.id.edit_uname)).getHint() + "]");
        System.out.println("  password: [" + ((EditText) main.findViewById(R.id.edit_pwd)).getHint() + "]");
        System.out.println("  " + ((TextView) main.findViewById(R.id.check)).getText()
                + "  (" + ((Button) main.findViewById(R.id.btn_login)).getText() + ")  "
                + ((TextView) main.findViewById(R.id.tx_exper)).getText());
    }
}

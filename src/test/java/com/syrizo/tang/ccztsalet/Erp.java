package com.syrizo.tang.ccztsalet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.syrizo.tang.ccztsalet.activity.HomeActivity;
import com.syrizo.tang.ccztsalet.greendao.DbManager;
import com.syrizo.tang.ccztsalet.service.Service_DB;

import butterknife.internal.DebouncingOnClickListener;

import erp.ErpServer;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Starts the ERP stand-in once for the test run and waits for replies on the main looper. */
public final class Erp {
    public static ErpServer server;

    public static ErpServer start() throws Exception {
        // ButterKnife turns clicks back on from a message on the main looper; a test that ended
        // before it ran would leave them off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server == null) {
            server = ErpServer.start(0, ErpServer.KEY, ErpServer.SEED);
        }
        System.setProperty("soap.url", server.url());
        return server;
    }

    /** Opens the home screen as a login does and returns it. */
    public static HomeActivity home(String uid, String pwd) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        in.putExtra("uid", uid);
        in.putExtra("pwd", pwd);
        return Robolectric.buildActivity(HomeActivity.class, in).setup().get();
    }

    /** Taps item pos of the home grid and builds the screen it starts, with the intent it sends. */
    public static <T extends Activity> T open(HomeActivity home, int pos, Class<T> cls) {
        GridView grid = home.findViewById(R.id.grid_home);
        grid.performItemClick(grid.getChildAt(pos), pos, pos);
        shadowOf(Looper.getMainLooper()).idle();
        Intent in = shadowOf(home).getNextStartedActivity();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        assertEquals(home.getIntent().getStringExtra("uid"), in.getStringExtra("uid"));
        return Robolectric.buildActivity(cls, in).setup().get();
    }

    /** Downloads the basic data of uid through the home tab's button, as a user does. */
    public static HomeActivity download(String uid, String pwd) throws Exception {
        start();
        // The system binds Service_DB for Fragment_Home; Robolectric needs to be told its binder.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, Service_DB.class),
                Robolectric.setupService(Service_DB.class).onBind(null));
        HomeActivity home = home(uid, pwd);
        home.findViewById(R.id.btn_getData).performClick();
        await(() -> DbManager.getDaoSession(home).getGoodsSpecDao().count() > 0);
        return home;
    }

    /** Idles the main looper until done holds, for at most 15 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

package com.syrizo.tang.ccztsalet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import erp.ErpServer;

import java.util.function.BooleanSupplier;

/** Starts the ERP stand-in once for the test run and waits for replies on the main looper. */
public final class Erp {
    public static ErpServer server;

    public static ErpServer start() throws Exception {
        if (server == null) {
            server = ErpServer.start(0, ErpServer.KEY, ErpServer.SEED);
        }
        System.setProperty("soap.url", server.url());
        return server;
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

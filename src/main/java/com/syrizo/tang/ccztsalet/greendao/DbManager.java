package com.syrizo.tang.ccztsalet.greendao;

import android.content.Context;

/**
 * Hands out the one DaoSession of the app, opened on "ccztsalet.db" at first use.
 */
public class DbManager {
    private static Context appContext;
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession(Context context) {
        Context app = context.getApplicationContext();
        // A new Application (Robolectric makes one per test) gets a session on its own database.
        if (daoSession == null || app != appContext) {
            appContext = app;
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app, "ccztsalet.db").getWritableDb())
                    .newSession();
        }
        return daoSession;
    }
}

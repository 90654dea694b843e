package com.syrizo.tang.ccztsalet;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * The application. Every screen registers itself through addActivity, so that AppExit can close
 * them all when the user leaves from the login screen.
 */
public class SysApplication extends Application {
    private static SysApplication instance;
    private final List<Activity> activities = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static SysApplication getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void AppExit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}

package com.velriria.lllw.utils;

import android.app.ActivityManager;
import android.content.Context;

/** Closes the app's activities: every task of the app is finished and removed. */
public class AppActivityManager {
    private static final AppActivityManager instance = new AppActivityManager();

    public static AppActivityManager getInstance() {
        return instance;
    }

    public void closeAllActivity() {
        ActivityManager am = (ActivityManager) AppManager.app.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.finishAndRemoveTask();
        }
    }
}

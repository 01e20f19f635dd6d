/*
 * Holds the Application in a static field. init must run before SPHelper.getInstance, which reads
 * it to open preferences.
 */
package com.velriria.lllw.utils;

import android.app.Application;

public final class AppManager {
  public static final AppManager INSTANCE = new AppManager();
  public static Application app;

  public final Application getApp() {
    return app;
  }

  public final void setApp(Application application) {
    app = application;
  }

  public final void init(Application application) {
    this.setApp(application);
  }
}

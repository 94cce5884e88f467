// Stand-in for commonutil.
package com.jingewenku.abrahamcaijin.commonutil;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppApplicationMgr {
  public static String getAppName(Context context) {
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }

  public static String getVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }
}

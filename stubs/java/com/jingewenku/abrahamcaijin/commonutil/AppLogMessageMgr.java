// Stand-in for commonutil.
package com.jingewenku.abrahamcaijin.commonutil;

import android.util.Log;

public final class AppLogMessageMgr {
  public static void d(String tag, String msg) {
    Log.d(tag, String.valueOf(msg));
  }
}

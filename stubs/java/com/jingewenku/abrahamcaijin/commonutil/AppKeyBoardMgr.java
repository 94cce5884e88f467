// Stand-in for commonutil.
package com.jingewenku.abrahamcaijin.commonutil;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class AppKeyBoardMgr {
  public static void hideInputMethod(Activity activity) {
    InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
  }
}

// Stand-in for XUI: plain toasts.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.widget.Toast;

public final class XToast {
  public static Toast error(Context context, CharSequence message) {
    return Toast.makeText(context, message, Toast.LENGTH_SHORT);
  }

  /**
   * This is the same plain toast as error, whereas XUI styles success and error toasts
   * differently.
   */
  public static Toast success(Context context, CharSequence message) {
    return error(context, message);
  }
}

// Stand-in for XUI: the platform spinner.
package com.xuexiang.xui.widget.progress.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RotateLoadingView extends ProgressBar {
  public RotateLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

// Stand-in for SmartRefreshLayout 1.x, built on SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SmartRefreshLayout extends FrameLayout {
  public interface OnRefreshListener {
    void onRefresh(SmartRefreshLayout refreshLayout);
  }

  private final SwipeRefreshLayout swipe;
  private OnRefreshListener listener;

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    swipe = new SwipeRefreshLayout(context);
    swipe.setOnRefreshListener(() -> listener.onRefresh(this));
    addView(swipe);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Moves the layout's child into the SwipeRefreshLayout.
    View content = getChildAt(1);
    removeView(content);
    swipe.addView(content);
  }

  public void setOnRefreshListener(OnRefreshListener listener) {
    this.listener = listener;
  }

  public void autoRefresh() {
    swipe.setRefreshing(true);
    // Posted: the app sets the listener after calling this.
    post(() -> listener.onRefresh(this));
  }

  public void finishRefresh() {
    swipe.setRefreshing(false);
  }

  // There is no load-more footer.
  public void finishLoadMore() {
    finishRefresh();
  }

  /**
   * Ignored: there is no footer, whereas SmartRefreshLayout turns pulling up to load more on or
   * off.
   */
  public void setEnableLoadMore(boolean enabled) {
  }
}

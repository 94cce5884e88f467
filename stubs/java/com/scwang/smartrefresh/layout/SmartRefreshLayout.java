// Stand-in for SmartRefreshLayout 1.x: pull-to-refresh over androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final SwipeRefreshLayout swipe;
    private OnRefreshListener listener;
    private boolean enableLoadMore = true;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
        swipe.setOnRefreshListener(this::notifyListener);
        addView(swipe, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Move the layout's child into the inner SwipeRefreshLayout.
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            swipe.addView(child);
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean autoRefresh() {
        swipe.setRefreshing(true);
        // Posted: the app sets the listener after calling this.
        post(this::notifyListener);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        swipe.setRefreshing(false);
        return this;
    }

    // There is no load-more footer; this stops the refresh indicator.
    @Override
    public RefreshLayout finishLoadMore() {
        return finishRefresh();
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRefresh(this);
        }
    }
}

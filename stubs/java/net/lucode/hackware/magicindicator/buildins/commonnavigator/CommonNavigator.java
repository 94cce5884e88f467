// Stand-in for MagicIndicator: a scrolling row of tab titles with an indicator under them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    // The title row and the indicator, stacked so they share coordinates.
    private final FrameLayout content;
    private final List<View> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        scrollView.addView(content);
        addView(scrollView);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        content.removeAllViews();
        titles.clear();
        LinearLayout row = new LinearLayout(getContext());
        content.addView(row);
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            row.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titles.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        content.addView((View) indicator);
        indicator.onPositionDataProvide(titles);
        onPageSelected(0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = titles.size();
        if (positionOffset > 0 && position + 1 < count) {
            // The left title leaves and the right one enters by the same fraction.
            title(position).onLeave(position, count, positionOffset, true);
            title(position + 1).onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        if (position >= titles.size()) {
            return;
        }
        selected = position;
        applySelection();
        indicator.onPageSelected(position);
        View title = titles.get(position);
        // Posted, as the title's place is known after layout; centred, it is visible.
        post(() -> scrollView.smoothScrollTo(title.getLeft() + (title.getWidth() - scrollView.getWidth()) / 2, 0));
    }

    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
        // At rest, clear part-way colours left by a fast scroll.
        if (state == 0) {
            applySelection();
        }
    }

    private void applySelection() {
        for (int i = 0; i < titles.size(); i++) {
            if (i == selected) {
                title(i).onSelected(i, titles.size());
            } else {
                title(i).onDeselected(i, titles.size());
            }
        }
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titles.get(index);
    }
}

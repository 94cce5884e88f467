// Stand-in for MagicIndicator: a scrolling row of titles over an indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.*;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.*;

public class CommonNavigator extends HorizontalScrollView {
  private final LinearLayout titleRow;
  private CommonNavigatorAdapter adapter;
  private IPagerIndicator indicator;

  public CommonNavigator(Context context) {
    super(context);
    titleRow = new LinearLayout(context);
  }

  public CommonNavigatorAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    this.adapter = adapter;
    // Titles are built once here, whereas CommonNavigator rebuilds them when its adapter calls
    // notifyDataSetChanged, which this adapter lacks.
    for (int i = 0; i < adapter.getCount(); i++) {
      titleRow.addView((View) adapter.getTitleView(getContext(), i), LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
    indicator = adapter.getIndicator(getContext());
    indicator.onPositionDataProvide(titleRow);
    FrameLayout content = new FrameLayout(getContext());
    content.addView(titleRow);
    content.addView((View) indicator);
    addView(content);
    onPageSelected(0);
  }

  public void onPageScrolled(int position, float positionOffset) {
    indicator.onPageScrolled(position, positionOffset);
    if (positionOffset == 0) {
      // At rest: clears part-way colours left by the scroll.
      onPageSelected(position);
    } else {
      title(position).onLeave(positionOffset);
      title(position + 1).onEnter(positionOffset);
    }
  }

  public void onPageSelected(int position) {
    for (int i = 0; i < titleRow.getChildCount(); i++) {
      if (i == position) {
        title(i).onSelected();
      } else {
        title(i).onDeselected();
      }
    }
    View title = titleRow.getChildAt(position);
    // Posted: the title's place is known after layout.
    post(() -> smoothScrollTo(title.getLeft() + (title.getWidth() - getWidth()) / 2, 0));
  }

  private IPagerTitleView title(int index) {
    return (IPagerTitleView) titleRow.getChildAt(index);
  }
}

// Stand-in for MagicIndicator: passes pager events to its navigator.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
  private CommonNavigator navigator;

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CommonNavigator getNavigator() {
    return navigator;
  }

  /**
   * A second call adds a new navigator beside the old one, whereas the library removes the old
   * navigator first.
   */
  public void setNavigator(CommonNavigator navigator) {
    this.navigator = navigator;
    addView(navigator);
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    navigator.onPageScrolled(position, positionOffset);
  }

  public void onPageSelected(int position) {
    navigator.onPageSelected(position);
  }

  // The navigator settles at offset 0 instead.
  public void onPageScrollStateChanged(int state) {
  }
}

// Stand-in for MagicIndicator: a View under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

public interface IPagerIndicator {
  void onPositionDataProvide(ViewGroup titleRow);

  void onPageScrolled(int position, float positionOffset);
}

// Stand-in for MagicIndicator: what is drawn under the tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);
    void onPageScrollStateChanged(int state);
    // The title views; the indicator reads their left/right when drawing.
    void onPositionDataProvide(List<View> titleViews);
}

// Stand-in for MagicIndicator: a line under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.*;
import android.view.*;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
  public static final int MODE_EXACTLY = 2;

  // Only MODE_EXACTLY is supported: the line is lineWidth wide.
  public int mode = MODE_EXACTLY;
  public float lineWidth;
  private final Paint paint = new Paint();
  private ViewGroup titleRow;
  private int position;
  private float offset;

  public LinePagerIndicator(Context context) {
    super(context);
  }

  /**
   * Only the first colour is used, whereas the library blends between the listed page colours
   * while scrolling.
   */
  public void setColors(Integer... colors) {
    paint.setColor(colors[0]);
  }

  @Override
  public void onPositionDataProvide(ViewGroup titleRow) {
    this.titleRow = titleRow;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset) {
    this.position = position;
    offset = positionOffset;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    View from = titleRow.getChildAt(position);
    View to = titleRow.getChildAt(Math.min(position + 1, titleRow.getChildCount() - 1));
    // The centre slides from one title's towards the next.
    float centre = (from.getLeft() + from.getRight()) / 2f * (1 - offset) + (to.getLeft() + to.getRight()) / 2f * offset;
    // The height is fixed at 3dp, the library's default lineHeight, and cannot be changed.
    float height = 3 * getResources().getDisplayMetrics().density;
    canvas.drawRect(centre - lineWidth / 2, getHeight() - height, centre + lineWidth / 2, getHeight(), paint);
  }
}

// Stand-in for MagicIndicator: a title View.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
  void onSelected();

  void onDeselected();

  /**
   * Takes a percent only, whereas MagicIndicator also passes the index, count and direction.
   */
  void onLeave(float leavePercent);

  void onEnter(float enterPercent);
}

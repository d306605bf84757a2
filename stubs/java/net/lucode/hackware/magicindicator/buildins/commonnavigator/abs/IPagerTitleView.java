/* Stand-in for the MagicIndicator library: a tab title view. Not the library's code. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /**
     * The library's interface also has onEnter and onLeave, called with a percent as the pager
     * scrolls; titles here get only onSelected and onDeselected.
     */
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}

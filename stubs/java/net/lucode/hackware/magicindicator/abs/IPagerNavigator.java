/* Stand-in for the MagicIndicator library: what a MagicIndicator drives. Not the library's code. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    /**
     * The library's interface also declares onDetachFromMagicIndicator, which this stub leaves
     * out, so navigators here get no call when they are detached.
     */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}

/* Stand-in for the MagicIndicator library: the view that marks the selected title. Not the library's code. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The library's onPositionDataProvide takes PositionData, which also holds each title's content
 * bounds; this stub's takes plain Rects.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' bounds, in the indicator's coordinates, after each layout. */
    void onPositionDataProvide(List<Rect> positions);
}

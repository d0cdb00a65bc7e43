// Stand-in for MagicIndicator (not served by Maven Central): a tab title of a CommonNavigator,
// told when its page is selected and how far its page has scrolled in or out.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes from 0 (page fully shown) to 1 (page gone). */
    void onLeave(int index, int totalCount, float leavePercent);

    /** enterPercent goes from 0 (page not shown) to 1 (page fully shown). */
    void onEnter(int index, int totalCount, float enterPercent);
}

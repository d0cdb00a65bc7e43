// Stand-in for ConvenientBanner (not served by Maven Central): receives the position of the
// banner page tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}

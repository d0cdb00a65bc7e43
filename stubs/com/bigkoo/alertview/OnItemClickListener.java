// Stand-in for bigkoo AlertView (not served by Maven Central): receives the choice taken in an
// AlertView; position counts the destructive then the other choices from 0, cancel is -1.
package com.bigkoo.alertview;

public interface OnItemClickListener {

    void onItemClick(Object o, int position);
}

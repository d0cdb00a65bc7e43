// Stand-in for Android-PickerView 3.x (not served by Maven Central): receives the caller's own
// header layout, inflated by the picker, so its buttons can be wired.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}

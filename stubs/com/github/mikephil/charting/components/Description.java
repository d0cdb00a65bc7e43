// Stand-in for MPAndroidChart 3.x (not served by Maven Central): the chart description; the app
// only switches it off, and the stand-in charts draw no description text.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

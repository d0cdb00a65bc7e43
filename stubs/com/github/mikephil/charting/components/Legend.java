// Stand-in for MPAndroidChart 3.x (not served by Maven Central): the chart legend, a row of
// colour keys that the chart draws while it is enabled.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

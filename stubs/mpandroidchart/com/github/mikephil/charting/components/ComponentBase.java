// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setXOffset(float xOffset) {
    }
}

// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.components;

/** The x axis; this stand-in always draws its labels below the plot, unrotated. */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
    }

    public void setLabelRotationAngle(float angle) {
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}

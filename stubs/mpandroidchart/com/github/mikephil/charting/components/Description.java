// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.components;

/** The chart's description text. This stand-in never draws it. */
public class Description extends ComponentBase {

    public Description() {
    }
}

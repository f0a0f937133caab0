// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> implements IScatterDataSet {

    private float shapeSize = 15f;

    public ScatterDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
    }

    public void setScatterShapeSize(float size) {
        this.shapeSize = size;
    }

    @Override
    public float getScatterShapeSize() {
        return shapeSize;
    }
}

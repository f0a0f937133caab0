// Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), written for this project.
// Only the members the app calls; not the real library.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Holds the data sets of a chart. Bounds are computed on each call, so they follow later edits. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        this.mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }

    public float getXMin() {
        float v = Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) v = Math.min(v, set.getXMin());
        return v;
    }

    public float getXMax() {
        float v = -Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) v = Math.max(v, set.getXMax());
        return v;
    }

    public float getYMin() {
        float v = Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) v = Math.min(v, set.getYMin());
        return v;
    }

    public float getYMax() {
        float v = -Float.MAX_VALUE;
        for (T set : mDataSets) if (set.getEntryCount() > 0) v = Math.max(v, set.getYMax());
        return v;
    }
}

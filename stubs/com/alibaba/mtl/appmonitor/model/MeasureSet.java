package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the monitoring SDK's MeasureSet: the measures a monitor point is registered with. */
public class MeasureSet {
    private final List<Measure> measures = new ArrayList<>();

    public static MeasureSet create() {
        return new MeasureSet();
    }

    public static MeasureSet create(String[] names) {
        MeasureSet set = new MeasureSet();
        if (names != null) {
            for (String name : names) {
                set.addMeasure(name);
            }
        }
        return set;
    }

    public MeasureSet addMeasure(String name) {
        return addMeasure(new Measure(name));
    }

    public MeasureSet addMeasure(Measure measure) {
        if (measure != null && measure.getName() != null && getMeasure(measure.getName()) == null) {
            measures.add(measure);
        }
        return this;
    }

    public Measure getMeasure(String name) {
        for (Measure m : measures) {
            if (m.getName().equals(name)) {
                return m;
            }
        }
        return null;
    }

    public List<Measure> getMeasures() {
        return measures;
    }
}

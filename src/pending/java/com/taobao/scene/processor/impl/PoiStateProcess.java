/*
 * Scene processor that asks the query for the remote_poi value and parses it into points keyed by
 * integer id. It reports itself invalid whenever the context already holds any value under its
 * key.
 */
package com.taobao.scene.processor.impl;

import com.taobao.scene.components.IContext;
import com.taobao.scene.components.IProcessor;
import com.taobao.scene.components.IQuery;
import com.taobao.scene.components.Uri;
import com.taobao.scene.dto.Point;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明:返回LBS相对坐标点
 */
public class PoiStateProcess extends IProcessor<Map<Integer, Point>> {

    public PoiStateProcess(String key) {
        super(key);
    }

    @Override
    public Map<Integer, Point> exe(IContext c, IQuery q,Object... os) {

        // The value is comma-separated records of colon-separated fields: field 0 is the id, field
        // 2 the latitude, field 3 the longitude, and field 1 is ignored. For example,
        // "7:x:30.2:120.1" maps 7 to lat 30.2, lng 120.1.
        final Uri<String, Map<Integer, Point>> u = new Uri<String, Map<Integer, Point>>("remote_poi", null) {
            @Override
            public Map<Integer, Point> t(String m) {
                Map<Integer, Point> poi=new HashMap<>();
                String[] ps=m.split(",");
                for(String s : ps ){
                    String[] ls=s.split(":");
                    Point p=new Point();
                    p.setLng(Double.parseDouble(ls[3]));
                    p.setLat(Double.parseDouble(ls[2]));
                    // A repeated id keeps its last record. A record with fewer than four fields,
                    // or non-numeric ones, throws.
                    poi.put(Integer.parseInt(ls[0]),p);
                }
                return poi;
            }
        };
        return q.query(u);
    }

    @Override
    public boolean invalid(IContext c) {
        Object v= c.getValue(key());
        // Any non-null stored value, even Boolean false, counts as invalid.
        return (v!=null)?Boolean.TRUE:Boolean.FALSE;
    }
}

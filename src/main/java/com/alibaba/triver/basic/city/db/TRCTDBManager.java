/*
 * Loads the city list from the tr_china_cities.json asset into a static list and searches it.
 * loadCities must run first: searchCities only scans that list and returns an empty result before
 * loadCities has run.
 */
package com.alibaba.triver.basic.city.db;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.basic.city.model.TRCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TRCTDBManager {

    /**
     * Shared by both methods; null until loadCities runs.
     */
    private static List<TRCity> cities;

    public static List<TRCity> loadCities(){
        // Each call replaces the list and parses the asset again.
        cities = new ArrayList<>();
        if(cities.isEmpty()){
            // Each top-level key is a city code that maps to an object with name and spell fields;
            // the key becomes the code and spell is passed as the pinyin argument.
            JSONObject cityJSON = JSON.parseObject(IOUtils.readAsset(RVProxy.get(RVEnvironmentService.class).getResources(null), "tr_china_cities.json"));
            Iterator iterator = cityJSON.entrySet().iterator();
            String key;
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                key = entry.getKey().toString();
                JSONObject item = cityJSON.getJSONObject(key);
                String name = item.getString("name");
                String pinyin = item.getString("spell");
                TRCity city = new TRCity(name, "", pinyin, key);
                cities.add(city);
            }
            Collections.sort(cities, new Comparator<TRCity>() {
                @Override
                public int compare(TRCity o1, TRCity o2) {
                    // Orders only by the char value of the first character; Collections.sort is
                    // stable, so cities sharing a first character keep the JSON iteration order.
                    return o1.getName().charAt(0)- o2.getName().charAt(0);
                }
            });
        }
        return cities;
    }

    public static List<TRCity> searchCities(String key){
        List<TRCity> list = new ArrayList<>();
        if(null != cities){
            for(TRCity city : cities){
                // Case-sensitive substring match against the code and then against the name.
                if(city.getCode().indexOf(key) >= 0 ) {
                    list.add(city);
                }
                if(city.getName().indexOf(key) >= 0){
                    list.add(city);
                }
            }
        }
        return list;
    }

}

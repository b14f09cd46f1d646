/*
 * Static, stateless checks that classify motion from collected samples: accelerometer vectors for
 * shaking and walking, Wi-Fi name sets for a change of surroundings, first and last positions for
 * a speed level, and a set size for driving. Two private helpers compute Wi-Fi overlap and the
 * angle between vectors.
 */
package com.taobao.scene.feature.motion.impl;

import com.taobao.collection.dto.PosRecord;
import com.taobao.scene.utils.GeoUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class Utils {

    /**
     * 判断是否处于，晃动状态
     * @param data
     * @return
     */
    public static boolean isShakeByAcc( List<float[]> data){
        int c= data.size();
        if(c==0){
            return false;
        }
        // Pairs whose change on any axis exceeds 0.2 are counted, but the percentage divides by
        // all c samples; e.g. 10 samples with 5 such pairs gives 50, which is above 40.
        int sc=0;
        for(int i=1;i<c;i++){
            if(Math.abs(data.get(i)[0]-data.get(i-1)[0])>.2||
                    Math.abs(data.get(i)[1]-data.get(i-1)[1])>.2||
                    Math.abs(data.get(i)[2]-data.get(i-1)[2])>.2){
                sc++;
            }
        }
        return sc*100/c>40;
    }

    /**
     * 判断当前wifi 是否发生变化
     * @param data
     * @return
     */
    public static boolean isWifiChange( Set<String> cur,Map<Long, Set<String>> data){
        int c= data.size();
        if(c==0){
            return false;
        }
        int cc=0;
        for(Map.Entry<Long, Set<String>> en : data.entrySet()){
            if( computeWifiChange(cur,en.getValue())>50){
                cc++;
            }
        }

        // True when at most 60% of the history entries share over half of the current networks;
        // e.g. 3 of 5 gives 60, so true.
        return cc*100/c <=60 ;
    }

    private static int computeWifiChange(Set<String> cur, Set<String> last){
        int c=cur.size();
        int n=0;
        for(String k : cur){
            if( last.contains(k)){
                n++;
            }
        }
        // With no current networks, the overlap is 0 against a non-empty set and 100 when both are
        // empty.
        if( c==0 && last.size()>0 ){
            return 0;
        }
        if( c==0 && last.size()==0 ) {
            return 100;
        }
        return n*100/c;
    }

    /**
     * 根据首尾位置的移动速度判断移动状态：0 静止或慢速，1 中速，2 高速
     * @param pr
     * @return
     */
    public static int posCharge(PosRecord pr){
        PosRecord.Position first = pr.getFirst();
        PosRecord.Position last = pr.getLast();
        if( first==null ||last==null
                ||
                ((last.getTime()-first.getTime())<60*1000)
                ) {
            return 0;
        }
        double dis=GeoUtils.DistanceOfTwoPoints(first.getLng(),first.getLat(),
                last.getLng(),last.getLat(), GeoUtils.GaussSphere.WGS84);
        // Integer division truncates to whole minutes, so a 90-second span counts as 1 minute;
        // spans under a minute already returned 0 above.
        long time=(last.getTime()-first.getTime())/(60*1000);
        double speed=dis/time;
        return (speed < 10) ? 0 :
                (((speed < 80) & (speed >= 10) ) ? 1 : 2);
    }


    /**
     * 判断是不是处于走步状态
     * @param data
     * @return
     */
    public static boolean isWalk(List<float[]> data){
        int c= data.size();
        float WALKING_THRESHOLD = 20;
        int steps=0;
        for(int i=1;i<c;i++){
            if (calculateAngle(data.get(i),data.get(i-1)) >= WALKING_THRESHOLD){
                steps++;
            }
        }
        // This compares an absolute count of turns of 20 degrees or more, so the result depends on
        // how many samples the list holds.
        return steps>40;
    }

    /**
     * 判断是否处于驾车移动状态
     * @param r
     * @return
     */
    public static boolean isDrive(Set<Long> r){
        return r.size()>3;
    }

    private static int calculateAngle( float[] newPoints,float[] oldPoints){
        float vectorProduct=0;
        float newMold=0;
        float oldMold=0;
        for (int i=0; i<3; i++) {
            vectorProduct += newPoints[i]*oldPoints[i];
            newMold += newPoints[i]*newPoints[i];
            oldMold += oldPoints[i]*oldPoints[i];
        }
        newMold = (float)Math.sqrt(newMold);
        oldMold = (float)Math.sqrt(oldMold);
        float cosineAngle = vectorProduct/(newMold*oldMold);
        float fangle = (float)Math.toDegrees(Math.acos(cosineAngle));
        // The int cast truncates the degrees; a zero-length vector makes the cosine NaN, which
        // casts to 0.
        return (int) fangle;
    }

}

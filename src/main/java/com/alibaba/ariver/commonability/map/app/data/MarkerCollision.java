package com.alibaba.ariver.commonability.map.app.data;

/**
 * The page's marker collision setting: markers closer than collisionDistance (dp) collide.
 */
public class MarkerCollision {
    public double collisionDistance;
}

/**
 * Stand-in for the AMap search SDK's RouteBusWalkItem: the walking part of a bus trip's leg (no route server
 * answers here, so the search never makes one; its fields are protected for a subclass to fill).
 */
package com.amap.api.services.route;

public class RouteBusWalkItem extends WalkPath {
}

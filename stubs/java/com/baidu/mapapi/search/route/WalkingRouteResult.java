// Stand-in for Baidu's search SDK class WalkingRouteResult: never produced here.
package com.baidu.mapapi.search.route;

public class WalkingRouteResult {
}

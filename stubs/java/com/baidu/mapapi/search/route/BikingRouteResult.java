// Stand-in for Baidu's search SDK class BikingRouteResult: never produced here.
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}

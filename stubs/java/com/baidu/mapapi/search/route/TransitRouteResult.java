// Stand-in for Baidu's search SDK class TransitRouteResult: never produced here.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}

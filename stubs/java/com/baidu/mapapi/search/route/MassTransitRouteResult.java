// Stand-in for Baidu's search SDK class MassTransitRouteResult: never produced here.
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult {
}

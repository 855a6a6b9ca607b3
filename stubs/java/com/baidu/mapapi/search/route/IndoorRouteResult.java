// Stand-in for Baidu's search SDK class IndoorRouteResult: never produced here.
package com.baidu.mapapi.search.route;

public class IndoorRouteResult {
}

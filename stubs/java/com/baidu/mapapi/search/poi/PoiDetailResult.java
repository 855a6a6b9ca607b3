// Stand-in for Baidu's search SDK class PoiDetailResult: never produced here.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}

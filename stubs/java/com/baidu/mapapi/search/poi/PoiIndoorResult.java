// Stand-in for Baidu's search SDK class PoiIndoorResult: never produced here.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}

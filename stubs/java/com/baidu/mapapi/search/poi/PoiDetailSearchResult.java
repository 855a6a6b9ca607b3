// Stand-in for Baidu's search SDK class PoiDetailSearchResult: never produced here.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}

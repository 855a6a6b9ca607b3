// Stand-in for Baidu's map SDK enum CoordType.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}

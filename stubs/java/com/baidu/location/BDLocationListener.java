// Stand-in for Baidu's location SDK interface BDLocationListener.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}

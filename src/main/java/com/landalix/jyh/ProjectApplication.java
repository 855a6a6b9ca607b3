/*
 * Initializes the UMConfigure analytics SDK and the Baidu map SDK, set to BD09LL coordinates, when
 * the process starts. It then publishes itself through the static instance field, which stays null
 * until onCreate runs.
 */
package com.landalix.jyh;

import android.app.Application;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.commonsdk.UMConfigure;

public class ProjectApplication extends Application {
    public static ProjectApplication instance;


    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        // 在使用 SDK 各组件之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(this);
        //设置百度地图使用的坐标类型
        SDKInitializer.setCoordType(CoordType.BD09LL);
        instance=this;

    }

}

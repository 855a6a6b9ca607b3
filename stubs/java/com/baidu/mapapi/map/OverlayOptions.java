// Stand-in for Baidu's map SDK class OverlayOptions: describes an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}

// Stand-in for Baidu's location SDK class BDLocation: one location fix.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final Address address;

    BDLocation(double latitude, double longitude, float radius, float direction, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Accuracy in metres.
     */
    public float getRadius() {
        return radius;
    }

    /**
     * Heading in degrees clockwise from north.
     */
    public float getDirection() {
        return direction;
    }

    public Address getAddress() {
        return address;
    }
}

package com.brinetec.android.plugin.location;

/**
 * One position, in degrees.
 */
final class LocationData {
    double latitude;
    double longitude;
}

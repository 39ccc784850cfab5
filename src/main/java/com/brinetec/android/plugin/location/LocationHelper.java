/*
 * Gets a device location fix and stores its latitude and longitude as strings in shared
 * preferences through PreferenceUtils. The constructor puts the application context in a static
 * field, which the static saveLocation needs, so a helper must be built before any save.
 * startUpdates registers a LocationReceiver for each enabled provider, and stopUpdates removes
 * both, so the first fix from either provider ends all updates. loadLastKnownLocation polls the
 * cached fix instead and does not save it once hasLocated is set.
 */
package com.brinetec.android.plugin.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.brinetec.android.plugin.config.AppConfig;

public final class LocationHelper {
    private static Context context;
    Handler handler;
    Looper looper;
    private LocationReceiver gpsListener;
    private LocationReceiver networkListener;
    LocationThread locatingThread;
    int attempts;
    boolean hasLocated;
    LocationManager locationManager;
    static LocationData locationData;

    public LocationHelper(Context context, Handler handler) {
        LocationHelper.context = context.getApplicationContext();
        this.handler = handler;
        locationManager  = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
    }
    
    public static void saveLocation(LocationData location) {
        PreferenceUtils.put(context, AppConfig.getPrefsName(), "brinetecLat", new StringBuilder(String.valueOf(location.latitude)).toString());
        PreferenceUtils.put(context, AppConfig.getPrefsName(), "brinetecLon", new StringBuilder(String.valueOf(location.longitude)).toString());
    }

    // Polls the last known location of the best provider and saves it unless a fix already arrived
    static void loadLastKnownLocation(LocationHelper helper) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // The true flag limits the choice to enabled providers; a null result means none matched,
        // and GPS is then the fallback.
        String bestProvider = helper.locationManager.getBestProvider(criteria, true);
        if (bestProvider == null) {
            bestProvider = LocationManager.GPS_PROVIDER;
        }
        // When GPS is enabled it replaces whatever provider the criteria picked.
        if (bestProvider != null && helper.isGpsEnabled()) {
            bestProvider = LocationManager.GPS_PROVIDER;
        }
        Location location = null;
        // Polls up to 1000 times with 10 ms sleeps, so roughly 10 seconds at most. attempts is a
        // field that is not reset here, so it keeps counting across calls, and once it reaches
        // 1000 no further polls happen.
        while (location == null && helper.attempts < 1000) {
            location = helper.locationManager.getLastKnownLocation(bestProvider);
            helper.attempts++;
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // hasLocated is set by LocationReceiver after it handles a live fix, so a cached fix is
        // not saved once that has happened.
        if (location != null && !helper.hasLocated) {
            locationData = new LocationData();
            locationData.longitude = location.getLongitude();
            locationData.latitude = location.getLatitude();
            saveLocation(locationData);
        }
    }
    
    final boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
    
    public final void startUpdates() {
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            networkListener = new LocationReceiver(this, (byte)0);
            // Updates come no more often than every 1000 ms or 1 metre and are delivered on
            // looper. looper must be set before this call, because LocationReceiver calls quit on
            // it.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, networkListener, this.looper);
        }
        if (isGpsEnabled()) {
            gpsListener = new LocationReceiver(this, (byte)0);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, gpsListener, this.looper);
        }
    }
    
    public final void stopUpdates() {
        // Each listener is nulled after removal, so a second call does nothing.
        if (this.gpsListener != null) {
            this.locationManager.removeUpdates(this.gpsListener);
            this.gpsListener = null;
        }
        if (this.networkListener != null) {
            this.locationManager.removeUpdates(this.networkListener);
            this.networkListener = null;
        }
    }
    
    public final void startLocating() {
        if (this.locatingThread != null) {
            this.locatingThread = null;
        }
        // LocationReceiver synchronizes on the thread held here when a fix arrives, so it always
        // uses the newest one. A timeout task is started on its own thread alongside it.
        this.locatingThread = new LocationThread(this, (byte)0);
        this.locatingThread.start();
        new Thread(new LocationTimeoutTask(this)).start();
    }

}

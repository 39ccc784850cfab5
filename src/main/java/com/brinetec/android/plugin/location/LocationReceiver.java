/*
 * Receives location updates for a LocationHelper. The first fix stops all of the helper's updates,
 * is saved, and is reported to the helper's handler as a JSON message with what set to 0.
 */
package com.brinetec.android.plugin.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class LocationReceiver implements LocationListener {
    final LocationHelper owner;
    
    private LocationReceiver(LocationHelper owner) {
        this.owner = owner;
    }
    LocationReceiver(LocationHelper owner, byte b) {
        this(owner);
    }
    @Override
    public final void onLocationChanged(Location location) {
    	// Updates are removed before anything else, so no more fixes are requested after this one.
    	this.owner.stopUpdates();
    	try {  
	        // The locating thread's monitor must be held for the notify call below. A null thread
	        // throws here and leads to the error reply.
	        synchronized (this.owner.locatingThread) {
	            double lat = location.getLatitude();
	            double lon = location.getLongitude();  
	            LocationHelper.locationData = new LocationData();
	            LocationHelper.locationData.latitude = lat;
	            LocationHelper.locationData.longitude = lon;
	            LocationHelper.saveLocation(LocationHelper.locationData);
	            JSONObject json = new JSONObject();
	    		json.put("errCode", 0);
	    		json.put("errMsg", "");
	    		json.put("lng", lon);
	    		json.put("lat", lat);
	            Message msg = new Message();
	            msg.obj = json;
	            msg.what = 0;
	    		if(this.owner.handler != null) {
	    			this.owner.handler.sendMessage(msg);
	    		}
	    		// Ends the helper's looper, wakes the locating thread and sets hasLocated, so
	    		// loadLastKnownLocation skips saving.
	    		this.owner.looper.quit();
	            this.owner.locatingThread.notify();
	            this.owner.hasLocated = true;
	        }
    	} catch (Exception e) {
    		// Any failure sends errCode 1 with zero coordinates and leaves hasLocated false. If
    		// the failure comes after the success message, for example from a null looper, the
    		// handler receives both messages.
    		JSONObject json = new JSONObject();
    		try {
	    		json.put("errCode", 1);
	    		json.put("errMsg", "定位出错");
	    		json.put("lng", 0);
	    		json.put("lat", 0);
	    		json.put("adress", "''");
    		} catch (JSONException e1) {
    			e1.printStackTrace();
    		}
            Message msg = new Message();
            msg.obj = json;
            msg.what = 0;
    		if(this.owner.handler != null) {
    			this.owner.handler.sendMessage(msg);
    		}
    		e.printStackTrace();
    	}
    }
    @Override
    public final void onStatusChanged(String provider, int status, Bundle param) {
    }
    @Override
    public final void onProviderEnabled(String provider) {
    }
    @Override
    public final void onProviderDisabled(String provider) { 
    }
}

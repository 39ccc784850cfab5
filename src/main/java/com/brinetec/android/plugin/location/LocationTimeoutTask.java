package com.brinetec.android.plugin.location;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs beside the locating thread: first saves the last known location (unless a fix came
 * already), then waits for LocationReceiver's notify on the locating thread. When no fix has come
 * within TIMEOUT_MS, it stops the updates, quits the locating looper and hands the handler a
 * timeout result in the receiver's form.
 */
final class LocationTimeoutTask implements Runnable {
    private static final long TIMEOUT_MS = 5000;
    final LocationHelper owner;

    LocationTimeoutTask(LocationHelper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LocationHelper.loadLastKnownLocation(owner);
        LocationThread thread = owner.locatingThread;
        synchronized (thread) {
            if (!owner.hasLocated) {
                try {
                    thread.wait(TIMEOUT_MS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (owner.hasLocated) {
                return;
            }
        }
        owner.stopUpdates();
        if (owner.looper != null) {
            owner.looper.quit();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("errCode", 2);
            json.put("errMsg", "定位超时");
            json.put("lng", 0);
            json.put("lat", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.obj = json;
        msg.what = 0;
        if (owner.handler != null) {
            owner.handler.sendMessage(msg);
        }
    }
}

package com.brinetec.android.plugin.location;

import android.os.Looper;

/**
 * The thread the location updates are delivered on: it makes its own looper, hands it to the
 * helper, asks for updates and loops until a fix (LocationReceiver) or the timeout
 * (LocationTimeoutTask) quits the looper.
 */
final class LocationThread extends Thread {
    final LocationHelper owner;

    private LocationThread(LocationHelper owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    LocationThread(LocationHelper owner, byte b) {
        this(owner);
    }

    @Override
    public void run() {
        Looper.prepare();
        owner.looper = Looper.myLooper();
        owner.startUpdates();
        Looper.loop();
    }
}

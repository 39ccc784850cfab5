package com.welvavan.lenongzhijia.legacya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brinetec.android.plugin.config.AppConfig;
import com.brinetec.android.plugin.location.LocationHelper;
import com.welvavan.lenongzhijia.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

/** The card plugin's location helper, driven through Robolectric's location manager. */
public class LocationHelperTest extends AppTest {

    private final List<JSONObject> results = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            results.add((JSONObject) msg.obj);
        }
    };

    private static Location at(String provider, double lat, double lng) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private JSONObject awaitResult(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return results.isEmpty() ? null : results.get(0);
    }

    private SharedPreferences prefs() {
        return phone.app.getSharedPreferences(AppConfig.getPrefsName(), Context.MODE_PRIVATE);
    }

    @Test
    public void reportsTheFixTheDeviceDelivers() throws Exception {
        LocationManager lm = (LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager slm = shadowOf(lm);
        slm.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 30.0, 120.0));
        new LocationHelper(phone.app, handler).startLocating();
        // the cached position is saved first (latitude, then longitude)
        long end = System.currentTimeMillis() + 3000;
        while (!"120.0".equals(prefs().getString("brinetecLon", null)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("30.0", prefs().getString("brinetecLat", null));

        Thread.sleep(300); // the locating thread has asked for updates
        slm.simulateLocation(at(LocationManager.GPS_PROVIDER, 31.25, 121.5));
        JSONObject r = awaitResult(3000);
        assertNotNull(r);
        assertEquals(0, r.getInt("errCode"));
        assertEquals(31.25, r.getDouble("lat"), 1e-9);
        assertEquals(121.5, r.getDouble("lng"), 1e-9);
        assertEquals("31.25", prefs().getString("brinetecLat", null));
        assertEquals("121.5", prefs().getString("brinetecLon", null));
    }

    @Test
    public void timesOutWhenNoFixComes() throws Exception {
        LocationManager lm = (LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 30.0, 120.0));
        new LocationHelper(phone.app, handler).startLocating();
        JSONObject r = awaitResult(8000);
        assertNotNull(r);
        assertEquals(2, r.getInt("errCode"));
        assertEquals("定位超时", r.getString("errMsg"));
        assertEquals("30.0", prefs().getString("brinetecLat", null));
    }
}

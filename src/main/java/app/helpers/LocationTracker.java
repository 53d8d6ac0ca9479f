/*
 * Reads the device position from the network provider, or from GPS when only GPS is enabled, and
 * caches it in latitude, longitude and lastLocation. The constructor starts the request right away
 * using the given Context and seeds the cache from the last known location. The first update that
 * reaches onLocationChanged refreshes the cache and unregisters the listener. Until some location
 * is stored, the getters return 0.0.
 */
package app.helpers;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

public final class LocationTracker
        extends Service
        implements LocationListener
{
    public final Context context;

    /**
     * Copied from the provider state in startLocationUpdates; it does not mean a GPS fix was
     * obtained.
     */
    public boolean gpsEnabled;

    /**
     * True when either provider is enabled, even if permission is missing and no location was
     * requested. It is reset to false only when startLocationUpdates throws.
     */
    public boolean anyProviderEnabled;

    public Location lastLocation;

    public LocationManager locationManager;
    public double latitude,longitude;
    /**
     * The object is built directly with a Context rather than started by the system, so the
     * Context passed in is the one used for system services and permission checks.
     */
    public LocationTracker(Context c){
        super();
        this.gpsEnabled = false;
        this.anyProviderEnabled = false;
        this.context = c;

        this.startLocationUpdates();
    }
    /**
     * Binding is not supported; returning null means no client can bind.
     */
    @Override
    @Nullable
    public final IBinder onBind(Intent p0) {
        return null;
    }
    public final void startLocationUpdates(){
        try{
            this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            this.gpsEnabled = this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            boolean canGetLocation = this.gpsEnabled || isNetworkEnabled ;
            if(canGetLocation){
                this.anyProviderEnabled = true;
                // The network provider is preferred whenever it is enabled; GPS is used only when
                // the network provider is off.
                if(isNetworkEnabled){
                    // These flags are true when the permission is not granted. The method returns
                    // without requesting updates only when both fine and coarse location are
                    // denied.
                    boolean fineLocation = ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
                    boolean coarseLocation =  ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION)  !=  PackageManager.PERMISSION_GRANTED;
                    if(fineLocation && coarseLocation){
                        return;
                    }
                    // Asks for updates at most every 2000 ms or 10 m, delivered on the main
                    // looper, so onLocationChanged runs on the UI thread.
                    this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,2000,10, this, Looper.getMainLooper());
                    if(this.locationManager != null){
                        // The last known location supplies a value immediately, possibly stale or
                        // null, before the first update arrives.
                        this.lastLocation = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if(this.lastLocation != null){
                            this.latitude = this.lastLocation.getLatitude();
                            this.longitude = this.lastLocation.getLongitude();
                        }
                    }
                }else{
                    if(this.gpsEnabled){
                        // On a repeated call, GPS updates are requested only while no location is
                        // cached yet.
                        if(this.lastLocation == null){
                            this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,2000,10, this, Looper.getMainLooper());
                            if(this.locationManager != null) {
                                this.lastLocation = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (this.lastLocation != null) {
                                    this.latitude = this.lastLocation.getLatitude();
                                    this.longitude = this.lastLocation.getLongitude();
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception exception){
            // Any failure, such as a SecurityException when permission is missing, marks location
            // as unavailable.
            this.anyProviderEnabled = false;
            exception.printStackTrace();
        }
    }
    @Override
    public final void onLocationChanged(Location location) {
        this.lastLocation = location;
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        if(this.locationManager != null){
            // Removing updates after the first location makes tracking one-shot; calling
            // startLocationUpdates again registers the listener anew.
            this.locationManager.removeUpdates(this);
        }
    }
    @Override
    public final void onStatusChanged(String s, int i, Bundle bundle) {

    }
    @Override
    public final  void onProviderEnabled(@NonNull String provider) {
    }
    @Override
    public final void onProviderDisabled(String provider) {
    }

    /**
     * Reports provider availability only, not whether a location was obtained.
     */
    public boolean isAnyProviderEnabled() {
        return anyProviderEnabled;
    }

    /**
     * Stays 0.0 until a last-known or updated location has been stored; the same holds for
     * getLongitude.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

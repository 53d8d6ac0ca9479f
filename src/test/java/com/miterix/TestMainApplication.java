package com.miterix;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidkeystore.AndroidKeyStoreProvider;

import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app under Robolectric: SoLoader gets no native library folder there, so it runs in test
 * mode, the device's keystore is the stand-in from stubs/, the device is on Wi-Fi and, as a
 * phone's, BitmapFactory decodes bytes that are no image to null; then the app's own onCreate runs.
 */
public class TestMainApplication extends MainApplication {

  @Override
  public void onCreate() {
    SoLoader.setInTestMode();
    AndroidKeyStoreProvider.install();
    ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
    NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
    shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    ShadowBitmapFactory.setAllowInvalidImageData(false);
    super.onCreate();
  }
}

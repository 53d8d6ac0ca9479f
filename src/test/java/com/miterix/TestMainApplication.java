package com.miterix;

import androidkeystore.AndroidKeyStoreProvider;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: SoLoader gets no native library folder there, so it runs in test
 * mode, and the device's keystore is the stand-in from stubs/; then the app's own onCreate runs.
 */
public class TestMainApplication extends MainApplication {

  @Override
  public void onCreate() {
    SoLoader.setInTestMode();
    AndroidKeyStoreProvider.install();
    super.onCreate();
  }
}

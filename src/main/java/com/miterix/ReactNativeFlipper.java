package com.miterix;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

/**
 * No-op stand-in for the Flipper initializer.
 */
public class ReactNativeFlipper {
  
  /**
   * Does nothing.
   *
   * @param context Application context
   * @param reactInstanceManager React Native instance manager
   */
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}

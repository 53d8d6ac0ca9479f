/*
 * Exposes OpenSettingsModule to React Native: the package supplies one native module and no view
 * managers.
 */
package com.miterix.packages;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.miterix.modules.OpenSettingsModule;

import java.util.Collections;
import java.util.List;

public class OpenSettingsPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Each call makes a new module bound to the given context, and singletonList makes the
    // returned list immutable.
    return Collections.singletonList(new OpenSettingsModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}

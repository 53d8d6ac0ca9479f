package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;

/**
 * The list that React Native's autolinking generates for the app. No library with native code is
 * linked, so it holds React Native's main package only.
 */
public class PackageList {

  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    ArrayList<ReactPackage> packages = new ArrayList<>();
    packages.add(new MainReactPackage());
    return packages;
  }
}

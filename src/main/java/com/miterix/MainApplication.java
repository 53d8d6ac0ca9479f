/*
 * Supplies the React Native host: the autolinked packages plus ten modules added by hand, with
 * JavaScript entry "index", developer support and the new architecture off, and Hermes on.
 * onCreate initializes SoLoader before any native library is needed, then calls
 * ReactNativeFlipper.initializeFlipper, whose body is empty.
 */
package com.miterix;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.facebook.soloader.SoLoader;
import com.miterix.packages.AppInfoPackage;
import com.miterix.packages.BrandingPackage;
import com.miterix.packages.GetIdentitiesPackage;
import com.miterix.packages.OCRPackage;
import com.miterix.packages.OTPPackage;
import com.miterix.packages.OpenSettingsPackage;
import com.miterix.packages.PushNotificationPackage;
import com.miterix.packages.QRCodePackage;
import com.miterix.packages.SignInPackage;
import com.miterix.packages.WorkFlowPackage;

import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  /**
   * One host per process; ReactActivity instances such as MainActivity get their
   * ReactInstanceManager from it through getReactNativeHost.
   */
  private final ReactNativeHost mReactNativeHost =
    new DefaultReactNativeHost(this) {
      @Override
      public boolean getUseDeveloperSupport() {
        // False means the JavaScript bundle is loaded from the packaged assets, not from a
        // development server.
        return false;
      }

      @Override
      public List<ReactPackage> getPackages() {
        @SuppressWarnings("UnnecessaryLocalVariable")
        List<ReactPackage> packages = new PackageList(this).getPackages();
        // Packages that cannot be autolinked are added manually here
        packages.add(new QRCodePackage());
        packages.add(new WorkFlowPackage());
        packages.add(new AppInfoPackage());
        packages.add(new OCRPackage());
        packages.add(new OTPPackage());
        packages.add(new BrandingPackage());
        packages.add(new GetIdentitiesPackage());
        packages.add(new OpenSettingsPackage());
        packages.add(new PushNotificationPackage());
        packages.add(new SignInPackage());

        return packages;
      }

      @Override
      public String getJSMainModuleName() {
        return "index";
      }

      @Override
      public boolean isNewArchEnabled() {
        return false;
      }

      @Override
      public Boolean isHermesEnabled() {
        return Boolean.TRUE;
      }
    };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // False disables native exopackage loading, so libraries are loaded from the installed APK.
    SoLoader.init(this, /* native exopackage */ false);

    ReactNativeFlipper.initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
  }
}

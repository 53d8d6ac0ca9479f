package com.miterix;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays the JavaScript side's RCTDeviceEventEmitter (no JS engine runs on the JVM): the instance
 * manager's current React context is one whose emitter records each event the app emits as
 * "event <name> <payload as JSON>", and prints it when {@link #print} is set.
 */
@Implements(ReactInstanceManager.class)
public class JsEvents {

  static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  public static final List<String> seen = new CopyOnWriteArrayList<>();
  public static boolean print;
  private static ReactApplicationContext context;

  /** The React context of the running application, which the modules get as well. */
  public static synchronized ReactApplicationContext context() {
    if (context == null || context.getBaseContext() != RuntimeEnvironment.getApplication()) {
      DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (name, data) -> record("event " + name + " " + GSON.toJson(data));
      context = new ReactApplicationContext(RuntimeEnvironment.getApplication()) {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
          return jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class ? (T) emitter : super.getJSModule(jsInterface);
        }

        // React Native's own modules (device info, UI manager, ...) run only with a JS engine.
        @Override
        public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
          return null;
        }
      };
    }
    return context;
  }

  /** Records what the JavaScript side gets (an event, a callback's arguments) and prints it when {@link #print} is set. */
  static void record(String line) {
    seen.add(line);
    if (print) {
      System.out.println(line);
    }
  }

  @Implementation
  protected ReactContext getCurrentReactContext() {
    return context();
  }
}

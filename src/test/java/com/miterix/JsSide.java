package com.miterix;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.TurboReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import walletserver.WalletServer;

/**
 * Plays the app's JavaScript side from a script (README, "Start"): starts the stand-in wallet
 * server, the app and MainActivity, then runs each line of the file named by -Djs.script. Not a
 * test of its own: surefire runs it only when named with -Dtest=JsSide.
 */
@RunWith(RobolectricTestRunner.class)
public class JsSide {

  private final HandlerThread nativeModulesThread = new HandlerThread("mqt_native_modules");
  private Map<String, NativeModule> modules;

  /** The modules that the packages of the app's ReactNativeHost create, by their JS names. */
  static Map<String, NativeModule> modules(ReactApplicationContext context) {
    Map<String, NativeModule> modules = new HashMap<>();
    ReactApplication app = (ReactApplication) RuntimeEnvironment.getApplication();
    for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
      // React Native's own packages hand out their modules lazily, by name, and none is called here.
      if (!(reactPackage instanceof TurboReactPackage)) {
        for (NativeModule module : reactPackage.createNativeModules(context)) {
          modules.put(module.getName(), module);
        }
      }
    }
    return modules;
  }

  @Test
  public void run() throws Exception {
    String script = Objects.requireNonNull(System.getProperty("js.script"), "-Djs.script=<file>");
    WalletServer server = new WalletServer();
    server.start();
    System.setProperty("walletserver.url", "http://127.0.0.1:" + server.getPort());
    nativeModulesThread.start();
    try {
      JsEvents.print = true;
      // the device's id, which a phone has and Robolectric leaves unset
      Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
      ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
      modules = modules(JsEvents.context());
      for (String line : Files.readAllLines(Paths.get(script))) {
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (words[0].isEmpty() || words[0].startsWith("#")) {
          continue;
        } else if (words[0].equals("wait")) {
          idle(Long.parseLong(rest.trim()));
        } else if (words[0].equals("intent")) {
          activity.newIntent(intent(new Intent(activity.get(), MainActivity.class), rest.split("\\s+")));
        } else if (words[0].equals("broadcast")) {
          String[] args = rest.split("\\s+");
          LocalBroadcastManager.getInstance(activity.get()).sendBroadcast(intent(new Intent(args[0]), args));
        } else {
          call(words[0], rest);
        }
        idle(0);
      }
    } finally {
      server.stop();
      nativeModulesThread.quit();
    }
  }

  /** Lets the main looper and the background work run for the given time; the user answers a fingerprint prompt. */
  private static void idle(long ms) throws InterruptedException {
    long end = System.currentTimeMillis() + ms;
    do {
      shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
      if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
      }
      Thread.sleep(10);
    } while (System.currentTimeMillis() < end);
  }

  /** A word that is a URI makes a VIEW intent of it; key=value words become extras. */
  private static Intent intent(Intent intent, String[] words) {
    for (String word : words) {
      int eq = word.indexOf('=');
      int colon = word.indexOf(':');
      if (colon >= 0 && (eq < 0 || colon < eq)) {
        intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(word));
      } else if (eq > 0) {
        String value = word.substring(eq + 1);
        if (value.equals("true") || value.equals("false")) {
          intent.putExtra(word.substring(0, eq), Boolean.parseBoolean(value));
        } else {
          intent.putExtra(word.substring(0, eq), value);
        }
      }
    }
    return intent;
  }

  /**
   * Calls Module.method on a native-modules thread, as the bridge does: the JSON arguments fill
   * the parameters in order, and each Callback parameter prints what the app passes it.
   */
  private void call(String name, String json) throws Exception {
    List<JsonElement> args = new ArrayList<>();
    JsonReader reader = new JsonReader(new StringReader(json));
    reader.setLenient(true);
    while (!json.isBlank() && reader.peek() != JsonToken.END_DOCUMENT) {
      args.add(JsonParser.parseReader(reader));
    }
    String[] parts = name.split("\\.");
    NativeModule module = Objects.requireNonNull(modules.get(parts[0]), "no module " + parts[0]);
    for (Method method : module.getClass().getMethods()) {
      Class<?>[] types = method.getParameterTypes();
      long callbacks = List.of(types).stream().filter(t -> t == Callback.class).count();
      if (method.isAnnotationPresent(ReactMethod.class) && method.getName().equals(parts[1])
          && types.length - callbacks == args.size()) {
        Object[] values = new Object[types.length];
        for (int i = 0, a = 0; i < types.length; i++) {
          values[i] = types[i] == Callback.class
              ? (Callback) result -> System.out.println("callback " + name + " " + JsEvents.GSON.toJson(result))
              : JsEvents.GSON.fromJson(args.get(a++), types[i]);
        }
        FutureTask<Void> done = new FutureTask<>(() -> {
          try {
            method.invoke(module, values);
          } catch (InvocationTargetException e) {
            System.out.println("error " + name + " " + e.getCause());
          } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
          }
        }, null);
        new Handler(nativeModulesThread.getLooper()).post(done);
        while (true) {
          try {
            done.get(10, TimeUnit.MILLISECONDS);
            return;
          } catch (TimeoutException e) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
          }
        }
      }
    }
    throw new IllegalArgumentException("no @ReactMethod " + name + " with " + args.size() + " arguments");
  }
}

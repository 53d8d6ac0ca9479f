package com.miterix;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.cardemulation.HostApduService;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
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
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DataTransportRadio;

import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.SimpleValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import mdlreader.MdlReader;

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
  private WalletServer server;
  private ActivityController<MainActivity> activity;
  private SSLSocketFactory systemTrust;
  /** The DeviceEngagement and handover of the last engagement: the last getDLQRcode QR code or the last tap. */
  private byte[] deviceEngagement;
  private DataItem handover;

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
    JsEvents.print = true;
    start(new WalletServer());
    try {
      for (String line : Files.readAllLines(Paths.get(script))) {
        line(line);
      }
    } finally {
      stop();
    }
  }

  /**
   * Starts the stand-in server, whose CA the device trusts as one in its trust store, gives the
   * device its id and starts MainActivity.
   */
  ActivityController<MainActivity> start(WalletServer server) throws Exception {
    this.server = server;
    server.start();
    System.setProperty("walletserver.url", "http://127.0.0.1:" + server.getPort());
    systemTrust = HttpsURLConnection.getDefaultSSLSocketFactory();
    HttpsURLConnection.setDefaultSSLSocketFactory(server.clientSslContext().getSocketFactory());
    nativeModulesThread.start();
    // the device's id, which a phone has and Robolectric leaves unset
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
    activity = Robolectric.buildActivity(MainActivity.class).setup();
    modules = modules(JsEvents.context());
    return activity;
  }

  void stop() {
    server.stop();
    nativeModulesThread.quit();
    HttpsURLConnection.setDefaultSSLSocketFactory(systemTrust);
  }

  /** Runs one line of a script. */
  void line(String line) throws Exception {
    String[] words = line.trim().split("\\s+", 2);
    String rest = words.length > 1 ? words[1] : "";
    if (words[0].isEmpty() || words[0].startsWith("#")) {
      return;
    } else if (words[0].equals("wait")) {
      idle(Long.parseLong(rest.trim()));
    } else if (words[0].equals("intent")) {
      activity.newIntent(intent(new Intent(activity.get(), MainActivity.class), rest.split("\\s+")));
    } else if (words[0].equals("nfc")) {
      // as the system's NFC dispatch does: an ISO-DEP tag, whose chip is Robolectric's IsoDep
      Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
      activity.newIntent(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).setClass(activity.get(), MainActivity.class)
          .putExtra(NfcAdapter.EXTRA_TAG, tag));
    } else if (words[0].equals("tap")) {
      tap(rest);
    } else if (words[0].equals("reader")) {
      reader(List.of(rest.trim().split("\\s+")));
    } else if (words[0].equals("broadcast")) {
      String[] args = rest.split("\\s+");
      LocalBroadcastManager.getInstance(activity.get()).sendBroadcast(intent(new Intent(args[0]), args));
    } else {
      call(words[0], rest);
    }
    idle(0);
  }

  /**
   * A reader's tap: prints "apdu <command> <response>" for each command APDU, in hex. The Handover
   * Select it read last (and the Handover Request it wrote) become the engagement of a later "reader".
   */
  private void tap(String apdus) throws Exception {
    List<String> commands = List.of(apdus.trim().split("\\s+"));
    List<String> responses = readerTap(commands);
    byte[] file = new byte[0];
    byte[] select = null;
    byte[] request = null;
    for (int i = 0; i < responses.size(); i++) {
      System.out.println("apdu " + commands.get(i) + " " + responses.get(i));
      byte[] command = HexFormat.of().parseHex(commands.get(i));
      byte[] response = HexFormat.of().parseHex(responses.get(i));
      boolean read = command[1] == (byte) 0xB0;
      if (!responses.get(i).endsWith("9000") || (!read && command[1] != (byte) 0xD6)) {
        continue;
      }
      // the NDEF file as the reader sees it: NLEN, then the message
      byte[] data = read ? Arrays.copyOf(response, response.length - 2) : Arrays.copyOfRange(command, 5, 5 + (command[4] & 0xFF));
      int offset = (command[2] & 0xFF) << 8 | command[3] & 0xFF;
      file = Arrays.copyOf(file, Math.max(file.length, offset + data.length));
      System.arraycopy(data, 0, file, offset, data.length);
      int length = file.length < 2 ? 0 : (file[0] & 0xFF) << 8 | file[1] & 0xFF;
      try {
        byte[] message = Arrays.copyOfRange(file, 2, 2 + length);
        String type = new String(new NdefMessage(message).getRecords()[0].getType(), StandardCharsets.US_ASCII);
        if (read && type.equals("Hs")) {
          select = message;
        } else if (!read && type.equals("Hr")) {
          request = message;
        }
      } catch (FormatException | RuntimeException e) {
        // not yet a whole NDEF message
      }
    }
    if (select != null) {
      for (NdefRecord record : new NdefMessage(select).getRecords()) {
        if (new String(record.getType(), StandardCharsets.US_ASCII).equals("iso.org:18013:deviceengagement")) {
          deviceEngagement = record.getPayload();
        }
      }
      handover = new Array().add(new ByteString(select)).add(request == null ? SimpleValue.NULL : new ByteString(request));
    }
  }

  /**
   * A reader (mdlreader.MdlReader) connects to the radio transport that the last engagement left
   * waiting and asks these elements of the mDL namespace; prints "reader <message>" for each
   * message the app sends back.
   */
  private void reader(List<String> elements) throws Exception {
    DataTransportRadio transport = DataTransportRadio.lastWaiting();
    if (transport == null || deviceEngagement == null) {
      System.out.println("reader no engagement is waiting for a reader");
      return;
    }
    MdlReader reader = new MdlReader();
    transport.connectReader(message -> {
      try {
        System.out.println("reader " + reader.read(message));
      } catch (GeneralSecurityException e) {
        System.out.println("reader " + e);
      }
    });
    transport.receive(reader.sessionEstablishment(deviceEngagement, handover, elements));
  }

  /**
   * A reader's tap as the system plays it to host card emulation: the service that the manifest
   * declares (BIND_NFC_SERVICE, an aid-filter in its apdu-service meta-data) for the AID of the
   * first command, a SELECT, is created and bound and gets each command APDU; then the link is
   * lost. The responses, in hex; only 6A82 when no service declares the AID.
   */
  public static List<String> readerTap(List<String> apdus) throws Exception {
    PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
    byte[] select = HexFormat.of().parseHex(apdus.get(0));
    String aid = HexFormat.of().formatHex(select, 5, 5 + select[4]);
    for (ResolveInfo info : pm.queryIntentServices(new Intent(HostApduService.SERVICE_INTERFACE), PackageManager.GET_META_DATA)) {
      XmlResourceParser xml = info.serviceInfo.loadXmlMetaData(pm, HostApduService.SERVICE_META_DATA);
      boolean declared = false;
      while (xml != null && xml.next() != XmlPullParser.END_DOCUMENT) {
        declared |= "aid-filter".equals(xml.getName())
            && aid.equalsIgnoreCase(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name"));
      }
      if (declared && Manifest.permission.BIND_NFC_SERVICE.equals(info.serviceInfo.permission)) {
        HostApduService service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(HostApduService.class),
            new Intent(HostApduService.SERVICE_INTERFACE)).create().bind().get();
        List<String> responses = new ArrayList<>();
        for (String apdu : apdus) {
          responses.add(HexFormat.of().withUpperCase().formatHex(service.processCommandApdu(HexFormat.of().parseHex(apdu), null)));
        }
        service.onDeactivated(HostApduService.DEACTIVATION_LINK_LOSS);
        return responses;
      }
    }
    // no service declares the AID: the system answers the SELECT itself (file or application not found)
    return List.of("6A82");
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
              ? (Callback) result -> {
                JsEvents.record("callback " + name + " " + JsEvents.GSON.toJson(result));
                JsonElement data = name.equals("GetIdentitiesModule.getDLQRcode") ? JsonParser.parseString((String) result[0])
                    .getAsJsonObject().get("data") : null;
                if (data != null && data.isJsonPrimitive() && data.getAsString().startsWith("mdoc:")) {
                  deviceEngagement = Base64.getUrlDecoder().decode(data.getAsString().substring("mdoc:".length()));
                  handover = SimpleValue.NULL;
                }
              }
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

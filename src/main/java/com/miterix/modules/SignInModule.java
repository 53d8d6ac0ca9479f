/*
 * Registers a React Native module whose one method calls back with the module's own name,
 * "SignInModule", so JavaScript receives that string.
 */
package com.miterix.modules;

import android.content.Context;
import android.os.StrictMode;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SignInModule extends ReactContextBaseJavaModule {
    private Context context;

    public SignInModule(ReactApplicationContext reactContext){
        super(reactContext);
        
        // Replaces the calling thread's StrictMode policy with one that permits everything, so
        // disk and network work on that thread goes unflagged; the change applies to the whole
        // thread, not just to this module.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        this.context = reactContext;
    }

    @Override
    public String getName() { return "SignInModule";}

    @ReactMethod
    public void callSignInService(Callback callback){
        callback.invoke(getName());
    }
}

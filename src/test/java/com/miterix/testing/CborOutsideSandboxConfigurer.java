package com.miterix.testing;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * android-all carries an older co.nstant.in cbor (DataItem.setTag(int) only), which the sandbox
 * would load in place of the app's cbor 0.9; the app's classes call setTag(long). Leaving the
 * package to the test class path gives the app the cbor it was built against. Registered in
 * META-INF/services, so every Robolectric test uses it.
 */
public class CborOutsideSandboxConfigurer extends AndroidConfigurer {
    public CborOutsideSandboxConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.doNotAcquirePackage("co.nstant.in.cbor");
    }
}

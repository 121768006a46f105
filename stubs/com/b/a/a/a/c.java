// Stand-in for the billing service's processor: no store is reachable here, so every purchase
// answers unpaid unless a test's own call sets sells.
package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;

public class c {
    public interface b {
        void f_();

        void b();

        void a(String productId, g details);

        void a(int errorCode, Throwable error);
    }

    /** Nothing in the app sets this; only a test's own call does. */
    public static boolean sells;
    private final b handler;
    private boolean initialised;

    private c(b handler) {
        this.handler = handler;
    }

    /** Whether the billing service is there. */
    public static boolean a(Context context) {
        return true;
    }

    public static c a(Context context, String licenseKey, b handler) {
        return new c(handler);
    }

    public void c() {
        initialised = true;
        handler.f_();
    }

    public boolean f() {
        return initialised;
    }

    public void a(Activity activity, String productId) {
        if (sells) {
            handler.a(productId, new g());
        } else {
            handler.a(1, null);
        }
    }
}

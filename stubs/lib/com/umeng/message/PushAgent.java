// Stand-in for the Umeng push service's SDK (a remote service not to be had here): registration
// always fails, as there is no push service to register with.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("No push service", "stand-in");
    }

    public void onAppStart() {
    }
}

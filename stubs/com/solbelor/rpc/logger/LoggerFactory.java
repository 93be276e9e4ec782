// Stand-in for the publisher's game-box RPC client (com.solbelor.rpc): its logger, writing to android.util.Log.
package com.solbelor.rpc.logger;

import android.util.Log;

public class LoggerFactory {
    public static final LoggerFactory logger = new LoggerFactory();

    public void error(Class<?> cls, String message, String detail) {
        Log.e(cls.getSimpleName(), message + ": " + detail);
    }
}

// Stand-in for com.logentries.logger.AndroidLogger (com.logentries:logentries-android, not served):
// instead of sending lines to the log service it writes them to android.util.Log.
package com.logentries.logger;

import android.content.Context;
import android.util.Log;

public class AndroidLogger {
    private static final String TAG = "Logentries";

    private AndroidLogger() {
    }

    /** The connection settings (HTTP/SSL/data hub, token, host name) have no use here. */
    public static synchronized AndroidLogger createInstance(Context context, boolean useHttpPost, boolean useSsl,
                                                            boolean isUsingDataHub, String dataHubAddress, int dataHubPort,
                                                            String token, boolean logHostName) {
        return new AndroidLogger();
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}

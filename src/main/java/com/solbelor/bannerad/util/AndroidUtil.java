/*
 * Reads device identifiers from the telephony service and the system properties, turning nulls and
 * failures into empty strings. getAndroidUniqueID chains its sources: the IMEI first, then the
 * serial property read by reflection, then an id from Installation. It stops at the first
 * non-empty value.
 */
package com.solbelor.bannerad.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.solbelor.rpc.logger.LoggerFactory;

import java.lang.reflect.Method;

public class AndroidUtil {

    /**
     * Returns the subscriber id, or an empty string when it is null or the lookup throws, for
     * example without telephony or permission.
     */
    public static final String getIMSI(Context ctx) {
        String retVal = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            retVal = telephonyManager.getSubscriberId();
            if (retVal == null) {
                retVal = "";
            }
        } catch (Exception ex) {
            retVal = "";
        }

        return retVal;
    }

    public final static boolean isEmptyIMEI(Context ctx) {
        String imei = getIMEI(ctx);
        return StringUtil.isEmpty(imei);
    }

    /**
     * Returns a unique id for the device: the IMEI if available, otherwise the
     * serial number read from the system properties via reflection, otherwise
     * an id generated for this installation.
     */
    public final static String getAndroidUniqueID(Context ctx) {
        // try get imei
        String id = getIMEI(ctx);

        // use serial on system props
        if (StringUtil.isEmpty(id)) {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");

                // SystemProperties is not in the public SDK, so get(key, default) is looked up by
                // reflection. Invoking it with the Class object as receiver works because a static
                // method ignores the receiver.
                Method get = systemProperties.getMethod("get", String.class, String.class);
                id = (String) (get.invoke(systemProperties, "ro.serialno", ""));
                if (id == null) {
                    id = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Also reached when the reflection throws, since the catch leaves id as the empty IMEI
        // result.
        if (StringUtil.isEmpty(id)) {
            // generate installation id
            id = Installation.id(ctx);
        }

        return id;
    }

    protected static String getIMEI(Context ctx) {
        String retVal = "";

        try {
            TelephonyManager telephonyManager = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            retVal = telephonyManager.getDeviceId();
            if (retVal == null) {
                retVal = "";
            }
        } catch (Exception ex) {
            // Unlike getIMSI, a failure is logged, and retVal stays empty.
            LoggerFactory.logger.error(AndroidUtil.class, "getIMEI error", ex.getMessage());
        }

        return retVal;
    }
}

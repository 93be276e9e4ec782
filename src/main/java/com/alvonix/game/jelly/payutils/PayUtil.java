/*
 * Builds outgoing payment intents and reads returning ones. Item fields are joined with colons and
 * Base64-encoded into one extra. A returned item is checked against a token computed in a native
 * library. It also detects the separate payment app and offers to install it, either through the
 * market or from a bundled APK copied out of assets.
 */
package com.alvonix.game.jelly.payutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.alvonix.game.jelly.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class PayUtil
{

    public final static String PAY_ACTION = "com.solbelor.payment";
    public final static String PAY_ACTION_RETURN = "com.solbelor.payment.return";
    public final static String PARAM_CONTENT = "PARAM_CONTENT";
    public final static String PARAM_TYPE = "PARAM_TYPE";
    public final static String PARAM_RESULT = "PARAM_RESULT";
    public final static String PARAM_KEY = "PARAM_KEY";
    public final static String PARAM_TOKEN = "PARAM_TOKEN";
    public final static String PAY_ICON = "payment_icon.png";
    public final static String PAY_APK_NAME = "felpay.apk";
    public final static String PARAM_ENABLE_TYPE_ARRAY = "PARAM_ENABLE_TYPE_ARRAY";
    public final static int RESULT_SUCCESS = 1;
    public final static int RESULT_FAILED = 2;
    public final static int RESULT_CANCEL = 3;

    public final static String RECORD_ID = "RECORD_ID";

    public static Activity _activity;

    public static void setActivity(Activity act)
    {
        _activity = act;
    }

    public static Intent getPayIntent(PayItem item)
    {
        Intent i = new Intent();
        // Price and the other fields go only inside this encoded string; the type and enabled-type
        // array travel as separate extras.
        i.putExtra(PARAM_CONTENT, getEncodeContentParam(item));
        i.putExtra(PARAM_TYPE, item.payType);
        i.putExtra(PARAM_ENABLE_TYPE_ARRAY, item.activePayTypes);
        return i;
    }

    public static PayItem getPayItem(Intent intent) throws UnsupportedEncodingException
    {
        PayItem item = getDecodeItem(intent);
        // Without a type extra the item defaults to PayPal. The enabled-type array is null when
        // that extra is absent.
        item.payType = intent.getIntExtra(PayUtil.PARAM_TYPE, PayTypeUtil.TYPE_PAYPAL);
        item.activePayTypes = intent.getIntArrayExtra(PARAM_ENABLE_TYPE_ARRAY);

        return item;
    }

    public static boolean verifyToken(Intent intent)
    {
        boolean bool = false;
        String key = intent.getStringExtra(PARAM_KEY);
        String token = intent.getStringExtra(PARAM_TOKEN);
        try
        {
            // A missing or empty key or token fails verification without decoding the item.
            if (!Constant.isStringEmpty(token) && !Constant.isStringEmpty(key))
            {
                PayItem item = getPayItem(intent);
                // The token is recomputed from the decoded price, title, description and package
                // name, so a change to any of these makes the match fail.
                if (token.equals(encodeToken(item, key)))
                    bool = true;
            }
        }
        catch (UnsupportedEncodingException e)
        {
        	e.printStackTrace();
            bool = false;
        }
        return bool;
    }

    /**
     * Implemented in the native library loaded below; the price is passed as its Java string form,
     * for example 0.99f becomes "0.99".
     */
    protected native static String jniEncodeToken(String key, String price, String title, String desc, String PName);

    public static String encodeToken(PayItem item, String key)
    {
        return jniEncodeToken(key, "" + item.price, item.title, item.desc, item.packageName);
    }

    static
    {
        // Runs when the class is first initialized. If the library is absent, that initialization
        // fails and no PayUtil method can be used.
        System.loadLibrary("fXs1");
    }

    public static void sendPurchaseIntent(Context context, PayItem item)
    {
        if (context != null)
        {
            try
            {
                // Checkout is switched on in the shared table before the intent is built, so it is
                // always among the enabled types sent.
                item.activePayTypes = createPayType();
                Intent i = getPayIntent(item);
                // An explicit component targets the payment app directly. If that app is missing,
                // startActivity throws, and the exception is caught and printed.
                i.setComponent(new ComponentName("com.solbelor.payment.global2","com.solbelor.payment.global2.ChoosePayment"));
                context.startActivity(i);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private static int[] createPayType()
    {
        PayTypeUtil.addCheckout();
        return PayTypeUtil.getActivePayType();
    }

    private static String getEncodeContentParam(PayItem item)
    {
        // Example: package "com.x", title "Hint", desc "10 hints", pid "p1", count 10, price 0.99,
        // index 1 gives "com.x:Hint:10 hints:p1:10:0.99:1" before Base64.
        String params = item.packageName + ":" + item.title + ":" + item.desc + ":" + item.pid + ":" + item.count + ":" + item.price + ":"
                + item.index;
        String ret = Base64Util.encode(params.getBytes());
        return ret;
    }

    private static PayItem getDecodeItem(Intent intent) throws UnsupportedEncodingException
    {
        String content = intent.getStringExtra(PayUtil.PARAM_CONTENT);
        String decodeContent = new String(Base64Util.decode(content));
        PayItem item = new PayItem();
        // No field may contain a colon, or later fields shift. Fewer than seven parts throws an
        // index exception, and a bad number throws from the parse.
        String[] params = decodeContent.split(":");
        item.packageName = params[0];
        item.title = params[1];
        item.desc = params[2];
        item.pid = params[3];
        item.count = Integer.parseInt(params[4]);
        item.price = Float.parseFloat(params[5]);
        item.index = Integer.parseInt(params[6]);
        return item;
    }

    public static int getPayType(Intent intent)
    {
        return intent.getIntExtra(PayUtil.PARAM_TYPE, PayTypeUtil.TYPE_PAYPAL);
    }

    /**
     * When the payment app is absent, the install prompt is shown and false is returned straight
     * away, without waiting for the user.
     */
    public static boolean detectInstallAPK(Context ctx)
    {
        boolean bool = isPaymentInstalled(ctx);
        if (!bool)
        {
            showInstallConfirmDialog(ctx);
        }
        return bool;
    }

    /**
     * Returns true only if a viewer for the market link was started; an empty package name or a
     * failed start gives false.
     */
    public static boolean toDownload(Context ctx, String packageName)
    {
        boolean bool = false;
        if (!Constant.isStringEmpty(packageName))
        {
            String query = "market://details?id=";
            query += packageName;
            Uri uri = Uri.parse(query);
            try
            {
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                ctx.startActivity(it);
                bool = true;
            }
            catch (Exception e)
            {
            }
        }
        return bool;
    }

    private static String dialogTitle = "Install Safe Payment";
    private static String dialogDesc = "Please install safe payment plugin before you buying virtual goods.";
    private static String dialogOk = "Install";
    private static String dialogCancel = "Cancel";
    private static BitmapDrawable icon = null;

    /**
     * Reloads the icon from assets on every call. If loading fails, icon keeps its previous value,
     * or null the first time.
     */
    private static void initResource(Context ctx)
    {
        try
        {
            InputStream is = ctx.getAssets().open(PAY_ICON);
            icon = new BitmapDrawable(BitmapFactory.decodeStream(is));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }
    }

    public static void showInstallConfirmDialog(final Context ctx)
    {
        // The icon is loaded first so the null check below sees the result of this call.
        initResource(ctx);
        AlertDialog.Builder dialog = new AlertDialog.Builder(ctx);
        if (icon != null)
        {
            dialog.setIcon(icon);
        }
        dialog.setTitle(dialogTitle);
        dialog.setMessage(dialogDesc);
        dialog.setPositiveButton(dialogOk, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // The Install button opens the market page of the payment app; the Cancel button
                // only closes the dialog.
                toDownload(ctx, "com.solbelor.payment.global2");
            }
        });
        dialog.setNegativeButton(dialogCancel, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        dialog.show();
    }

    /**
     * Copies the bundled payment APK into the app cache as temp.apk, opens its permissions, and
     * hands it to the package installer through a file URI.
     */
    private static void installFromLocal(Context ctx)
    {
        File cacheDir = ctx.getCacheDir();
        String cachePath = cacheDir.getAbsolutePath() + "/temp.apk";
        retrieveApkFromAssets(ctx, PAY_APK_NAME, cachePath);
        // The file is opened to all users so the installer, running as another app, can read it
        // from this app's private cache.
        chmod("777", cachePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + cachePath), "application/vnd.android.package-archive");
        ctx.startActivity(intent);
    }

    public static void chmod(String permission, String path)
    {
        try
        {
            String command = "chmod " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static boolean isPaymentInstalled(Context ctx)
    {
        boolean isExist = false;
        PackageManager manager = ctx.getPackageManager();
        List<PackageInfo> pkgList = manager.getInstalledPackages(0);
        for (int i = 0; i < pkgList.size(); i++)
        {
            PackageInfo pI = pkgList.get(i);
            // The package name is compared case-insensitively against every installed package,
            // stopping at the first match.
            if (pI.packageName.equalsIgnoreCase("com.solbelor.payment.global2"))
            {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    private static boolean retrieveApkFromAssets(Context context, String fileName, String path)
    {
        boolean bRet = false;
        try
        {
            InputStream is = context.getAssets().open(fileName);
            File file = new File(path);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            // Copies in 1024-byte chunks until read returns 0 or -1.
            while ((i = is.read(temp)) > 0)
                fos.write(temp, 0, i);
            fos.close();
            is.close();
            bRet = true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return bRet;
    }

}

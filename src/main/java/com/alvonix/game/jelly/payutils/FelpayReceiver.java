/*
 * Turns a payment result broadcast into a verified purchase callback. The broadcast is decoded
 * into a PayItem, ignored unless it names this app's own package, and only a success result goes
 * on to token verification. Only a verified success reaches the subclass through paidSuccess. Any
 * exception from decoding or verification is printed and dropped, so the purchase is simply not
 * granted.
 */
package com.alvonix.game.jelly.payutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class FelpayReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            PayItem item = PayUtil.getPayItem(intent);
            // Broadcasts carrying another app's package name are skipped, so several apps using
            // the same payment action do not grant each other's purchases.
            if (context.getPackageName().equals(item.packageName))
            {
                // A missing result extra counts as a cancel, which falls to the default branch and
                // does nothing.
                int result = intent.getIntExtra(PayUtil.PARAM_RESULT, PayUtil.RESULT_CANCEL);
                switch (result)
                {
                case PayUtil.RESULT_SUCCESS:
                    Log.e("Felpay", "Receive paid success info, verifying...");
                    // Failed and cancelled results never reach here, and a success whose token
                    // does not match grants nothing.
                    if (PayUtil.verifyToken(intent))
                    {
                        Log.e("Felpay", "Verify Success!");
                        // The item is decoded a second time from the same intent, so the subclass
                        // receives a fresh object with the same field values.
                        paidSuccess(context, PayUtil.getPayItem(intent));
                    }
                    else
                    {
                        Log.e("Felpay", "Verify Failed!");
                    }
                    break;
                default:
                    break;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Called on the receiver's thread, only after the token check passes.
     */
    public abstract void paidSuccess(Context context, PayItem paidItem);
}

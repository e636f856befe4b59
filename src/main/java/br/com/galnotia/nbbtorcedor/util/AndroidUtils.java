/*
 * Small Android helpers: a connectivity check, two kinds of alert dialog with only an OK button,
 * and conversions between pixels and density-independent pixels based on the display's density.
 */
package br.com.galnotia.nbbtorcedor.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;

public class AndroidUtils {

    public static boolean isConectado(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network this is null, which counts as not connected.
        NetworkInfo rede = cm.getActiveNetworkInfo();
        return rede != null && rede.isConnected();
    }

    public static void alertDialog(Activity activity, int mensagem) {
        // The null listener means OK only dismisses the dialog; since it stays cancelable, back or
        // an outside tap also close it.
        new AlertDialog.Builder(activity).setMessage(mensagem).setPositiveButton("OK", null).show();
    }

    public static void alertDialogFinishActivity(Activity activity, int mensagem) {
        // Resolves the string resource and hands it to the String version.
        alertDialogFinishActivity(activity, activity.getString(mensagem));
    }

    /**
     * The dialog can't be dismissed but by its "OK", which closes the activity.
     */
    public static void alertDialogFinishActivity(final Activity activity, String mensagem) {
        new AlertDialog.Builder(activity).setMessage(mensagem).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).show();
    }

    public static float getScreenWidthDeviceInDip(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // For example, 1080 pixels at density 3.0 give 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // The other direction: 16 dp at density 2.0 become 32 pixels.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

/*
 * Sends the user to the app's store listing, a share chooser or the studio's site through implicit
 * intents started from the given activity. Each call of maybeShowRateDialog counts as one launch
 * and keeps a launch count and a never flag in the private "ratePrompt" preferences. Its Rate
 * button leads into rateApp, and rateApp and shareApp both take the listing's web address from
 * webPage.
 */
package app.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Store page, sharing and the studio's site, and a rate dialog shown from the fifth launch on.
 */
public class RatePrompt {

    /**
     * The count is raised before it is compared with this value, so with 5 the calls that store 1
     * to 4 return early and the call that stores 5 shows the dialog.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public static void rateApp(Activity activity) {
        try {
            // This is the store app's own URI scheme; when no activity handles it, startActivity
            // throws ActivityNotFoundException and the catch opens the web listing instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // no store app: the store's web page instead
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webPage(activity))));
        }
    }

    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "Try this light show app: " + webPage(activity));
        activity.startActivity(Intent.createChooser(send, "Share App"));
    }

    public static void openDeveloperPage(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example")));
    }

    /**
     * Counts launches. From the fifth on the dialog shows until it is answered with Rate or
     * No thanks; Later starts the count over.
     */
    public static void maybeShowRateDialog(final Activity activity) {
        final SharedPreferences prefs = activity.getSharedPreferences("ratePrompt", Activity.MODE_PRIVATE);
        // The flag is checked before counting, so once Rate or No thanks has been pressed the
        // count is never touched again.
        if (prefs.getBoolean("never", false)) {
            return;
        }
        int launches = prefs.getInt("launches", 0) + 1;
        // The count is saved on every call, including the ones that show the dialog, so a dialog
        // closed without any button leaves the count at 5 or more and the next call shows it
        // again.
        prefs.edit().putInt("launches", launches).apply();
        if (launches < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("never", true).apply();
                        rateApp(activity);
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This resets the count to 0, so with the threshold of 5 the dialog
                        // returns after five more calls.
                        prefs.edit().putInt("launches", 0).apply();
                    }
                })
                .setNegativeButton("No thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("never", true).apply();
                    }
                })
                .show();
    }

    private static String webPage(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

}

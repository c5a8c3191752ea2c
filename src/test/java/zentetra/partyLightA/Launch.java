/*
 * Drives the app from a text script under Robolectric. run() reads every line, drops text from '#'
 * onward, skips blank lines and hands each command's words to run(String[]), which maps the first
 * word to one AppDriver call. After every command, report(String) prints one status line. The
 * fields lastDialog and lastRequest carry what the previous report saw, so only changes are
 * printed. The ShadowLog is cleared after each report, so a logged ad message appears once. The
 * first report, labelled start, comes before any script line runs.
 */
package zentetra.partyLightA;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import app.game.AppSettings;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app and runs the script named by -Dlaunch (see README.md), printing a line after each
 * command: screen, effect, the frame's top-left colour, the LED's flash mode and anything new.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    private AppDriver app;
    /**
     * Title seen by the previous report; null when no dialog was showing then.
     */
    private String lastDialog;
    /**
     * Compared by identity in report(), so only a request object the shadow has not returned
     * before counts as a new ask.
     */
    private ShadowActivity.PermissionsRequest lastRequest;

    @Test
    public void run() throws Exception {
        // Without -Dlaunch the tour example runs; Paths.get resolves a relative path against the
        // working directory.
        String script = System.getProperty("launch", "examples/tour.txt");
        app = new AppDriver(true);
        report("start");
        List<String> lines = Files.readAllLines(Paths.get(script));
        for (String line : lines) {
            // Everything from the first '#' to the end of the line is a comment, e.g. 'tap 360 640
            // # menu' becomes 'tap 360 640'.
            String command = line.replaceAll("#.*", "").trim();
            if (!command.isEmpty()) {
                // Splitting on runs of whitespace makes extra spaces between words harmless; trim
                // already removed leading ones, so words[0] is never empty.
                run(command.split("\\s+"));
                report(command);
            }
        }
    }

    private void run(String[] words) throws Exception {
        // Coordinates are parsed only when there are at least three words, so 'wait 100' and 'key
        // 4' never parse their single argument as x; tilt reads its third value from words[3]
        // itself.
        float x = words.length > 2 ? Float.parseFloat(words[1]) : 0f;
        float y = words.length > 2 ? Float.parseFloat(words[2]) : 0f;
        switch (words[0]) {
            case "wait": app.idle(Long.parseLong(words[1])); break;
            case "tap": app.tap(x, y); break;
            case "down": app.touch(MotionEvent.ACTION_DOWN, x, y); break;
            case "drag": app.touch(MotionEvent.ACTION_MOVE, x, y); break;
            case "up": app.touch(MotionEvent.ACTION_UP, x, y); break;
            case "key": app.key(Integer.parseInt(words[1])); break;
            case "tilt": app.tilt(x, y, Float.parseFloat(words[3])); break;
            case "grant": app.answerPermission(true); break;
            case "deny": app.answerPermission(false); break;
            // indexOf gives 0, 1 or 2, and subtracting 3 yields -3, -2 or -1: AlertDialog's
            // BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE. An unknown name gives -4.
            case "dialog": app.dialog(Arrays.asList("neutral", "negative", "positive").indexOf(words[1]) - 3); break;
            case "pause": app.controller.pause(); app.idle(0); break;
            case "resume": app.controller.resume(); app.idle(0); break;
            case "destroy": app.close(); break;
            case "shot":
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    // PNG is lossless, so Bitmap.compress ignores the quality of 100.
                    // Try-with-resources closes the file even if compress throws.
                    app.shot(true).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            case "playservices": appset.PlayServices.install(app.activity.getApplication()); break;
            case "appsetid":
                Task<AppSetIdInfo> task = new appset.AppSetIdWrapper(app.activity).a();
                app.idle(0);
                // The three-way test separates a task still running after idle(0) from one that
                // finished with a result or with an exception.
                System.out.println(!task.isComplete() ? "app set ID: pending" : task.isSuccessful()
                        ? "app set ID: " + task.getResult().getId() + " scope " + task.getResult().getScope()
                        : "app set ID error: " + task.getException().getMessage());
                break;
            // A misspelt command stops the whole run here, naming the bad word.
            default: throw new IllegalArgumentException("unknown command: " + words[0]);
        }
    }

    private void report(String command) {
        // %-16s pads the command to 16 characters so the columns line up. The corner is printed as
        // 8 hex ARGB digits, e.g. #FF000000 for opaque black. Once the activity is destroyed, 0 is
        // printed and no pixel is read.
        StringBuilder line = new StringBuilder(String.format("%-16s| %s effect=%d corner=#%08X led=%s", command,
                app.screen(), AppSettings.effectIndex, app.activity.isDestroyed() ? 0 : app.pixel(0, 0), app.flashMode()));
        // Drains every intent started since the last report. For a chooser, the data or text
        // printed comes from its wrapped intent, while the action printed stays ACTION_CHOOSER.
        for (Intent intent; (intent = app.nextIntent()) != null; ) {
            Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            line.append(" intent=").append(intent.getAction()).append(' ').append(shown.getDataString() != null
                    ? shown.getDataString() : shown.getStringExtra(Intent.EXTRA_TEXT));
        }
        String dialog = app.dialogTitle();
        // A dialog that stays open is printed only once, on the report where its title first
        // appears.
        if (dialog != null && !dialog.equals(lastDialog)) {
            line.append(" dialog=\"").append(dialog).append('"');
        }
        lastDialog = dialog;
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        // Only the first of requestedPermissions is printed, e.g.
        // permission=android.permission.CAMERA.
        if (request != null && request != lastRequest) {
            line.append(" permission=").append(request.requestedPermissions[0]);
        }
        lastRequest = request;
        // Each matching log entry appends its own ad=shown, so two such messages since the last
        // report print it twice.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ContentValues")) {
            if (item.msg.equals("Ad showed fullscreen content.")) {
                line.append(" ad=shown");
            }
        }
        // Without this clear, the same ad message would be found again by every later report.
        ShadowLog.clear();
        if (app.activity.isFinishing()) {
            line.append(" finishing");
        }
        System.out.println(line);
    }

}

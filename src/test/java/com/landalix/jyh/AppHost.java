/*
 * Test helpers that drive Robolectric's main looper and act as the user. waitFor, settle and
 * started pump the looper in short steps, with real sleeps between the steps. nextStarted drains
 * the queue of started activities and answers permission screens along the way. texts and
 * tapInDialog walk the view tree of the activity or of the latest dialog. All members are static
 * and act on the single application and main looper of the current test.
 */
package com.landalix.jyh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.permission.PermissionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the device does around the app under Robolectric: runs the main looper while the server
 * stand-in answers, answers AndPermission's request as a user tapping Allow, and starts the
 * activities the app asks for.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Runs the main looper (clock included) until the condition holds, for at most 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Each round advances looper time by 50 ms and then sleeps 20 ms of real time, so work
            // on other threads can finish and post back; the deadline counts real time, not looper
            // time.
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Advances the main looper's clock by ms, running what falls due. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper for about a second, for checks that something did not happen. */
    public static void settle() throws InterruptedException {
        // 20 rounds of 50 ms looper time plus a 50 ms real sleep: about one second of each.
        for (int i = 0; i < 20; i++) {
            idle(50);
            Thread.sleep(50);
        }
    }

    /** The next activity the app started, or null; a permission request is answered with Allow. */
    public static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The recursion discards this intent and moves on to the next one in the queue.
        if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            return nextStarted(); // the system's dialog, answered in allow()
        }
        if (intent != null && intent.getComponent() != null
                && PermissionActivity.class.getName().equals(intent.getComponent().getClassName())) {
            // After granting, the queue is read again, so the caller gets the activity the app
            // starts after the permission screen.
            allow(intent);
            return nextStarted();
        }
        return intent;
    }

    /** Waits for the app to start an activity and returns the intent it started. */
    public static Intent started() {
        final Intent[] next = new Intent[1];
        // A one-element array, because a lambda may only read effectively final locals; the
        // supplier both fetches and stores the intent.
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Waits for the app to start an activity, then creates, starts and resumes it. */
    public static <T extends Activity> T follow(Class<T> expected) {
        Intent next = started();
        // Fails at once when the app started a different activity, and names that activity in the
        // message.
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        // setup() runs the lifecycle through resume and makes the activity visible.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void allow(Intent intent) {
        Activity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Grants first, so the app's later permission checks see the permissions as held, then
        // reports the outcome to the activity as the system would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One GRANTED code per requested permission, so the two arrays passed to the callback have
        // equal length.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The texts a user sees: the activity's shown TextViews, then those of a showing dialog. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /** Taps the view showing the text in the latest dialog, as a user taps a sheet row; false if none. */
    public static boolean tapInDialog(String text) {
        // Throws a NullPointerException if no dialog has been shown yet.
        return tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static boolean tap(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters alone. The walk is depth first in child order and stops at the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces, so a multi-line text is one list entry that can be matched
            // as a whole.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Walks through the app's launch path under Robolectric as a user would. Each activity is built
 * from the intent the previous screen started, and its visible texts are printed. The loop stops
 * at MainActivity, which is printed only once its hot-goods list has rows. open turns an intent
 * into a running activity. print dumps what AppHost.texts finds, and AppHost also supplies the
 * next started intent and the idle time.
 */
package com.landalix.jyh;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: Robolectric, standing in for the device, creates the manifest's
 * Application, launches its LAUNCHER activity and follows each screen the app opens, printing it,
 * until the main screen lists the hot goods from the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The launcher intent names an explicit component, which open needs because it loads the
        // activity class from that name.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen;
        do {
            screen = open(intent);
            if (screen instanceof MainActivity) {
                break;
            }
            print(screen);
            // The next screen is whatever the current one started during its 100 ms of idle time.
            intent = AppHost.started();
        } while (true);
        final RecyclerView goods = screen.findViewById(R.id.recycler_bottom);
        // The goods list fills after an asynchronous request, so the final print waits until at
        // least one row is laid out.
        AppHost.waitFor(() -> goods.getChildCount() > 0);
        print(screen);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible, so start-up
        // requests are already sent before the idle.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppHost.idle(100);
        return activity;
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : AppHost.texts(activity)) {
            System.out.println("    " + text);
        }
    }
}

/*
 * Launches the app the way the launcher does and checks which screen the splash opens next. That
 * depends on a config JSON that the stub reads from the file named by the stub.config property.
 * launch resolves the launcher intent, builds SplashActivity and returns the intent it started,
 * and launchWithConfig writes the JSON to a temporary file first. As these tests show, only
 * openFlag true with 1011_jycjt among the flavors leads to WebActivity_AD. Every other config,
 * including unparsable or absent ones, opens MainActivity.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.landalix.jyh.AppHost;
import com.landalix.jyh.MainActivity;
import com.landalix.jyh.ProjectApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The launcher splash asks for permissions, reads the remote config and opens the next screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void restoreConfig() {
        // Cleared so later tests fall back to the default config source.
        System.clearProperty("stub.config");
    }

    /** Launches the manifest's LAUNCHER activity and returns the screen it opens next. */
    private static Intent launch(Activity[] splash) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry stops being SplashActivity.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The one-element array is an out-parameter, so callers get both the splash and the next
        // intent.
        splash[0] = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        return AppHost.started();
    }

    private static Intent launchWithConfig(String json) throws Exception {
        File file = File.createTempFile("config", ".json");
        // The temp files are only removed when the JVM exits, not after each test.
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.config", file.getPath());
        return launch(new Activity[1]);
    }

    @Test
    public void launchInitialisesTheAppAndOpensTheMainScreen() {
        Activity[] splash = new Activity[1];
        Intent next = launch(splash);
        assertNotNull(ProjectApplication.instance);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash[0].isFinishing());
    }

    @Test
    public void openFlagWithThePromoFlavorOpensThePromoPage() throws Exception {
        Intent next = launchWithConfig("{\"openFlag\":true,\"flavors\":\"1009_x,1011_jycjt\","
                + "\"url\":\"http://m.fuel-portal.example/a\",\"1011_jycjt\":\"http://m.fuel-portal.example/b\"}");
        assertEquals(WebActivity_AD.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.fuel-portal.example/b", next.getStringExtra("URL"));

        // With no flavor-named key, the general url is used.
        next = launchWithConfig("{\"openFlag\":true,\"flavors\":\"1011_jycjt\","
                + "\"url\":\"http://m.fuel-portal.example/c\"}");
        assertEquals("http://m.fuel-portal.example/c", next.getStringExtra("URL"));
    }

    @Test
    public void otherConfigsOrNoConfigOpenTheMainScreen() throws Exception {
        String main = MainActivity.class.getName();
        // openFlag false opens the main screen even when the flavor matches.
        assertEquals(main, launchWithConfig("{\"openFlag\":false,\"flavors\":\"1011_jycjt\"}")
                .getComponent().getClassName());
        // The flag is on, but 1011_jycjt isn't listed.
        assertEquals(main, launchWithConfig("{\"openFlag\":true,\"flavors\":\"1009_x\"}")
                .getComponent().getClassName());
        // Content that fails to parse must not stop the launch.
        assertEquals(main, launchWithConfig("not json").getComponent().getClassName());
        // A path to no file at all also ends on the main screen.
        System.setProperty("stub.config", "/nonexistent/config.json");
        assertEquals(main, launch(new Activity[1]).getComponent().getClassName());
    }
}

// Starts the stand-in server for the remote hosts (stubs.server.StubServer) once per test JVM.
package com.landalix.jyh;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class StubServerListener extends RunListener {

    /**
     * JUnit calls this once before the first test of the run, so every test class finds the server
     * already running.
     */
    @Override
    public void testRunStarted(Description description) {
        stubs.server.StubServer.start();
    }
}

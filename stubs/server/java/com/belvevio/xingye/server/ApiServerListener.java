// Surefire RunListener: starts the stand-in API server once, before any Robolectric test (see RECIPE pitfall 9).
package com.belvevio.xingye.server;

import java.net.BindException;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class ApiServerListener extends RunListener {
    private boolean started;

    @Override
    public void testRunStarted(Description description) throws Exception {
        try {
            ApiServer.start(80, 443, System.getProperty("test.server.keystore"));
            started = true;
        } catch (BindException e) {
            System.out.println("ApiServerListener: port busy (" + e.getMessage() + "), using the server already running");
        }
    }

    @Override
    public void testRunFinished(Result result) {
        if (started) ApiServer.stop();
    }
}

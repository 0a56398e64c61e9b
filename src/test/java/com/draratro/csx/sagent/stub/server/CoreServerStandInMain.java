package com.draratro.csx.sagent.stub.server;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TreeSet;

/**
 * Runs the recipe-server and AccuWeather stand-in ({@link CoreServerStandIn}) until the process is
 * stopped. It runs in Robolectric's sandbox because the app's classes it uses log through
 * android.util.Log, which only works there. Not a test (its name matches no test pattern); start it
 * with {@code mvn test -Dtest=CoreServerStandInMain [-Dstandin.port=8080]}. The values the stand-in
 * holds (the latest client version, notices, the voice-data version: README) are system properties
 * {@code standin.*}; surefire hands each -D of the command line to this JVM, and the start lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreServerStandInMain {

    @Test
    public void serve() throws Exception {
        final int port = new CoreServerStandIn().start(Integer.getInteger("standin.port", 8080));
        System.out.println("Stand-in server: http://127.0.0.1:" + port + "/sagent-core-server/message"
                + ", the AccuWeather paths and /tts-data on 127.0.0.1:" + port + "; stop it with Ctrl-C");
        for (String name : new TreeSet<String>(System.getProperties().stringPropertyNames())) {
            if (name.startsWith("standin.")) {
                System.out.println("  " + name + "=" + System.getProperty(name));
            }
        }
        Thread.currentThread().join();
    }
}

package com.draratro.csx.sagent.client.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.util.List;

/** slf4j loggers come from the app's own binding and write to android.util.Log. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CachingLoggerFactoryTest {

    @Test
    public void loggersArePrefixedAndTaggedByPackage() {
        String astroName = "com.draratro.csx.sagent.astro.client.ui.SomeScreen";
        Logger logger = LoggerFactory.getLogger(astroName);
        assertTrue(logger instanceof PrefixedLogger);
        assertSame(logger, LoggerFactory.getLogger(astroName));

        logger.error("failed {}", 42);
        List<ShadowLog.LogItem> astro = ShadowLog.getLogsForTag("sagent-astro");
        assertEquals(Log.ERROR, astro.get(astro.size() - 1).type);
        assertEquals(astroName + " : failed 42", astro.get(astro.size() - 1).msg);

        LoggerFactory.getLogger(CachingLoggerFactoryTest.class).error("no send", new IOException("down"));
        List<ShadowLog.LogItem> client = ShadowLog.getLogsForTag("sagent-client");
        String msg = client.get(client.size() - 1).msg;
        assertTrue(msg, msg.startsWith(CachingLoggerFactoryTest.class.getName() + " : no send\njava.io.IOException: down"));
    }
}

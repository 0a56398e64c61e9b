package com.draratro.csx.sagent.logging.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.draratro.csx.sagent.logging.log.SAgentClientErrorReport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Crash reports: an uncaught exception is stored and later handed over once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorReportStoreTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void uncaughtExceptionIsStoredThenHandedOverOnce() throws Exception {
        File dir = new File(mFolder.getRoot(), "reports");
        ErrorReportStore store = new ErrorReportStore(dir, "user1", true);
        final Throwable[] delegated = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = new ChainedUncaughtHandler(store,
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread t, Throwable e) {
                        delegated[0] = e;
                    }
                });
        IllegalStateException boom = new IllegalStateException("boom", new java.io.IOException("io"));
        handler.uncaughtException(Thread.currentThread(), boom);
        assertSame(boom, delegated[0]);

        // A file that is no report is dropped.
        Files.write(new File(dir, "garbage").toPath(), "{not json".getBytes(StandardCharsets.UTF_8));

        SAgentClientErrorReport[] reports = store.getReports();
        assertEquals(1, reports.length);
        assertEquals("user1", reports[0].getUserId());
        assertEquals(IllegalStateException.class.getName(), reports[0].getExceptionLog().getExceptionName());
        assertEquals("boom", reports[0].getExceptionLog().getMessage());
        assertEquals(0, store.getReports().length);
        assertEquals(0, dir.list().length);
    }
}

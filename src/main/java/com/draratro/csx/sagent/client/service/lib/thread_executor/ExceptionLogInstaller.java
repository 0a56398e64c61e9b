/*
 * Keeps an ErrorReportStore in the app-private ex_log directory and uses it two ways.
 * installHandler chains the store onto a thread's current uncaught-exception handler.
 * sendPendingReports passes every stored report to a ClientLoggingService. createThread and
 * createHandlerThread build threads that already carry the chained handler and this class's class
 * loader, but neither starts them.
 */
package com.draratro.csx.sagent.client.service.lib.thread_executor;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Process;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.logging.exception.ChainedUncaughtHandler;
import com.draratro.csx.sagent.logging.exception.ErrorReportStore;
import com.draratro.csx.sagent.logging.log.SAgentClientErrorReport;
import com.draratro.csx.sagent.logging.service.ClientLoggingService;

import java.io.File;

/**
 * ClientService用の例外ログ保存インタフェース。
 *
 */
public final class ExceptionLogInstaller {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionLogInstaller.class);

    /**
     * アプリケーションを強制終了させるような例外について、 ログに継続的な情報を取得したいときの退避に用いるストア。
     */
    private final ErrorReportStore exceptionLogStore;

    /**
     * A null context or fileName throws NullPointerException before any directory is used. The
     * store's location, file name and developer-mode flag are fixed for the life of the instance.
     */
    public ExceptionLogInstaller(final Context context,
                                 final String fileName,
                                 final boolean isDeveloperMode) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(fileName);

        // Context.getDir creates the directory if it is missing, private to the application.
        final File storePath = context.getDir("ex_log", Context.MODE_PRIVATE);
        exceptionLogStore = new ErrorReportStore(storePath, fileName, isDeveloperMode);
    }

    /**
     * 保存されたレポートを全て送信する。
     *
     * @param exceptionLogService 例外ログサービス実装
     */
    public void sendPendingReports(final ClientLoggingService exceptionLogService) {
        // A null service fails here, before any report is read.
        Preconditions.checkNotNull(exceptionLogService);
        // Reports are forwarded one by one in the order getReports returns them.
        for (final SAgentClientErrorReport report : exceptionLogStore.getReports()) {
            exceptionLogService.logging(report);
        }
    }

    /**
     * ハンドラを設定する。
     *
     * <p>現在の例外ハンドラがChainedUncaughtHandlerである場合は何もしない。 そうでない場合は、例外ログストアと現在設定されているハンドラを連結した新たなハンドラを設定する。</p>
     *
     * @param thread　ハンドラ挿入するスレッド
     */
    public void installHandler(final Thread thread) {
        Preconditions.checkNotNull(thread);
        final Thread.UncaughtExceptionHandler currentHandler = thread.getUncaughtExceptionHandler();
        // The check looks only at the handler's type. Calling this twice on one thread does not
        // stack handlers, and a chain built with a different store is also left in place.
        if (currentHandler instanceof ChainedUncaughtHandler) {
            // 既に例外ハンドラが差し込まれている場合は何もしない
        } else {
            // The new handler is given this store together with the handler it replaces.
            final ChainedUncaughtHandler newHandler = new ChainedUncaughtHandler(exceptionLogStore, currentHandler);
            thread.setUncaughtExceptionHandler(newHandler);
        }
    }

    /**
     * HandlerThread作成を代替えします。
     *
     * @param name スレッド名
     * @return 生成したHandlerThread
     */
    public HandlerThread createHandlerThread(final String name) {
        // Background priority, because HandlerThread takes a process priority rather than a Java
        // thread priority.
        final HandlerThread newHandlerThread = new HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
        newHandlerThread.setContextClassLoader(ExceptionLogInstaller.class.getClassLoader());
        this.installHandler(newHandlerThread);
        return newHandlerThread;
    }

    /**
     * Thread作成を代替えします。
     *
     * @param runnable 生成したスレッドが実行するRunnable
     * @return 生成したスレッド
     */
    public Thread createThread(final Runnable runnable) {
        final Thread newThread = new Thread(runnable);
        // The handler is set before the thread is returned, so it applies from the thread's first
        // run. The caller still has to call start().
        this.installHandler(newThread);
        newThread.setContextClassLoader(ExceptionLogInstaller.class.getClassLoader());
        return newThread;
    }

}

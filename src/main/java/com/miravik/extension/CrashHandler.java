/*
 * Reports exceptions left uncaught on the service's background handler thread to the logger; it
 * ignores the thread and throwable it is given.
 */
package com.miravik.extension;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    final ExtensionService service;

    CrashHandler(ExtensionService extensionService) {
        this.service = extensionService;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        ExtensionLogger.logException();
    }
}

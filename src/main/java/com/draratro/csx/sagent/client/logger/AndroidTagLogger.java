package com.draratro.csx.sagent.client.logger;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

/**
 * slf4j logger writing to android.util.Log under one tag. A level is enabled when
 * {@link Log#isLoggable} says so for the tag.
 */
public class AndroidTagLogger extends MarkerIgnoringBase {
    private static final long serialVersionUID = 1L;

    private final String mTag;

    protected AndroidTagLogger(final String tag) {
        mTag = tag;
        name = tag;
    }

    private boolean enabled(final int priority) {
        return Log.isLoggable(mTag, priority);
    }

    private void log(final int priority, final String format, final Object... args) {
        if (enabled(priority)) {
            final FormattingTuple ft = MessageFormatter.arrayFormat(format, args);
            String message = ft.getMessage();
            if (ft.getThrowable() != null) {
                message += '\n' + Log.getStackTraceString(ft.getThrowable());
            }
            Log.println(priority, mTag, message);
        }
    }

    @Override
    public boolean isTraceEnabled() {
        return enabled(Log.VERBOSE);
    }

    @Override
    public void trace(final String msg) {
        log(Log.VERBOSE, msg);
    }

    @Override
    public void trace(final String format, final Object arg) {
        log(Log.VERBOSE, format, arg);
    }

    @Override
    public void trace(final String format, final Object arg1, final Object arg2) {
        log(Log.VERBOSE, format, arg1, arg2);
    }

    @Override
    public void trace(final String format, final Object... args) {
        log(Log.VERBOSE, format, args);
    }

    @Override
    public void trace(final String msg, final Throwable t) {
        log(Log.VERBOSE, msg, t);
    }

    @Override
    public boolean isDebugEnabled() {
        return enabled(Log.DEBUG);
    }

    @Override
    public void debug(final String msg) {
        log(Log.DEBUG, msg);
    }

    @Override
    public void debug(final String format, final Object arg) {
        log(Log.DEBUG, format, arg);
    }

    @Override
    public void debug(final String format, final Object arg1, final Object arg2) {
        log(Log.DEBUG, format, arg1, arg2);
    }

    @Override
    public void debug(final String format, final Object... args) {
        log(Log.DEBUG, format, args);
    }

    @Override
    public void debug(final String msg, final Throwable t) {
        log(Log.DEBUG, msg, t);
    }

    @Override
    public boolean isInfoEnabled() {
        return enabled(Log.INFO);
    }

    @Override
    public void info(final String msg) {
        log(Log.INFO, msg);
    }

    @Override
    public void info(final String format, final Object arg) {
        log(Log.INFO, format, arg);
    }

    @Override
    public void info(final String format, final Object arg1, final Object arg2) {
        log(Log.INFO, format, arg1, arg2);
    }

    @Override
    public void info(final String format, final Object... args) {
        log(Log.INFO, format, args);
    }

    @Override
    public void info(final String msg, final Throwable t) {
        log(Log.INFO, msg, t);
    }

    @Override
    public boolean isWarnEnabled() {
        return enabled(Log.WARN);
    }

    @Override
    public void warn(final String msg) {
        log(Log.WARN, msg);
    }

    @Override
    public void warn(final String format, final Object arg) {
        log(Log.WARN, format, arg);
    }

    @Override
    public void warn(final String format, final Object arg1, final Object arg2) {
        log(Log.WARN, format, arg1, arg2);
    }

    @Override
    public void warn(final String format, final Object... args) {
        log(Log.WARN, format, args);
    }

    @Override
    public void warn(final String msg, final Throwable t) {
        log(Log.WARN, msg, t);
    }

    @Override
    public boolean isErrorEnabled() {
        return enabled(Log.ERROR);
    }

    @Override
    public void error(final String msg) {
        log(Log.ERROR, msg);
    }

    @Override
    public void error(final String format, final Object arg) {
        log(Log.ERROR, format, arg);
    }

    @Override
    public void error(final String format, final Object arg1, final Object arg2) {
        log(Log.ERROR, format, arg1, arg2);
    }

    @Override
    public void error(final String format, final Object... args) {
        log(Log.ERROR, format, args);
    }

    @Override
    public void error(final String msg, final Throwable t) {
        log(Log.ERROR, msg, t);
    }
}

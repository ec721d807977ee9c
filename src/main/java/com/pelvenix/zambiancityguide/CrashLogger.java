package com.pelvenix.zambiancityguide;

/**
 * Default handler for uncaught exceptions: prints the stack trace.
 */
public class CrashLogger implements Thread.UncaughtExceptionHandler {

    /**
     * Only prints the stack trace; it does not chain to the previous default handler or end the
     * process.
     */
    @Override
    public void uncaughtException(Thread thread, final Throwable exception) {
        exception.printStackTrace();
    }
}

package com.pelvenix.zambiancityguide;

/**
 * Default handler for uncaught exceptions: prints the stack trace.
 */
public class CrashLogger implements Thread.UncaughtExceptionHandler {

    /** The default handler before this one, which reports the crash and ends the process. */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Prints the stack trace, then hands the exception on to the previous default handler.
     */
    @Override
    public void uncaughtException(Thread thread, final Throwable exception) {
        exception.printStackTrace();
        if (previous != null)
            previous.uncaughtException(thread, exception);
    }
}

package app.crash;

import a.a_2;

import android.content.Context;

import f4.k_2;

import X3.Intrinsics;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes the stack trace of an uncaught exception to "last-java-crash.txt" in the no-backup files
 * directory, then passes the exception on to the previously installed handler.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    
    public final Context context;
    public final Thread.UncaughtExceptionHandler previousHandler;
    
    public CrashHandler(Thread.UncaughtExceptionHandler previousHandler, Context context) {
        this.previousHandler = previousHandler;
        this.context = context;
    }
    
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Context context = this.context;
        // Any failure while writing the file is caught here, so the previous handler still runs.
        try {
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace(new PrintWriter(stringWriter));
            String stacktrace = stringWriter.toString();
            Intrinsics.e("toString(...)", stacktrace);
            Intrinsics.c(context);
            File dstFile = new File(context.getApplicationContext().getNoBackupFilesDir(), "last-java-crash.txt");
            // The stack trace is cut to its last 24000 characters
            T3.k_2.k0(dstFile, "time=" + System.currentTimeMillis() + "\npid=" + android.os.Process.myPid() + "\nthread=" + thread.getName() + "\n\n" + k_2.X0(24000, stacktrace));
        } catch (Throwable failure) {
            a_2.q(failure);
        }
        
        // If no handler was installed before, the exception goes no further than the file.
        Thread.UncaughtExceptionHandler previousHandler = this.previousHandler;
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}

package com.video.light.best.callflash;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

/**
 * BaseApplication runs its start-up work only in the app's main process, which it recognises by
 * /proc/&lt;pid&gt;/cmdline holding the package name. Under Robolectric the JVM is not that process, so
 * a helper process named after the package stands in for it, and the application is created again.
 */
public final class MainProcess {
    private static Process process;

    private MainProcess() {
    }

    /** Makes android.os.Process.myPid() name a process called after the package, then re-runs onCreate. */
    public static Application start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowProcess.setPid(pidNamed(app.getPackageName()));
        app.onCreate();
        return app;
    }

    private static synchronized int pidNamed(String name) throws Exception {
        if (process == null || !process.isAlive()) {
            process = new ProcessBuilder("bash", "-c", "exec -a " + name + " cat").start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        }
        int pid = (int) process.pid();
        java.nio.file.Path cmdline = new File("/proc/" + pid + "/cmdline").toPath();
        for (int i = 0; i < 200 && !new String(java.nio.file.Files.readAllBytes(cmdline)).startsWith(name); i++) {
            Thread.sleep(10);
        }
        return pid;
    }
}

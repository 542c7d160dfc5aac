/*
 * Supplies two executors: a lazily created, process-wide fixed thread pool for background work,
 * and a singleton that runs each runnable on the Android main thread by posting it to a Handler on
 * the main Looper. Transfers run on the pool and use the second executor to deliver callbacks back
 * on the main thread.
 */
package com.norratec.recommend.libpicsjoinad.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {



    /**
     * volatile so that the unlocked null check in getExecutor sees a fully built pool once another
     * thread has created it.
     */
    private static volatile ExecutorService executorService;

    public static Executor getExecutor(){
        if(executorService==null){
            synchronized (AppExecutors.class){
                if(executorService==null){
                    // The pool gets one thread per reported processor; the fallback of 2 is used
                    // only when that count is not positive.
                    executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()>0?
                            Runtime.getRuntime().availableProcessors():2);
                }
            }
        }

        return executorService;
    }


    public static class MainThreadExecutor implements Executor {

        private static MainThreadExecutor instance = null;

        private MainThreadExecutor(){
        }

        public static MainThreadExecutor getInstance(){
            if(instance==null){
                synchronized (MainThreadExecutor.class){
                    if(instance==null){
                        instance = new MainThreadExecutor();
                    }
                }
            }
            return instance;
        }



        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable runnable) {
            handler.post(runnable);
        }
    }



}

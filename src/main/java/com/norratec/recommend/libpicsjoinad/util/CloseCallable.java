package com.norratec.recommend.libpicsjoinad.util;

import java.io.IOException;
import java.util.concurrent.Callable;

class CloseCallable implements Callable<Void> {
    final DiskCache owner;

    CloseCallable(DiskCache owner) {
        this.owner = owner;
    }

    @Override
    public Void call() throws IOException {
        synchronized (owner) {
            if (owner.journal == null) {
                return null; // Closed.
            }
            owner.flushJournal();
            if (owner.needsRebuild()) {
                owner.rebuildJournal();
                owner.operationCount = 0;
            }
            return null;
        }
    }
}

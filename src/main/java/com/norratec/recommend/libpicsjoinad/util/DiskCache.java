package com.norratec.recommend.libpicsjoinad.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A small LRU cache of string values on disk, one file per key, with a journal that records
 * CLEAN (key and length), READ and REMOVE lines. When the cache grows past maxSize the least
 * recently used entries are dropped; the journal is compacted when it holds too many redundant lines
 * (both done by CloseCallable on a background thread).
 */
public final class DiskCache implements Closeable {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TEMP = "journal.tmp";
    static final String MAGIC = "picsjoinad.DiskCache";
    static final String VERSION = "1";
    private static final String CLEAN = "CLEAN";
    private static final String READ = "READ";
    private static final String REMOVE = "REMOVE";
    private static final int REDUNDANT_OP_COMPACT_THRESHOLD = 2000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final long maxSize;
    private long size = 0;
    Writer journal;
    /** Journal lines that no longer describe the current state. */
    int operationCount;
    /** Key to value length, in access order. */
    private final LinkedHashMap<String, Long> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    private final ThreadPoolExecutor executorService =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final CloseCallable cleanupCallable = new CloseCallable(this);

    private DiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
        this.maxSize = maxSize;
    }

    public static DiskCache open(File directory, long maxSize) throws IOException {
        directory.mkdirs();
        DiskCache cache = new DiskCache(directory, maxSize);
        if (cache.journalFile.exists()) {
            try {
                cache.readJournal();
                cache.journal = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), UTF_8));
                return cache;
            } catch (IOException e) {
                // A broken journal: start over with an empty cache.
                cache.lruEntries.clear();
                cache.size = 0;
            }
        }
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), UTF_8));
        try {
            if (!MAGIC.equals(reader.readLine()) || !VERSION.equals(reader.readLine())) {
                throw new IOException("unexpected journal header");
            }
            int lineCount = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(" ");
                if (parts.length < 2) {
                    throw new IOException("unexpected journal line: " + line);
                }
                String key = parts[1];
                if (CLEAN.equals(parts[0]) && parts.length == 3) {
                    Long old = lruEntries.put(key, Long.parseLong(parts[2]));
                    size += Long.parseLong(parts[2]) - (old == null ? 0 : old);
                } else if (REMOVE.equals(parts[0])) {
                    Long old = lruEntries.remove(key);
                    size -= old == null ? 0 : old;
                } else if (READ.equals(parts[0])) {
                    lruEntries.get(key);
                } else {
                    throw new IOException("unexpected journal line: " + line);
                }
                lineCount++;
            }
            operationCount = lineCount - lruEntries.size();
        } finally {
            reader.close();
        }
    }

    /** Writes a journal holding only the current entries and swaps it in. */
    synchronized void rebuildJournal() throws IOException {
        if (journal != null) {
            journal.close();
        }
        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), UTF_8));
        try {
            writer.write(MAGIC + "\n" + VERSION + "\n");
            for (Map.Entry<String, Long> entry : lruEntries.entrySet()) {
                writer.write(CLEAN + ' ' + entry.getKey() + ' ' + entry.getValue() + '\n');
            }
        } finally {
            writer.close();
        }
        if (!journalFileTmp.renameTo(journalFile)) {
            journalFile.delete();
            if (!journalFileTmp.renameTo(journalFile)) {
                throw new IOException("cannot replace " + journalFile);
            }
        }
        journal = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), UTF_8));
    }

    private File entryFile(String key) {
        return new File(directory, key + ".0");
    }

    /** Returns the value stored under key, or null. */
    public synchronized String get(String key) throws IOException {
        checkNotClosed();
        if (lruEntries.get(key) == null) {
            return null;
        }
        File file = entryFile(key);
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in;
        try {
            in = new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
        try {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        operationCount++;
        journal.append(READ + ' ' + key + '\n');
        journal.flush();
        scheduleCleanup();
        return new String(bytes, UTF_8);
    }

    /** Stores value under key: written to a temporary file first, then renamed into place. */
    public synchronized void put(String key, String value) throws IOException {
        checkNotClosed();
        byte[] bytes = value.getBytes(UTF_8);
        File tmp = new File(directory, key + ".tmp");
        FileOutputStream out = new FileOutputStream(tmp);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        File file = entryFile(key);
        file.delete();
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
        Long old = lruEntries.put(key, (long) bytes.length);
        if (old != null) {
            size -= old;
            operationCount++;
        }
        size += bytes.length;
        journal.write(CLEAN + ' ' + key + ' ' + bytes.length + '\n');
        journal.flush();
        scheduleCleanup();
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Long old = lruEntries.remove(key);
        if (old == null) {
            return false;
        }
        entryFile(key).delete();
        size -= old;
        operationCount++;
        journal.append(REMOVE + ' ' + key + '\n');
        scheduleCleanup();
        return true;
    }

    private void scheduleCleanup() {
        if (size > maxSize || needsRebuild()) {
            executorService.submit(cleanupCallable);
        }
    }

    /** Compacts the journal only when it has grown mostly redundant. */
    boolean needsRebuild() {
        return operationCount >= REDUNDANT_OP_COMPACT_THRESHOLD && operationCount >= lruEntries.size();
    }

    /** Drops least recently used entries until the cache fits in maxSize. */
    void flushJournal() throws IOException {
        while (size > maxSize) {
            Iterator<String> eldest = lruEntries.keySet().iterator();
            remove(eldest.next());
        }
        journal.flush();
    }

    private void checkNotClosed() {
        if (journal == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (journal == null) {
            return;
        }
        flushJournal();
        journal.close();
        journal = null;
    }
}

/*
 * The uploading set holds absolute paths handed out and not yet released by done, so a file is
 * never with the listener twice at once; start does nothing without a listener or a listable
 * directory.
 */
package platform.offlinelog.upload;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import platform.offlinelog.LogFileUploadListener;
import platform.offlinelog.OfflineLog;

/**
 * Hands each finished log file once to the upload listener; a file whose upload failed is handed again on the next
 * start.
 */
public class LogUploader {
    private static final LogUploader instance = new LogUploader();
    private final Set<String> uploading = new HashSet<>();

    public static LogUploader getInstance() {
        return instance;
    }

    public void start() {
        File dir = OfflineLog.getDir();
        LogFileUploadListener listener = OfflineLog.getUploadListener();
        File[] files = dir == null ? null : dir.listFiles();
        if (listener == null || files == null) {
            return;
        }
        for (File file : files) {
            // Set.add returns false for a path already in flight; only names ending in .log count.
            if (file.getName().endsWith(".log") && uploading.add(file.getAbsolutePath())) {
                listener.onUploadLogFile(file);
            }
        }
    }

    public void done(File file) {
        uploading.remove(file.getAbsolutePath());
    }
}

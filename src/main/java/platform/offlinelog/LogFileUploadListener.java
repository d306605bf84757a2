/*
 * Set through OfflineLog.setUploadListener; LogUploader calls it once for each .log file not
 * already in flight.
 */
package platform.offlinelog;

import android.support.annotation.NonNull;

import java.io.File;

/**
 * Told of each finished log file; it uploads the file, e.g. through OfflineLog.uploadFile.
 */
public interface LogFileUploadListener {
    void onUploadLogFile(@NonNull File file);
}

/*
 * Robolectric tests that lines logged through OfflineLog are written as files in its directory,
 * uploaded to the test server's /Log_upload endpoint, and deleted only after the upload succeeds.
 * A failed upload leaves its file for a later LogUploader start. The tests treat an empty log
 * directory as the sign that an upload finished. The helpers read back what was uploaded or
 * flushed. restart runs Application.onCreate again and then points UrlConstants back at the test
 * server.
 */
package com.prirenix.app000005.offlinelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.prirenix.app000005.Application;
import com.prirenix.app000005.SplashActivity;
import com.prirenix.app000005.TestSupport;
import com.prirenix.app000005.common.UrlConstants;
import com.prirenix.app000005.common.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import platform.offlinelog.OfflineLog;
import platform.offlinelog.upload.LogUploader;

@RunWith(RobolectricTestRunner.class)
public class OfflineLogTest extends TestSupport {

    @Test
    public void loggedLineReachesServerWhenAppGoesToBackground() throws Exception {
        OfflineLog.log("reader", "open", "novel 1001");
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop();
        // Pausing and stopping the activity starts the upload, and the file is removed only once
        // the server has taken it, so an empty directory means the request arrived.
        TestSupport.waitFor(() -> OfflineLog.getDir().list().length == 0);
        String text = uploaded();
        assertTrue(text.contains("\"content\":\"novel 1001\""));
        assertTrue(text.contains("\"version\":\"3.0.19\""));
    }

    @Test
    public void failedUploadKeepsFileForNextStart() throws Exception {
        String host = UrlConstants.HOST;
        // Nothing listens on port 1 of the loopback address, so this upload's connection fails and
        // the flushed file must stay in the directory.
        UrlConstants.HOST = "127.0.0.1:1";
        OfflineLog.log("reader", "open", "novel 1002");
        OfflineLog.flush();
        UrlConstants.HOST = host;
        // The host is restored before polling, and each poll starts the uploader again, so a later
        // try reaches the test server and uploads the file that was kept.
        TestSupport.waitFor(() -> {
            LogUploader.getInstance().start();
            return OfflineLog.getDir().list().length == 0;
        });
        assertTrue(uploaded().contains("novel 1002"));
    }

    @Test
    public void installedAppReportIsLoggedAtMostOnceAWeek() throws Exception {
        assertTrue(flushed().contains("installed_app"));
        restart();
        // A second start within the week writes no report, so flush leaves no files and the joined
        // text is empty.
        assertEquals("", flushed());
        // 8 days before now is past the one-week limit: 8 × 24 × 3600 × 1000 = 691,200,000 ms
        // back.
        PreferenceUtils.putLong("upload_info", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        restart();
        assertTrue(flushed().contains("installed_app"));
    }

    private String uploaded() throws Exception {
        // Exactly one upload request is expected, so the first file the server stored is the whole
        // uploaded text.
        assertEquals(1, server.requests("/Log_upload").size());
        return new String(Files.readAllBytes(server.uploadDir().listFiles()[0].toPath()), "UTF-8");
    }

    /** Flushes the log and returns what it wrote, once the upload removed it. */
    private String flushed() throws Exception {
        OfflineLog.flush();
        StringBuilder text = new StringBuilder();
        // The files are read before waiting, because the upload deletes them.
        for (File file : OfflineLog.getDir().listFiles()) {
            text.append(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        }
        TestSupport.waitFor(() -> OfflineLog.getDir().list().length == 0);
        return text.toString();
    }

    private void restart() {
        new Application(RuntimeEnvironment.getApplication(), 0, false, 0, 0, new Intent()).onCreate();
        // Set after onCreate, so that requests go to the test server whatever startup put in these
        // fields.
        UrlConstants.PROTOCOL = "http://";
        UrlConstants.HOST = server.hostPort();
    }
}

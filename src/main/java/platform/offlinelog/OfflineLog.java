/*
 * log turns each event into one JSON line in a shared in-memory list, and flush moves the whole
 * list into a new timestamped file and starts LogUploader. uploadFile posts such a file; its
 * handler deletes the file on success and always releases it in LogUploader, so a failed file is
 * offered again on a later flush. Until init sets dir, flush does nothing.
 */
package platform.offlinelog;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import platform.http.HttpClient;
import platform.http.handler.ResponseHandler;
import platform.offlinelog.upload.LogUploader;

/**
 * Keeps log lines in memory and writes them, with the provider's common info, to a file under the app's files on
 * flush. Each flush finishes one file (*.log), which LogUploader hands to the upload listener.
 */
public class OfflineLog {
    private static File dir;
    private static HttpClient.ParamsProvider infoProvider;
    private static LogFileUploadListener uploadListener;
    /**
     * Guarded by its own monitor: log appends, flush drains, and init empties it, so lines logged
     * before init are dropped.
     */
    private static final List<String> lines = new ArrayList<>();

    public static void init(Context context) {
        dir = new File(context.getFilesDir(), "offlinelog");
        dir.mkdirs();
        synchronized (lines) {
            lines.clear();
        }
    }

    public static File getDir() {
        return dir;
    }

    public static void setInfoProvider(HttpClient.ParamsProvider provider) {
        infoProvider = provider;
    }

    public static void setUploadListener(LogFileUploadListener listener) {
        uploadListener = listener;
    }

    public static LogFileUploadListener getUploadListener() {
        return uploadListener;
    }

    /**
     * Common info goes in first, so the time, tag, event and content keys override any equal
     * provider key.
     */
    public static void log(String tag, String event, String content) {
        Map<String, String> line = new HashMap<>();
        if (infoProvider != null) {
            infoProvider.fillCommonParams(line);
        }
        line.put("time", String.valueOf(System.currentTimeMillis()));
        line.put("tag", tag);
        line.put("event", event);
        line.put("content", content);
        synchronized (lines) {
            lines.add(JSON.toJSONString(line));
        }
    }

    /**
     * Writes the kept lines to a new finished file and hands it on. Nothing to write, nothing happens.
     */
    public static void flush() {
        List<String> pending;
        synchronized (lines) {
            if (dir == null || lines.isEmpty()) {
                return;
            }
            // The lines are copied and cleared under the lock and written outside it, so log is
            // not blocked by file IO; on an IOException they are not put back and no upload
            // starts.
            pending = new ArrayList<>(lines);
            lines.clear();
        }
        File file = new File(dir, "log_" + System.currentTimeMillis() + ".log");
        try {
            // Append mode means a second flush in the same millisecond, which gets the same name,
            // adds to that file instead of replacing it.
            FileOutputStream out = new FileOutputStream(file, true);
            for (String line : pending) {
                out.write((line + "\n").getBytes("UTF-8"));
            }
            out.close();
        } catch (IOException e) {
            return;
        }
        LogUploader.getInstance().start();
    }

    /**
     * Posts the file's bytes to url and deletes the file once the server took it.
     */
    public static void uploadFile(String url, final File file) {
        byte[] body;
        try {
            RandomAccessFile in = new RandomAccessFile(file, "r");
            body = new byte[(int) in.length()];
            in.readFully(body);
            in.close();
        } catch (IOException e) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("file_name", file.getName());
        // With a body, file_name travels in the query and the raw bytes go as an octet-stream
        // POST.
        HttpClient.upload(url, params, body, new ResponseHandler() {
            @Override
            public void onSuccess() {
                file.delete();
            }

            // Runs after success and failure alike and releases the path in LogUploader; only a
            // code-0 answer deletes the file.
            @Override
            public void onFinish() {
                LogUploader.getInstance().done(file);
            }
        });
    }
}

/*
 * Chapter files live at chapters/<novelId>/<order>.json under the app's files directory. Saving
 * writes the JSON as UTF-8, reading loads the whole file back, and the has check only tests that
 * the file exists. requestChapter fetches from the server and leaves caching to the caller.
 */
package com.prirenix.app000005.common.utils;

import com.prirenix.app000005.Application;
import com.prirenix.app000005.common.api.ApiRequest;
import com.prirenix.app000005.common.callback.DataCallback;
import com.prirenix.app000005.model.Chapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;

/**
 * Chapters from the server, and cached copies kept in the app's files by novel id and order.
 */
public class ChapterUtils {
    private static File cacheFile(String novelId, String order) {
        return new File(new File(Application.getInstance().getFilesDir(), "chapters/" + novelId), order + ".json");
    }

    public static boolean hasCachedChapter(String novelId, String order) {
        return cacheFile(novelId, order).isFile();
    }

    public static String getCachedChapter(String novelId, String order) {
        try {
            RandomAccessFile in = new RandomAccessFile(cacheFile(novelId, order), "r");
            byte[] bytes = new byte[(int) in.length()];
            in.readFully(bytes);
            in.close();
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            // Any read failure, such as a missing file, gives null instead of throwing.
            return null;
        }
    }

    public static void saveCachedChapter(String novelId, String order, String json) {
        File file = cacheFile(novelId, order);
        // Creates the per-novel folder on first save. The result is not checked, so a failure
        // shows up as an IOException when the file is opened.
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(json.getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            // A failed write deletes the partial file, so hasCachedChapter does not report a
            // cut-off chapter.
            file.delete();
        }
    }

    /**
     * Asks /chapter/content with novel_id and order_num.
     */
    public static void requestChapter(Map<String, String> parameters, DataCallback<Chapter> callback) {
        new ApiRequest("/chapter/content").request(parameters, callback);
    }
}

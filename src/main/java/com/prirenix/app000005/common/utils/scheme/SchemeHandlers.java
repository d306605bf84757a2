/*
 * Maps three link hosts to screens in a static table, and both getters look the host up there. A
 * known host gets a new handler that copies the link's params into the given bundle and starts
 * that screen. An unknown host gets either a handler that shows a toast or one that does nothing.
 */
package com.prirenix.app000005.common.utils.scheme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prirenix.app000005.WebshellActivity;
import com.prirenix.app000005.common.utils.SchemeUrl;
import com.prirenix.app000005.common.utils.ToastUtils;
import com.prirenix.app000005.reader.ReaderActivity;
import com.prirenix.app000005.topbooks.TopBooksActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The screen each link host opens; the link's query params become the screen's extras.
 */
public class SchemeHandlers {
    public interface SchemeHandler {
        void open(Context context, SchemeUrl schema, Bundle bundle);
    }

    private static final Map<String, Class<? extends Activity>> screens = new HashMap<>();

    static {
        screens.put("webview", WebshellActivity.class);
        screens.put("top_books", TopBooksActivity.class);
        screens.put("reader", ReaderActivity.class);
    }

    /**
     * Fallback for an unknown host when the user should be told: it shows a toast and opens
     * nothing.
     */
    private static final SchemeHandler UNKNOWN = new SchemeHandler() {
        @Override
        public void open(Context context, SchemeUrl schema, Bundle bundle) {
            ToastUtils.show("当前版本不支持该功能，请升级到最新版本");
        }
    };

    /**
     * Fallback that ignores an unknown host entirely.
     */
    private static final SchemeHandler SILENT = new SchemeHandler() {
        @Override
        public void open(Context context, SchemeUrl schema, Bundle bundle) {
        }
    };

    public static SchemeHandler getHandler(String host) {
        SchemeHandler handler = find(host);
        return handler == null ? UNKNOWN : handler;
    }

    public static SchemeHandler getSilentHandler(String host) {
        SchemeHandler handler = find(host);
        return handler == null ? SILENT : handler;
    }

    private static SchemeHandler find(String host) {
        final Class<? extends Activity> screen = screens.get(host);
        // A null or unlisted host gives null here, and the getters then pick their fallback.
        if (screen == null) {
            return null;
        }
        return new SchemeHandler() {
            @Override
            public void open(Context context, SchemeUrl schema, Bundle bundle) {
                for (Map.Entry<String, String> param : schema.getParams().entrySet()) {
                    // The link's values are put into the caller's own bundle, replacing any
                    // entries with the same name.
                    bundle.putString(param.getKey(), param.getValue());
                }
                Intent intent = new Intent(context, screen).putExtras(bundle);
                // Starting an activity from a non-activity context, such as the application, needs
                // a new task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        };
    }
}

/*
 * Opens an in-app link by parsing the URL, keeping only the wandu and chunhuaapp schemes, and
 * passing it to the handler that SchemeHandlers picks by host. The shorter overloads default to no
 * bundle and to the non-silent lookup.
 */
package com.prirenix.app000005.common.push;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.prirenix.app000005.common.utils.SchemeUrl;
import com.prirenix.app000005.common.utils.scheme.SchemeHandlers;

public class SchemeRouter {
    public static void open(Context context, String schemaUrl){
        open(context, schemaUrl, null);
    }

    public static void open(Context context, String schemaUrl, @Nullable Bundle bundle){
        open(context, schemaUrl, bundle, false);
    }

    public static void open(Context context, String schemaUrl, @Nullable Bundle bundle, boolean silentIfNotExist) {
        SchemeUrl schema = null;
        // If parsing throws, schema stays null, so a malformed URL is dropped without an error.
        try {
            schema = SchemeUrl.parse(schemaUrl);
        } catch (Exception ignored) {
        }
        if (schema == null || (!schema.getScheme().equals("wandu") && !schema.getScheme().equals("chunhuaapp")))
            return;

        // 未传入参数时使用空的 Bundle
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The flag only chooses which SchemeHandlers lookup is used; both get the same context,
        // URL and bundle.
        if (silentIfNotExist) {
            SchemeHandlers.getSilentHandler(schema.getHost()).open(context, schema, bundle);
        } else {
            SchemeHandlers.getHandler(schema.getHost()).open(context, schema, bundle);
        }
    }
}

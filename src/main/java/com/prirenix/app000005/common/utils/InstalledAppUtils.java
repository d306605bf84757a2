/*
 * Lists installed packages through the app's PackageManager and copies the package name, label and
 * version name of each non-system one into a simple AppInfo.
 */
package com.prirenix.app000005.common.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.prirenix.app000005.Application;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppUtils {
    public static class AppInfo {
        public String packageName;
        public String appName;
        public String versionName;
    }

    /**
     * The user-installed (non-system) apps.
     */
    public static List<AppInfo> getInstalledApps() {
        PackageManager pm = Application.getInstance().getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            // Packages with no application info are skipped. FLAG_SYSTEM marks system apps,
            // including updated ones, so they are left out as well.
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.packageName = info.packageName;
            // loadLabel returns a CharSequence; String.valueOf turns it into a String.
            app.appName = String.valueOf(info.applicationInfo.loadLabel(pm));
            app.versionName = info.versionName;
            apps.add(app);
        }
        return apps;
    }
}

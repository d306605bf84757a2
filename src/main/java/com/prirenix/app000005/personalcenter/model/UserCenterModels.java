/*
 * A holder class whose only member is a nested model of two plain strings.
 */
package com.prirenix.app000005.personalcenter.model;

public class UserCenterModels {
    /**
     * A prompt of the user center, e.g. the reading-schedule popup's title and subtitle.
     */
    public static class ProfileEntry {
        public String title;
        public String subtitle;
    }
}

package platform.push;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int icon = 2131099941;
        public static final int icon_push_default = 2131100014;

        private drawable() {}
    }
    public static final class string {
        public static final int app_name = 2131492864;

        private string() {}
    }
}

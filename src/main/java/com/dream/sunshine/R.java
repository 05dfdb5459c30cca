package com.dream.sunshine;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_launcher_background = 2114388084;
        public static int ic_launcher_foreground = 2114388085;
        public static int splash_icon_display = 2114388101;
        public static int splash_icon_foreground = 2114388102;
        public static int splash_screen = 2114388103;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2114781184;
        public static int ic_launcher_round = 2114781185;

        private mipmap() {
        }
    }

    public static final class style {
        public static int LaunchTheme = 2114912426;
        public static int NormalTheme = 2114912427;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2115043329;
        public static int gdt_file_path = 2115043332;
        public static int network_security_config = 2115043338;
        public static int provider_paths = 2115043339;

        private xml() {
        }
    }
}

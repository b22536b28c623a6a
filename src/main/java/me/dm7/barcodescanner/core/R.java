package me.dm7.barcodescanner.core;

public final class R {
    private R() {}

    public static final class color {
        public static final int viewfinder_border = 2131100863;
        public static final int viewfinder_laser = 2131100864;
        public static final int viewfinder_mask = 2131100865;

        private color() {}
    }

    public static final class id {
        public static final int camera_preview = 2131362222;
        public static final int view_finder_view = 2131365919;

        private id() {}
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131427366;
        public static final int viewfinder_border_width = 2131427367;

        private integer() {}
    }

    public static final class layout {
        public static final int merge_camera_preview_view_finder = 2131559295;

        private layout() {}
    }
}

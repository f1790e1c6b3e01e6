package com.braravik.app;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in = 0x7f01001c;

        public static int fade_out = 0x7f01001d;

        private anim() {
        }
    }

    public static final class color {
        public static int base = 0x7f050021;

        public static int blue = 0x7f050022;

        public static int bottom_nav_color = 0x7f050023;

        public static int colorBackground = 0x7f050036;

        public static int colorError = 0x7f050037;

        public static int colorOnBackground = 0x7f050038;

        public static int colorOnError = 0x7f050039;

        public static int colorOnPrimary = 0x7f05003a;

        public static int colorOnSecondary = 0x7f05003b;

        public static int colorOnSurface = 0x7f05003c;

        public static int colorPrimary = 0x7f05003d;

        public static int colorPrimaryVariant = 0x7f05003e;

        public static int colorSecondary = 0x7f05003f;

        public static int colorSecondaryVariant = 0x7f050040;

        public static int colorSurface = 0x7f050041;

        public static int crust = 0x7f05004d;

        public static int green = 0x7f05007c;

        public static int ic_launcher_background = 0x7f05007f;

        public static int lavender = 0x7f050080;

        public static int mantle = 0x7f050231;

        public static int mauve = 0x7f0502d6;

        public static int overlay0 = 0x7f050310;

        public static int peach = 0x7f050311;

        public static int red = 0x7f05031a;

        public static int subtext0 = 0x7f050321;

        public static int surface0 = 0x7f050322;

        public static int surface1 = 0x7f050323;

        public static int surface2 = 0x7f050324;

        public static int teal = 0x7f05032b;

        public static int text = 0x7f05032c;

        public static int yellow = 0x7f05032f;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_splash_gradient = 0x7f07007b;

        public static int ic_history = 0x7f0700a7;

        public static int ic_ping = 0x7f0700b0;

        public static int ic_trace = 0x7f0700b2;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_view = 0x7f080046;

        public static int bottom_nav = 0x7f080061;

        public static int btn_ping = 0x7f08006b;

        public static int btn_trace = 0x7f08006c;

        public static int card_stats = 0x7f080071;

        public static int card_summary = 0x7f080072;

        public static int et_host = 0x7f0800c1;

        public static int fragment_container = 0x7f0800d3;

        public static int hop_diagram = 0x7f0800e5;

        public static int line_bottom = 0x7f080101;

        public static int line_top = 0x7f080102;

        public static int max_hops_row = 0x7f080120;

        public static int nav_history = 0x7f080143;

        public static int nav_ping = 0x7f080144;

        public static int nav_trace = 0x7f080145;

        public static int ping_graph = 0x7f080178;

        public static int progress = 0x7f08017d;

        public static int rv_detail_hops = 0x7f08018b;

        public static int rv_history = 0x7f08018c;

        public static int rv_hops = 0x7f08018d;

        public static int slider_max_hops = 0x7f0801af;

        public static int splashAppName = 0x7f0801b7;

        public static int splashBranding = 0x7f0801b8;

        public static int splashLogo = 0x7f0801b9;

        public static int splashTagline = 0x7f0801ba;

        public static int til_host = 0x7f0801ee;

        public static int toolbar = 0x7f0801f4;

        public static int tv_avg = 0x7f080200;

        public static int tv_empty = 0x7f080201;

        public static int tv_hop_number = 0x7f080202;

        public static int tv_hops = 0x7f080203;

        public static int tv_host = 0x7f080204;

        public static int tv_hostname = 0x7f080205;

        public static int tv_ip = 0x7f080206;

        public static int tv_jitter = 0x7f080207;

        public static int tv_latency = 0x7f080208;

        public static int tv_loss = 0x7f080209;

        public static int tv_max = 0x7f08020a;

        public static int tv_max_hops = 0x7f08020b;

        public static int tv_min = 0x7f08020c;

        public static int tv_reached = 0x7f08020d;

        public static int tv_received = 0x7f08020e;

        public static int tv_sent = 0x7f08020f;

        public static int tv_status = 0x7f080210;

        public static int tv_summary_hops = 0x7f080211;

        public static int tv_summary_reached = 0x7f080212;

        public static int tv_summary_time = 0x7f080213;

        public static int tv_time = 0x7f080214;

        public static int tv_timestamp = 0x7f080215;

        public static int web_view = 0x7f080224;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_legal = 0x7f0b001c;

        public static int activity_main = 0x7f0b001d;

        public static int activity_splash = 0x7f0b001e;

        public static int dialog_trace_detail = 0x7f0b0032;

        public static int fragment_history = 0x7f0b0033;

        public static int fragment_ping = 0x7f0b0034;

        public static int fragment_trace = 0x7f0b0035;

        public static int item_history = 0x7f0b0038;

        public static int item_hop = 0x7f0b0039;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 0x7f0d0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;

        public static int ic_launcher_foreground = 0x7f0e0001;

        public static int ic_launcher_round = 0x7f0e0002;

        private mipmap() {
        }
    }

    public static final class string {
        public static int ad_banner_id = 0x7f10001b;

        public static int app_name = 0x7f10001d;

        public static int btn_start_ping = 0x7f100025;

        public static int btn_stop_ping = 0x7f100026;

        public static int btn_trace = 0x7f100027;

        public static int hint_host = 0x7f10004f;

        public static int label_avg = 0x7f100052;

        public static int label_hop_timeout = 0x7f100053;

        public static int label_hops = 0x7f100054;

        public static int label_jitter = 0x7f100055;

        public static int label_max = 0x7f100056;

        public static int label_max_hops = 0x7f100057;

        public static int label_min = 0x7f100058;

        public static int label_ms = 0x7f100059;

        public static int label_no_history = 0x7f10005a;

        public static int label_packet_loss = 0x7f10005b;

        public static int label_packets_received = 0x7f10005c;

        public static int label_packets_sent = 0x7f10005d;

        public static int label_privacy_policy = 0x7f10005e;

        public static int label_target_reached = 0x7f10005f;

        public static int label_terms = 0x7f100060;

        public static int label_total_hops = 0x7f100061;

        public static int label_total_time = 0x7f100062;

        public static int label_tracing = 0x7f100063;

        public static int tab_history = 0x7f1000e8;

        public static int tab_ping = 0x7f1000e9;

        public static int tab_trace = 0x7f1000ea;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_BraraVik = 0x7f110272;

        public static int Theme_BraraVik_Splash = 0x7f110273;

        public static int Widget_BraraVik_BottomNav = 0x7f11045e;

        public static int Widget_BraraVik_Button = 0x7f11045f;

        public static int Widget_BraraVik_Card = 0x7f110460;

        public static int Widget_BraraVik_TextInput = 0x7f110461;

        public static int Widget_BraraVik_Toolbar = 0x7f110462;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 0x7f130002;

        private xml() {
        }
    }
}

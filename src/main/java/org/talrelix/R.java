package org.talrelix;

public final class R {

    public static final class anim {
        public static int fade_out_delayed = 0x7f01001c;
        public static int keyboard_fade_in = 0x7f01001e;
        public static int keyboard_fade_out = 0x7f01001f;

        private anim() {}
    }

    public static final class array {
        public static int list_camera = 0x7f030000;
        public static int list_camera_values = 0x7f030001;
        public static int list_color_values = 0x7f030002;
        public static int list_colors = 0x7f030003;
        public static int list_delkey = 0x7f030004;
        public static int list_delkey_values = 0x7f030005;
        public static int list_emulation_modes = 0x7f030006;
        public static int list_keymode = 0x7f030007;
        public static int list_keymode_values = 0x7f030008;
        public static int list_portforward_types = 0x7f030009;
        public static int list_pubkeyids = 0x7f03000a;
        public static int list_pubkeyids_value = 0x7f03000b;
        public static int list_rotation = 0x7f03000c;
        public static int list_rotation_values = 0x7f03000d;
        public static int list_stickymodifiers = 0x7f03000e;
        public static int list_stickymodifiers_values = 0x7f03000f;

        private array() {}
    }

    public static final class attr {
        public static int summary = 0x7f04050d;

        private attr() {}
    }

    public static final class color {
        public static int accent = 0x7f060019;
        public static int blue = 0x7f060025;
        public static int dark_accent = 0x7f060034;
        public static int dark_primary = 0x7f060035;
        public static int green = 0x7f06006f;
        public static int key_background_layout = 0x7f060075;
        public static int key_background_locked = 0x7f060076;
        public static int key_background_normal = 0x7f060077;
        public static int key_background_pressed = 0x7f060078;
        public static int key_background_selected = 0x7f060079;
        public static int key_separator = 0x7f06007a;
        public static int keyboard_background = 0x7f06007b;
        public static int primary = 0x7f0603cb;
        public static int red = 0x7f0603d5;

        private color() {}
    }

    public static final class dimen {
        public static int alert_default_padding = 0x7f070053;
        public static int list_item_first_line_text_size = 0x7f0700a4;
        public static int list_item_left_right_padding = 0x7f0700a5;
        public static int list_item_second_line_text_size = 0x7f0700a6;
        public static int list_item_text_margin_left = 0x7f0700a7;
        public static int list_item_top_bottom_padding = 0x7f0700a8;

        private dimen() {}
    }

    public static final class drawable {
        public static int connected = 0x7f080086;
        public static int gesture_hostnext = 0x7f08009f;
        public static int gesture_hostprev = 0x7f0800a0;
        public static int gesture_pgdn = 0x7f0800a1;
        public static int gesture_pgup = 0x7f0800a2;
        public static int gesture_scrollback = 0x7f0800a3;
        public static int gesture_scrollforward = 0x7f0800a4;
        public static int ic_action_copy = 0x7f0800a5;
        public static int ic_action_paste = 0x7f0800a6;
        public static int ic_add = 0x7f0800a7;
        public static int ic_add_box = 0x7f0800a8;
        public static int ic_android = 0x7f0800a9;
        public static int ic_code = 0x7f0800b5;
        public static int ic_expand_less = 0x7f0800b8;
        public static int ic_expand_more = 0x7f0800ba;
        public static int ic_folder_open = 0x7f0800bc;
        public static int ic_format_size = 0x7f0800bd;
        public static int ic_keyboard = 0x7f0800be;
        public static int ic_keyboard_arrow_down = 0x7f0800bf;
        public static int ic_keyboard_arrow_left = 0x7f0800c0;
        public static int ic_keyboard_arrow_right = 0x7f0800c1;
        public static int ic_keyboard_arrow_up = 0x7f0800c2;
        public static int ic_keyboard_hide = 0x7f0800c4;
        public static int ic_keyboard_tab = 0x7f0800c5;
        public static int ic_laptop = 0x7f0800c6;
        public static int ic_launcher_background = 0x7f0800c7;
        public static int ic_launcher_foreground = 0x7f0800c8;
        public static int ic_launcher_monochrome = 0x7f0800c9;
        public static int ic_lock = 0x7f0800ca;
        public static int ic_lock_open = 0x7f0800cb;
        public static int ic_palette = 0x7f0800d9;
        public static int ic_person = 0x7f0800da;
        public static int ic_save = 0x7f0800dc;
        public static int ic_status_connected = 0x7f0800de;
        public static int ic_status_disconnected = 0x7f0800df;
        public static int ic_status_not_yet_connected = 0x7f0800e0;
        public static int ic_sync = 0x7f0800e1;
        public static int ic_sync_disabled = 0x7f0800e2;
        public static int ic_volume_up = 0x7f0800e3;
        public static int ic_vpn_key = 0x7f0800e4;
        public static int ic_vpn_lock = 0x7f0800e5;
        public static int ic_zip = 0x7f0800e6;
        public static int keyboard_button_border = 0x7f0800e8;
        public static int keyboard_button_selector = 0x7f0800e9;
        public static int keyboard_keyboard_border = 0x7f0800ea;
        public static int notification_icon = 0x7f080169;
        public static int pubkey = 0x7f080171;
        public static int switch_bg = 0x7f080175;

        private drawable() {}
    }

    public static final class id {
        public static int add_host_button = 0x7f090051;
        public static int add_host_button_container = 0x7f090052;
        public static int add_new_key_icon = 0x7f090053;
        public static int add_port_forward_button = 0x7f090054;
        public static int bg = 0x7f090077;
        public static int bits = 0x7f090078;
        public static int bits_slider = 0x7f090079;
        public static int button_ctrl = 0x7f0900a2;
        public static int button_down = 0x7f0900a3;
        public static int button_enter = 0x7f0900a4;
        public static int button_esc = 0x7f0900a5;
        public static int button_f1 = 0x7f0900a6;
        public static int button_f10 = 0x7f0900a7;
        public static int button_f11 = 0x7f0900a8;
        public static int button_f12 = 0x7f0900a9;
        public static int button_f2 = 0x7f0900aa;
        public static int button_f3 = 0x7f0900ab;
        public static int button_f4 = 0x7f0900ac;
        public static int button_f5 = 0x7f0900ad;
        public static int button_f6 = 0x7f0900ae;
        public static int button_f7 = 0x7f0900af;
        public static int button_f8 = 0x7f0900b0;
        public static int button_f9 = 0x7f0900b1;
        public static int button_left = 0x7f0900b2;
        public static int button_right = 0x7f0900b3;
        public static int button_sys_keyboard = 0x7f0900b4;
        public static int button_up = 0x7f0900b5;
        public static int checkbox_switch = 0x7f0900c3;
        public static int close_on_disconnect_item = 0x7f0900cb;
        public static int color_grid = 0x7f0900ce;
        public static int color_item = 0x7f0900cf;
        public static int color_text = 0x7f0900d0;
        public static int color_title = 0x7f0900d1;
        public static int compression_item = 0x7f0900d5;
        public static int confirm_use = 0x7f0900d7;
        public static int console_boolean_group = 0x7f0900d8;
        public static int console_flip = 0x7f0900d9;
        public static int console_password = 0x7f0900da;
        public static int console_password_group = 0x7f0900db;
        public static int console_password_instructions = 0x7f0900dc;
        public static int console_prompt = 0x7f0900dd;
        public static int console_prompt_no = 0x7f0900de;
        public static int console_prompt_yes = 0x7f0900df;
        public static int delkey_item = 0x7f0900f4;
        public static int delkey_text = 0x7f0900f5;
        public static int delkey_title = 0x7f0900f6;
        public static int dsa = 0x7f090115;
        public static int ec = 0x7f09011a;
        public static int ed25519 = 0x7f09011b;
        public static int empty = 0x7f090121;
        public static int encoding_item = 0x7f090122;
        public static int encoding_text = 0x7f090123;
        public static int encoding_title = 0x7f090124;
        public static int entropy = 0x7f09012a;
        public static int eula_button = 0x7f09014c;
        public static int expand_collapse_button = 0x7f09014f;
        public static int fg = 0x7f090153;
        public static int fn_config_item = 0x7f090160;
        public static int fn_config_summary = 0x7f090161;
        public static int fn_config_title = 0x7f090162;
        public static int font_size_bar = 0x7f090163;
        public static int font_size_text = 0x7f090164;
        public static int font_size_title = 0x7f090165;
        public static int fragment_container = 0x7f090167;
        public static int height = 0x7f090176;
        public static int hints_button = 0x7f09017c;
        public static int horizontal_scroll_view = 0x7f090182;
        public static int hostname_edit_text = 0x7f090183;
        public static int hostname_field_container = 0x7f090184;
        public static int icon = 0x7f090185;
        public static int import_existing_key_icon = 0x7f09018d;
        public static int key_type = 0x7f0901a5;
        public static int keyboard_grid = 0x7f0901a6;
        public static int keyboard_group = 0x7f0901a7;
        public static int keyboard_menu = 0x7f0901a8;
        public static int keyboard_scroller = 0x7f0901a9;
        public static int list = 0x7f0901b2;
        public static int login_password = 0x7f0901e9;
        public static int login_username = 0x7f0901ea;
        public static int next_host_image = 0x7f09023b;
        public static int next_host_text = 0x7f09023c;
        public static int nickname = 0x7f09023d;
        public static int nickname_field = 0x7f09023e;
        public static int nickname_item = 0x7f09023f;
        public static int old_password = 0x7f090249;
        public static int old_password_prompt = 0x7f09024a;
        public static int password1 = 0x7f090269;
        public static int password2 = 0x7f09026a;
        public static int password_edit_text = 0x7f09026b;
        public static int password_field_container = 0x7f09026c;
        public static int pgdn_image = 0x7f090273;
        public static int pgdn_text = 0x7f090274;
        public static int pgup_image = 0x7f090275;
        public static int pgup_text = 0x7f090276;
        public static int port_edit_text = 0x7f090279;
        public static int port_field_container = 0x7f09027a;
        public static int portforward_destination = 0x7f09027b;
        public static int portforward_source = 0x7f09027c;
        public static int portforward_type = 0x7f09027d;
        public static int post_login_automation_field = 0x7f090280;
        public static int postlogin_item = 0x7f090281;
        public static int postlogin_summary = 0x7f090282;
        public static int postlogin_title = 0x7f090283;
        public static int prev_host_image = 0x7f090288;
        public static int prev_host_text = 0x7f090289;
        public static int protocol_item = 0x7f09028e;
        public static int protocol_text = 0x7f09028f;
        public static int protocol_title = 0x7f090290;
        public static int pubkey_item = 0x7f090291;
        public static int pubkey_text = 0x7f090292;
        public static int pubkey_title = 0x7f090293;
        public static int quickconnect_field = 0x7f090294;
        public static int quickconnect_field_container = 0x7f090295;
        public static int rsa = 0x7f0902b3;
        public static int save = 0x7f0902b5;
        public static int scrollback_image = 0x7f0902c0;
        public static int scrollback_text = 0x7f0902c1;
        public static int scrollforward_image = 0x7f0902c2;
        public static int scrollforward_text = 0x7f0902c3;
        public static int shortcuts_button = 0x7f0902da;
        public static int spinners = 0x7f0902ec;
        public static int ssh_auth_confirmation_item = 0x7f0902f6;
        public static int start_shell_item = 0x7f0902fd;
        public static int stay_connected_item = 0x7f090300;
        public static int summary = 0x7f090305;
        public static int tabs = 0x7f09032a;
        public static int terminal_name_overlay = 0x7f09033a;
        public static int terminal_view = 0x7f09033b;
        public static int timeout_overlay = 0x7f09034d;
        public static int timeout_status = 0x7f09034e;
        public static int title = 0x7f09034f;
        public static int toolbar = 0x7f090354;
        public static int topics = 0x7f090359;
        public static int unlock_at_startup = 0x7f0903fb;
        public static int uri_parts_container = 0x7f0903fd;
        public static int use_ssh_auth_item = 0x7f0903ff;
        public static int username_edit_text = 0x7f090400;
        public static int username_field_container = 0x7f090401;
        public static int version = 0x7f090407;
        public static int volume_bar = 0x7f090416;
        public static int volume_up = 0x7f090417;
        public static int width = 0x7f09041b;

        private id() {}
    }

    public static final class layout {
        public static int act_colors = 0x7f0c001c;
        public static int act_console = 0x7f0c001d;
        public static int act_eula = 0x7f0c001e;
        public static int act_generatepubkey = 0x7f0c001f;
        public static int act_help = 0x7f0c0020;
        public static int act_hints = 0x7f0c0021;
        public static int act_hostlist = 0x7f0c0022;
        public static int act_portforwardlist = 0x7f0c0023;
        public static int act_pubkeylist = 0x7f0c0024;
        public static int activity_edit_host = 0x7f0c002d;
        public static int activity_settings = 0x7f0c0034;
        public static int dia_changepassword = 0x7f0c0048;
        public static int dia_gatherentropy = 0x7f0c0049;
        public static int dia_keyboard_shortcuts = 0x7f0c004a;
        public static int dia_login_config = 0x7f0c004b;
        public static int dia_password = 0x7f0c004c;
        public static int dia_portforward = 0x7f0c004d;
        public static int dia_resize = 0x7f0c004e;
        public static int fragment_host_editor = 0x7f0c0051;
        public static int inc_keyboard = 0x7f0c0058;
        public static int item_host = 0x7f0c005e;
        public static int item_portforward = 0x7f0c0063;
        public static int item_pubkey = 0x7f0c0064;
        public static int item_terminal = 0x7f0c0065;
        public static int switch_compat_preference_layout = 0x7f0c00bc;
        public static int view_checkablemenuitem = 0x7f0c00be;
        public static int volume_preference_dialog_layout = 0x7f0c00bf;

        private layout() {}
    }

    public static final class menu {
        public static int edit_host_activity_add_menu = 0x7f0e0000;
        public static int edit_host_activity_edit_menu = 0x7f0e0001;
        public static int pubkey_list_activity_menu = 0x7f0e0004;

        private menu() {}
    }

    public static final class mipmap {
        public static int icon = 0x7f0f0002;
        public static int icon_round = 0x7f0f0003;

        private mipmap() {}
    }

    public static final class plurals {
        public static int console_copy_done = 0x7f100000;

        private plurals() {}
    }

    public static final class raw {
        public static int bell = 0x7f110000;

        private raw() {}
    }

    public static final class string {
        public static int alert_disconnect_msg = 0x7f12005a;
        public static int alert_key_corrupted_msg = 0x7f12005b;
        public static int alert_passwords_do_not_match_msg = 0x7f12005c;
        public static int alert_sdcard_absent = 0x7f12005d;
        public static int alert_wrong_password_msg = 0x7f12005e;
        public static int allow = 0x7f12005f;
        public static int app_desc = 0x7f120065;
        public static int app_is_running = 0x7f120066;
        public static int app_name = 0x7f120067;
        public static int bind_never = 0x7f12006c;
        public static int button_change = 0x7f120086;
        public static int button_key_ctrl = 0x7f120087;
        public static int button_key_end = 0x7f120088;
        public static int button_key_esc = 0x7f120089;
        public static int button_key_f1 = 0x7f12008a;
        public static int button_key_f10 = 0x7f12008b;
        public static int button_key_f11 = 0x7f12008c;
        public static int button_key_f12 = 0x7f12008d;
        public static int button_key_f2 = 0x7f12008e;
        public static int button_key_f3 = 0x7f12008f;
        public static int button_key_f4 = 0x7f120090;
        public static int button_key_f5 = 0x7f120091;
        public static int button_key_f6 = 0x7f120092;
        public static int button_key_f7 = 0x7f120093;
        public static int button_key_f8 = 0x7f120094;
        public static int button_key_f9 = 0x7f120095;
        public static int button_key_home = 0x7f120096;
        public static int button_key_pgdn = 0x7f120097;
        public static int button_key_pgup = 0x7f120098;
        public static int button_login = 0x7f120099;
        public static int button_no = 0x7f12009a;
        public static int button_resize = 0x7f12009b;
        public static int button_yes = 0x7f12009c;
        public static int color_bg_label = 0x7f1200c6;
        public static int color_blue = 0x7f1200c8;
        public static int color_gray = 0x7f1200cc;
        public static int color_green = 0x7f1200cd;
        public static int color_red = 0x7f1200ce;
        public static int colors_fg_label = 0x7f1200d3;
        public static int connection_timeout_msg = 0x7f1200d8;
        public static int console_connecting = 0x7f1200d9;
        public static int console_connection_establishing = 0x7f1200da;
        public static int console_copy_start = 0x7f1200db;
        public static int console_leave_site_keep_connected = 0x7f1200dc;
        public static int console_leave_site_message = 0x7f1200dd;
        public static int console_leave_site_title = 0x7f1200de;
        public static int console_menu_add_session = 0x7f1200df;
        public static int console_menu_auto_login = 0x7f1200e0;
        public static int console_menu_close = 0x7f1200e1;
        public static int console_menu_copy = 0x7f1200e2;
        public static int console_menu_edit_site = 0x7f1200e3;
        public static int console_menu_form_mode = 0x7f1200e4;
        public static int console_menu_key_config = 0x7f1200e5;
        public static int console_menu_keyboard = 0x7f1200e6;
        public static int console_menu_paste = 0x7f1200e7;
        public static int console_menu_portforwards = 0x7f1200e8;
        public static int console_menu_reconnect = 0x7f1200e9;
        public static int console_menu_resize = 0x7f1200ea;
        public static int console_menu_urlscan = 0x7f1200eb;
        public static int continue_anyway = 0x7f1200ed;
        public static int copyright_info = 0x7f1200f0;
        public static int ctrl_state_locked = 0x7f1200f1;
        public static int ctrl_state_off = 0x7f1200f2;
        public static int ctrl_state_once = 0x7f1200f3;
        public static int decrease_font_shortcut = 0x7f1200f7;
        public static int decrease_font_size = 0x7f1200f8;
        public static int delete_message = 0x7f120102;
        public static int delete_neg = 0x7f120103;
        public static int delete_pos = 0x7f120104;
        public static int discard_host_button = 0x7f12010d;
        public static int discard_host_cancel_button = 0x7f12010e;
        public static int discard_host_changes_message = 0x7f12010f;
        public static int disconnect_all_message = 0x7f120110;
        public static int disconnect_all_neg = 0x7f120111;
        public static int disconnect_all_pos = 0x7f120112;
        public static int expand = 0x7f12018f;
        public static int format_hostname = 0x7f1201b2;
        public static int format_port = 0x7f1201b3;
        public static int format_username = 0x7f1201b4;
        public static int help_intro = 0x7f1201b5;
        public static int hint_password = 0x7f1201b7;
        public static int hint_username = 0x7f1201b8;
        public static int hints = 0x7f1201b9;
        public static int host_authenticity_warning = 0x7f1201ba;
        public static int host_fingerprint = 0x7f1201bb;
        public static int host_shortcuts_content = 0x7f1201bc;
        public static int host_shortcuts_header = 0x7f1201bd;
        public static int host_verification_failure_warning = 0x7f1201be;
        public static int host_verification_failure_warning_header = 0x7f1201bf;
        public static int hostpref_add_host = 0x7f1201c0;
        public static int hostpref_authagent_title = 0x7f1201c1;
        public static int hostpref_authagent_with_confirmation = 0x7f1201c2;
        public static int hostpref_color_title = 0x7f1201c3;
        public static int hostpref_compression_summary = 0x7f1201c4;
        public static int hostpref_compression_title = 0x7f1201c5;
        public static int hostpref_delkey_title = 0x7f1201c6;
        public static int hostpref_edit_host = 0x7f1201c7;
        public static int hostpref_encoding_title = 0x7f1201c8;
        public static int hostpref_fn_config_summary = 0x7f1201c9;
        public static int hostpref_fn_config_title = 0x7f1201ca;
        public static int hostpref_fontsize_title = 0x7f1201cb;
        public static int hostpref_hostname_title = 0x7f1201cc;
        public static int hostpref_nickname_title = 0x7f1201cd;
        public static int hostpref_port_title = 0x7f1201ce;
        public static int hostpref_postlogin_summary = 0x7f1201cf;
        public static int hostpref_postlogin_title = 0x7f1201d0;
        public static int hostpref_pubkeyid_title = 0x7f1201d1;
        public static int hostpref_quickdisconnect_summary = 0x7f1201d2;
        public static int hostpref_quickdisconnect_title = 0x7f1201d3;
        public static int hostpref_stayconnected_summary = 0x7f1201d4;
        public static int hostpref_stayconnected_title = 0x7f1201d5;
        public static int hostpref_username_title = 0x7f1201d6;
        public static int hostpref_wantsession_summary = 0x7f1201d7;
        public static int hostpref_wantsession_title = 0x7f1201d8;
        public static int image_description_connected = 0x7f1201dc;
        public static int image_description_disconnected = 0x7f1201dd;
        public static int image_description_down = 0x7f1201de;
        public static int image_description_hide_keyboard = 0x7f1201df;
        public static int image_description_key_is_locked = 0x7f1201e0;
        public static int image_description_left = 0x7f1201e1;
        public static int image_description_right = 0x7f1201e2;
        public static int image_description_send_escape_character = 0x7f1201e3;
        public static int image_description_send_tab_character = 0x7f1201e4;
        public static int image_description_show_keyboard = 0x7f1201e5;
        public static int image_description_toggle_control_character = 0x7f1201e6;
        public static int image_description_up = 0x7f1201e7;
        public static int image_description_volume = 0x7f1201e8;
        public static int increase_font_shortcut = 0x7f1201ed;
        public static int increase_font_size = 0x7f1201ee;
        public static int key_attribute_encrypted = 0x7f1201f3;
        public static int key_type_dsa_bits = 0x7f1201f6;
        public static int key_type_ec_bits = 0x7f1201f7;
        public static int key_type_ed25519 = 0x7f1201f8;
        public static int key_type_rsa_bits = 0x7f1201f9;
        public static int key_type_unknown = 0x7f1201fa;
        public static int keyboard_shortcuts = 0x7f1201fb;
        public static int list_camera_ctrla = 0x7f12020a;
        public static int list_camera_ctrlaspace = 0x7f12020b;
        public static int list_camera_esc = 0x7f12020c;
        public static int list_camera_esc_a = 0x7f12020d;
        public static int list_camera_none = 0x7f12020e;
        public static int list_delkey_backspace = 0x7f12020f;
        public static int list_delkey_del = 0x7f120210;
        public static int list_host_delete = 0x7f120211;
        public static int list_host_disconnect = 0x7f120212;
        public static int list_host_edit = 0x7f120213;
        public static int list_host_empty = 0x7f120214;
        public static int list_host_portforwards = 0x7f120215;
        public static int list_keymode_left = 0x7f120216;
        public static int list_keymode_none = 0x7f120217;
        public static int list_keymode_right = 0x7f120218;
        public static int list_menu_disconnect = 0x7f120219;
        public static int list_menu_pubkeys = 0x7f12021a;
        public static int list_menu_settings = 0x7f12021b;
        public static int list_menu_sortcolor = 0x7f12021c;
        public static int list_menu_sortname = 0x7f12021d;
        public static int list_pubkeyids_any = 0x7f12021e;
        public static int list_pubkeyids_none = 0x7f12021f;
        public static int list_rotation_auto = 0x7f120220;
        public static int list_rotation_default = 0x7f120221;
        public static int list_rotation_land = 0x7f120222;
        public static int list_rotation_port = 0x7f120223;
        public static int local_shell_unavailable = 0x7f120226;
        public static int menu_colors_reset = 0x7f120298;
        public static int msg_copyright = 0x7f120299;
        public static int next_host = 0x7f1202e7;
        public static int nlog_no_logs_in_range = 0x7f1202e8;
        public static int nlog_no_new_logs = 0x7f1202e9;
        public static int nlog_not_due = 0x7f1202ea;
        public static int nlog_not_enabled = 0x7f1202eb;
        public static int nlog_partial_failed = 0x7f1202ec;
        public static int nlog_upload_exception = 0x7f1202ed;
        public static int nlog_upload_in_progress = 0x7f1202ee;
        public static int nlog_upload_not_run = 0x7f1202ef;
        public static int nlog_upload_success = 0x7f1202f0;
        public static int nlog_url_not_set = 0x7f1202f1;
        public static int no = 0x7f1202f2;
        public static int notification_requirement_explanation = 0x7f1202f8;
        public static int notification_text = 0x7f1202f9;
        public static int only_alt = 0x7f1202fc;
        public static int open_keyboard_settings = 0x7f1202fd;
        public static int page_down = 0x7f1202ff;
        public static int page_up = 0x7f120300;
        public static int page_updn_content = 0x7f120301;
        public static int page_updn_header = 0x7f120302;
        public static int paste_shortcut = 0x7f120316;
        public static int portforward_delete = 0x7f12031b;
        public static int portforward_dynamic = 0x7f12031c;
        public static int portforward_edit = 0x7f12031d;
        public static int portforward_list_empty = 0x7f12031e;
        public static int portforward_local = 0x7f12031f;
        public static int portforward_pos = 0x7f120320;
        public static int portforward_problem = 0x7f120321;
        public static int portforward_remote = 0x7f120322;
        public static int pref_alwaysvisible_title = 0x7f120323;
        public static int pref_backupkeys_summary = 0x7f120324;
        public static int pref_backupkeys_title = 0x7f120325;
        public static int pref_bell_category = 0x7f120326;
        public static int pref_bell_notification_summary = 0x7f120327;
        public static int pref_bell_notification_title = 0x7f120328;
        public static int pref_bell_title = 0x7f120329;
        public static int pref_bell_vibrate_title = 0x7f12032a;
        public static int pref_bell_volume_title = 0x7f12032b;
        public static int pref_bumpyarrows_summary = 0x7f12032c;
        public static int pref_bumpyarrows_title = 0x7f12032d;
        public static int pref_camera_summary = 0x7f12032e;
        public static int pref_camera_title = 0x7f12032f;
        public static int pref_conn_persist_summary = 0x7f120330;
        public static int pref_conn_persist_title = 0x7f120331;
        public static int pref_ctrlfkeys_summary = 0x7f120332;
        public static int pref_ctrlfkeys_title = 0x7f120333;
        public static int pref_emulation_category = 0x7f120334;
        public static int pref_emulation_summary = 0x7f120335;
        public static int pref_emulation_title = 0x7f120336;
        public static int pref_fullscreen_summary = 0x7f120337;
        public static int pref_fullscreen_title = 0x7f120338;
        public static int pref_keepalive_summary = 0x7f120339;
        public static int pref_keepalive_title = 0x7f12033a;
        public static int pref_keyboard_category = 0x7f12033b;
        public static int pref_keymode_summary = 0x7f12033c;
        public static int pref_keymode_title = 0x7f12033d;
        public static int pref_memkeys_summary = 0x7f12033e;
        public static int pref_memkeys_title = 0x7f12033f;
        public static int pref_pg_updn_gesture_summary = 0x7f120340;
        public static int pref_pg_updn_gesture_title = 0x7f120341;
        public static int pref_rotation_summary = 0x7f120342;
        public static int pref_rotation_title = 0x7f120343;
        public static int pref_scrollback_summary = 0x7f120344;
        public static int pref_scrollback_title = 0x7f120345;
        public static int pref_shiftfkeys_summary = 0x7f120346;
        public static int pref_shiftfkeys_title = 0x7f120347;
        public static int pref_stickymodifiers_summary = 0x7f120348;
        public static int pref_stickymodifiers_title = 0x7f120349;
        public static int pref_titlebarhide_summary = 0x7f12034a;
        public static int pref_titlebarhide_title = 0x7f12034b;
        public static int pref_ui_category = 0x7f12034c;
        public static int pref_volumefont_summary = 0x7f12034d;
        public static int pref_volumefont_title = 0x7f12034e;
        public static int pref_wifilock_summary = 0x7f12034f;
        public static int pref_wifilock_title = 0x7f120350;
        public static int prev_host = 0x7f120352;
        public static int prompt_again = 0x7f120353;
        public static int prompt_allow_agent_to_use_key = 0x7f120354;
        public static int prompt_bits = 0x7f120355;
        public static int prompt_continue_connecting = 0x7f120356;
        public static int prompt_destination = 0x7f120357;
        public static int prompt_host_disconnected = 0x7f120358;
        public static int prompt_nickname = 0x7f120359;
        public static int prompt_nickname_hint_pubkey = 0x7f12035a;
        public static int prompt_old_password = 0x7f12035b;
        public static int prompt_password = 0x7f12035c;
        public static int prompt_password_can_be_blank = 0x7f12035d;
        public static int prompt_pubkey_password = 0x7f12035e;
        public static int prompt_source_port = 0x7f12035f;
        public static int prompt_type = 0x7f120360;
        public static int protocol_spinner_label = 0x7f120361;
        public static int pubkey_add_new = 0x7f120363;
        public static int pubkey_change_password = 0x7f120364;
        public static int pubkey_confirm_use = 0x7f120365;
        public static int pubkey_copy_private = 0x7f120366;
        public static int pubkey_copy_public = 0x7f120367;
        public static int pubkey_delete = 0x7f120368;
        public static int pubkey_failed_add = 0x7f120369;
        public static int pubkey_gather_entropy = 0x7f12036a;
        public static int pubkey_generate = 0x7f12036b;
        public static int pubkey_generating = 0x7f12036c;
        public static int pubkey_import_existing = 0x7f12036d;
        public static int pubkey_import_parse_problem = 0x7f12036e;
        public static int pubkey_list_empty = 0x7f12036f;
        public static int pubkey_list_pick = 0x7f120370;
        public static int pubkey_load_on_start = 0x7f120371;
        public static int pubkey_memory_load = 0x7f120372;
        public static int pubkey_memory_unload = 0x7f120373;
        public static int pubkey_touch_hint = 0x7f120374;
        public static int pubkey_touch_prompt = 0x7f120375;
        public static int pubkey_unknown_format = 0x7f120376;
        public static int pubkey_unlock = 0x7f120377;
        public static int screen_keyboard_not_shown_message = 0x7f1203b0;
        public static int screen_keyboard_not_shown_title = 0x7f1203b1;
        public static int scroll_hints_content = 0x7f1203b2;
        public static int scroll_hints_header = 0x7f1203b3;
        public static int scrolling_back = 0x7f1203b4;
        public static int scrolling_forward = 0x7f1203b5;
        public static int service_desc = 0x7f1203c1;
        public static int switching_hosts_content = 0x7f12041a;
        public static int switching_hosts_header = 0x7f12041b;
        public static int terminal_auth = 0x7f120423;
        public static int terminal_auth_fail = 0x7f120424;
        public static int terminal_auth_ki = 0x7f120425;
        public static int terminal_auth_ki_fail = 0x7f120426;
        public static int terminal_auth_pass = 0x7f120427;
        public static int terminal_auth_pass_fail = 0x7f120428;
        public static int terminal_auth_pubkey_any = 0x7f120429;
        public static int terminal_auth_pubkey_fail = 0x7f12042a;
        public static int terminal_auth_pubkey_invalid = 0x7f12042b;
        public static int terminal_auth_pubkey_specific = 0x7f12042c;
        public static int terminal_connecting = 0x7f12042d;
        public static int terminal_enable_portfoward = 0x7f12042e;
        public static int terminal_failed = 0x7f12042f;
        public static int terminal_kex_algorithm = 0x7f120430;
        public static int terminal_no_hosts_connected = 0x7f120431;
        public static int terminal_no_session = 0x7f120432;
        public static int terminal_sucess = 0x7f120433;
        public static int terminal_using_algorithm = 0x7f120434;
        public static int terminal_using_c2s_algorithm = 0x7f120435;
        public static int terminal_using_s2c_algorithm = 0x7f120436;
        public static int terms_and_conditions = 0x7f120437;
        public static int title_color_picker = 0x7f120439;
        public static int title_colors = 0x7f12043a;
        public static int title_help = 0x7f12043b;
        public static int title_host_editor = 0x7f12043c;
        public static int title_hosts_list = 0x7f12043d;
        public static int title_port_forwards_list = 0x7f12043e;
        public static int title_pubkey_generate = 0x7f12043f;
        public static int title_pubkey_list = 0x7f120440;
        public static int title_settings = 0x7f120441;
        public static int yes = 0x7f120471;

        private string() {}
    }

    public static final class style {
        public static int AlertDialogTheme = 0x7f130003;
        public static int AppTheme = 0x7f13000d;
        public static int KeyboardButton = 0x7f13013c;
        public static int KeyboardKey = 0x7f13013d;
        public static int ListItemFirstLineText = 0x7f13013e;
        public static int ListItemFirstLineText_Blue = 0x7f13013f;
        public static int ListItemFirstLineText_Green = 0x7f130140;
        public static int ListItemFirstLineText_Red = 0x7f130141;
        public static int ListItemFirstLineText_WithIcon = 0x7f130142;
        public static int ListItemIcon = 0x7f130143;
        public static int ListItemSecondLineText = 0x7f130144;
        public static int ListItemSecondLineText_Blue = 0x7f130145;
        public static int ListItemSecondLineText_Green = 0x7f130146;
        public static int ListItemSecondLineText_Red = 0x7f130147;
        public static int ListItemSecondLineText_WithIcon = 0x7f130148;
        public static int SelectableItem = 0x7f1301ac;
        public static int SwitchCompatTheme = 0x7f130239;

        private style() {}
    }

    public static final class styleable {
        public static int[] CheckableMenuItem = { 0x01010002, 0x010101e1, 0x7f04050d };
        public static int CheckableMenuItem_android_icon = 0;
        public static int CheckableMenuItem_android_title = 1;
        public static int CheckableMenuItem_summary = 2;
        private styleable() {}
    }

    private R() {}

    public static final class xml {
        public static int accessibility_service_config = 0x7f150000;
        public static int preferences = 0x7f15000a;

        private xml() {}
    }
}

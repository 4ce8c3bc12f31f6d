package com.branozo.alipay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class string {
        public static final int app_name = 0x7f0b000d;
        public static final int library_desc = 0x7f0b0011;
        public static final int library_name = 0x7f0b0012;
        public static final int onesdk_error_channel_init_error = 0x7f0b0021;
        public static final int onesdk_error_channel_null_error = 0x7f0b0022;
        public static final int onesdk_error_json_error = 0x7f0b0023;
        public static final int onesdk_error_json_format_error = 0x7f0b0024;
        public static final int onesdk_error_login_fail = 0x7f0b0025;
        public static final int onesdk_error_need_login = 0x7f0b0026;
        public static final int onesdk_error_pay_channel_error = 0x7f0b0027;
        public static final int onesdk_error_pay_error = 0x7f0b0028;
        public static final int onesdk_error_pay_sign_error = 0x7f0b0029;
        public static final int onesdk_error_samsung_sign_error = 0x7f0b002a;
        public static final int onesdk_error_time_out_error = 0x7f0b002b;
        public static final int onesdk_error_vivo_order_error = 0x7f0b002c;
        public static final int onesdk_login_auth_fail = 0x7f0b002d;
        public static final int onesdk_login_auth_success = 0x7f0b002e;
        public static final int onesdk_login_button_cancel = 0x7f0b002f;
        public static final int onesdk_login_button_ok = 0x7f0b0030;
        public static final int onesdk_login_diff_account = 0x7f0b0031;
        public static final int onesdk_login_diff_message = 0x7f0b0032;
        public static final int onesdk_login_diff_platform = 0x7f0b0033;
        public static final int onesdk_login_platform_not_found = 0x7f0b0034;
        public static final int onesdk_login_platform_qq = 0x7f0b0035;
        public static final int onesdk_login_platform_wechat = 0x7f0b0036;
        public static final int onesdk_permission_on_permissions = 0x7f0b0037;
        public static final int onesdk_qq_app_id_unconfigured = 0x7f0b0038;
        public static final int onesdk_qq_uninited = 0x7f0b0039;
        public static final int onesdk_qq_unloaded = 0x7f0b003a;
        public static final int onesdk_qrcode_button_ok = 0x7f0b003b;
        public static final int onesdk_qrcode_camera_permission = 0x7f0b003c;
        public static final int onesdk_qrcode_classes_unloaded = 0x7f0b003d;
        public static final int onesdk_qrcode_close = 0x7f0b003e;
        public static final int onesdk_qrcode_hint = 0x7f0b003f;
        public static final int onesdk_qrcode_photos = 0x7f0b0040;
        public static final int onesdk_qrcode_unrecognized = 0x7f0b0041;
        public static final int onesdk_qrcode_unsupport = 0x7f0b0042;
        public static final int onesdk_wechat_app_id_unconfigured = 0x7f0b0043;
        public static final int onesdk_wechat_uninited = 0x7f0b0044;
        public static final int onesdk_wechat_unloaded = 0x7f0b0045;
        public static final int onesdk_wostore_purchase_no_permission = 0x7f0b0046;
        public static final int onesdk_wostore_purchase_permission_repurchase = 0x7f0b0047;
        public static final int permission_alert_msg_content_accounts = 0x7f0b0048;
        public static final int permission_alert_msg_content_camera = 0x7f0b0049;
        public static final int permission_alert_msg_content_phone = 0x7f0b004a;
        public static final int permission_alert_msg_content_storage = 0x7f0b004b;
        public static final int permission_alert_msg_title_accounts = 0x7f0b004c;
        public static final int permission_alert_msg_title_camera = 0x7f0b004d;
        public static final int permission_alert_msg_title_phone = 0x7f0b004e;
        public static final int permission_alert_msg_title_storage = 0x7f0b004f;
        public static final int permission_alert_no_button = 0x7f0b0050;
        public static final int permission_alert_title = 0x7f0b0051;
        public static final int permission_alert_yes_button = 0x7f0b0052;
        public static final int setting_alert_msg = 0x7f0b0057;
        public static final int setting_alert_no_button = 0x7f0b0058;
        public static final int setting_alert_title = 0x7f0b0059;
        public static final int setting_alert_yes_button = 0x7f0b005a;
        public static final int status_bar_notification_info_overflow = 0x7f0b005c;
    }

    public static final class style {
        public static final int onesdk_alert_dialog_theme = 0x7f0c0010;
    }

    public static final class layout {
        public static final int activity_qr_scan = 0x7f090011;
        public static final int notification_action = 0x7f09001a;
        public static final int notification_action_tombstone = 0x7f09001b;
        public static final int notification_media_action = 0x7f09001c;
        public static final int notification_media_cancel_action = 0x7f09001d;
        public static final int notification_template_big_media = 0x7f09001e;
        public static final int notification_template_big_media_custom = 0x7f09001f;
        public static final int notification_template_big_media_narrow = 0x7f090020;
        public static final int notification_template_big_media_narrow_custom = 0x7f090021;
        public static final int notification_template_custom_big = 0x7f090022;
        public static final int notification_template_icon_group = 0x7f090023;
        public static final int notification_template_lines_media = 0x7f090024;
        public static final int notification_template_media = 0x7f090025;
        public static final int notification_template_media_custom = 0x7f090026;
        public static final int notification_template_part_chronometer = 0x7f090027;
        public static final int notification_template_part_time = 0x7f090028;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f080000;
        public static final int status_bar_notification_info_maxnum = 0x7f080001;
    }

    public static final class id {
        public static final int action0 = 0x7f070035;
        public static final int action_container = 0x7f070036;
        public static final int action_divider = 0x7f070037;
        public static final int action_image = 0x7f070038;
        public static final int action_text = 0x7f070039;
        public static final int actions = 0x7f07003a;
        public static final int bottom = 0x7f07003f;
        public static final int cancel_action = 0x7f070040;
        public static final int chronometer = 0x7f070045;
        public static final int end = 0x7f070060;
        public static final int end_padder = 0x7f070061;
        public static final int icon = 0x7f07006e;
        public static final int icon_group = 0x7f07006f;
        public static final int info = 0x7f070078;
        public static final int line1 = 0x7f070084;
        public static final int line3 = 0x7f070085;
        public static final int media_actions = 0x7f07009b;
        public static final int none = 0x7f07009d;
        public static final int normal = 0x7f07009e;
        public static final int notification_background = 0x7f07009f;
        public static final int notification_main_column = 0x7f0700a0;
        public static final int notification_main_column_container = 0x7f0700a1;
        public static final int qr_close_button = 0x7f0700a8;
        public static final int qr_close_description = 0x7f0700a9;
        public static final int qr_content_frame = 0x7f0700aa;
        public static final int qr_photo_library_button = 0x7f0700ab;
        public static final int qr_photo_library_description = 0x7f0700ac;
        public static final int qr_scan_info_text = 0x7f0700ad;
        public static final int right_icon = 0x7f0700b0;
        public static final int right_side = 0x7f0700b1;
        public static final int status_bar_latest_event_content = 0x7f0700e5;
        public static final int text = 0x7f0700e7;
        public static final int text2 = 0x7f0700e8;
        public static final int time = 0x7f0700eb;
        public static final int title = 0x7f0700ec;
        public static final int top = 0x7f0700ed;
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f060035;
        public static final int notification_bg = 0x7f060036;
        public static final int notification_bg_low = 0x7f060037;
        public static final int notification_bg_low_normal = 0x7f060038;
        public static final int notification_bg_low_pressed = 0x7f060039;
        public static final int notification_bg_normal = 0x7f06003a;
        public static final int notification_bg_normal_pressed = 0x7f06003b;
        public static final int notification_icon_background = 0x7f06003c;
        public static final int notification_template_icon_bg = 0x7f06003d;
        public static final int notification_template_icon_low_bg = 0x7f06003e;
        public static final int notification_tile_bg = 0x7f06003f;
        public static final int notify_panel_notification_icon_bg = 0x7f060040;
        public static final int qr_album = 0x7f060042;
        public static final int qr_scan_close = 0x7f060043;
    }

    public static final class dimen {
        public static final int notification_action_icon_size = 0x7f050005;
        public static final int notification_action_text_size = 0x7f050006;
        public static final int notification_big_circle_margin = 0x7f050007;
        public static final int notification_content_margin_start = 0x7f050008;
        public static final int notification_large_icon_height = 0x7f050009;
        public static final int notification_large_icon_width = 0x7f05000a;
        public static final int notification_main_column_padding_top = 0x7f05000b;
        public static final int notification_media_narrow_margin = 0x7f05000c;
        public static final int notification_right_icon_size = 0x7f05000d;
        public static final int notification_right_side_padding_top = 0x7f05000e;
        public static final int notification_small_icon_background_padding = 0x7f05000f;
        public static final int notification_small_icon_size_as_large = 0x7f050010;
        public static final int notification_subtext_size = 0x7f050011;
        public static final int notification_top_pad = 0x7f050012;
        public static final int notification_top_pad_large_text = 0x7f050013;
    }

    public static final class color {
        public static final int notification_action_color_filter = 0x7f040000;
        public static final int notification_icon_bg_color = 0x7f040001;
        public static final int notification_material_background_media_default_color = 0x7f040002;
        public static final int primary_text_default_material_dark = 0x7f040003;
        public static final int ripple_material_light = 0x7f040004;
        public static final int secondary_text_default_material_dark = 0x7f040005;
        public static final int secondary_text_default_material_light = 0x7f040006;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f030000;
    }
}

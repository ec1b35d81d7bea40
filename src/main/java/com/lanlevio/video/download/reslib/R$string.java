/*
 * Maps string resource names to fixed int identifiers, so code can refer to a piece of text by a
 * numeric handle rather than a literal. Every member is a public static final int field. The class
 * therefore holds no mutable state and needs no instance. Callers read the fields directly, and
 * nothing depends on the order in which they are used.
 */
package com.lanlevio.video.download.reslib;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * Changing or renumbering an ID here reaches a caller only after that caller is recompiled as
 * well.
 */
public final class R$string {
    /**
     * All values share the high bits 0x7f11, and only the low 16 bits differ. Fields are listed in
     * name order, and their values rise in that same order. For example,
     * abc_toolbar_collapse_description (0x7f11001a) comes before ads (0x7f110026). Each value must
     * stay unique within the class so that two names never resolve to the same entry.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * The IDs are not contiguous, so code must not derive one ID by adding an offset to another.
     * For example, abc_toolbar_collapse_description plus one gives 0x7f11001b, which no field in
     * this class holds.
     */
    public static final int ads = 0x7f110026;
    public static final int alert_message_delete = 0x7f110027;
    /**
     * Java identifiers are case-sensitive, so callers must write choose_sd_Card with exactly this
     * mixed casing. A name such as choose_sd_card would not compile.
     */
    public static final int choose_sd_Card = 0x7f110048;
    public static final int contains = 0x7f110063;
    public static final int delete_all = 0x7f11007e;
    public static final int deleted = 0x7f110082;
    public static final int details = 0x7f110085;
    public static final int downloaded = 0x7f110091;
    public static final int downlod_from_link_title = 0x7f110092;
    public static final int error_rename = 0x7f11009f;
    public static final int external_storage = 0x7f1100a4;
    public static final int faqs = 0x7f1100a7;
    public static final int file_already_downloaded = 0x7f1100ab;
    public static final int file_detail = 0x7f1100ad;
    public static final int file_location = 0x7f1100ae;
    public static final int file_removed_from_saved = 0x7f1100b0;
    public static final int file_saved = 0x7f1100b1;
    public static final int files = 0x7f1100b2;
    public static final int folders = 0x7f1100c4;
    public static final int follow_steps = 0x7f1100c5;
    public static final int info_items_selected = 0x7f110108;
    public static final int internal_storage = 0x7f11010a;
    public static final int last_modification = 0x7f11010f;
    public static final int link_not_supported = 0x7f11011c;
    public static final int multiple_files = 0x7f110154;
    public static final int name = 0x7f110155;
    public static final int not_installed = 0x7f110165;
    public static final int open_wa_status = 0x7f11016d;
    public static final int paste_and_download = 0x7f110170;
    public static final int paste_other = 0x7f110171;
    public static final int pause_all = 0x7f110177;
    public static final int permission = 0x7f110178;
    public static final int reload = 0x7f110187;
    public static final int rename_name = 0x7f11018a;
    public static final int report = 0x7f11018b;
    public static final int report_issue = 0x7f11018c;
    public static final int resume_all = 0x7f110191;
    public static final int reward = 0x7f110193;
    public static final int search_menu_title = 0x7f1101a4;
    public static final int select = 0x7f1101a6;
    public static final int selected = 0x7f1101ab;
    public static final int service_running = 0x7f1101ae;
    public static final int size = 0x7f1101bb;
    public static final int speed_dials = 0x7f1101c0;
    public static final int status = 0x7f1101c1;
    public static final int status_bar_notification_info_overflow = 0x7f1101c2;
    public static final int step_one = 0x7f1101c5;
    public static final int step_two = 0x7f1101c6;
    public static final int storage_help_desc = 0x7f1101c7;
    public static final int storage_help_error = 0x7f1101c8;
    public static final int str_downloader = 0x7f1101cf;
    /**
     * This entry has the highest value in the class, 0x7f1101d2. Its position follows the name
     * ordering used throughout, with success_rename sorting after str_downloader.
     */
    public static final int success_rename = 0x7f1101d2;
}

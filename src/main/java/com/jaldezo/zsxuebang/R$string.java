/*
 * Gives each named entry a fixed int identifier and holds nothing else. There are no methods, no
 * mutable state and no text, only 377 public static final int constants and a private constructor.
 * Values run without gaps from 0x7f0f0000 to 0x7f0f0178, each one greater than the entry declared
 * before it. Declaration order is the ASCII order of the constant names, so a number reflects
 * where a name falls in spelling order and nothing about what it names.
 */
package com.jaldezo.zsxuebang;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant that
 * javac copies into any class that refers to it. Changing a value here therefore does not reach
 * already-compiled callers until they are recompiled as well.
 */
public final class R$string {
  /**
   * N_A takes offset 0 because uppercase letters sort before lowercase in ASCII, and 'N' (0x4E)
   * comes before 'T' (0x54) and 'V' (0x56), the first letters of the next two groups. Subtracting
   * the shared base 0x7f0f0000 from any value gives its position, here 0.
   */
  public static final int N_A = 0x7f0f0000;

  /**
   * The six TrackType_ entries take offsets 1 to 6 in spelling order: audio, metadata, subtitle,
   * timedtext, unknown, video. A comparison such as < between two of them tells only which name
   * sorts first.
   */
  public static final int TrackType_audio = 0x7f0f0001;

  public static final int TrackType_metadata = 0x7f0f0002;

  public static final int TrackType_subtitle = 0x7f0f0003;

  public static final int TrackType_timedtext = 0x7f0f0004;

  public static final int TrackType_unknown = 0x7f0f0005;

  public static final int TrackType_video = 0x7f0f0006;

  /**
   * The VideoView_ run covers 0x0007 to 0x0016, which is 16 entries. Its ar_ names come first
   * because 'a' sorts below 'e', 'p' and 'r', the letters that start the error_, player_ and
   * render_ runs after it. Within ar_, 16_9 precedes 4_3 because '1' < '4'.
   */
  public static final int VideoView_ar_16_9_fit_parent = 0x7f0f0007;

  public static final int VideoView_ar_4_3_fit_parent = 0x7f0f0008;

  public static final int VideoView_ar_aspect_fill_parent = 0x7f0f0009;

  public static final int VideoView_ar_aspect_fit_parent = 0x7f0f000a;

  public static final int VideoView_ar_aspect_wrap_content = 0x7f0f000b;

  public static final int VideoView_ar_match_parent = 0x7f0f000c;

  public static final int VideoView_error_button = 0x7f0f000d;

  public static final int VideoView_error_text_invalid_progressive_playback = 0x7f0f000e;

  public static final int VideoView_error_text_unknown = 0x7f0f000f;

  /**
   * AndroidMediaPlayer (0x0010) precedes IjkExoMediaPlayer because 'A' < 'I'. IjkExoMediaPlayer
   * precedes IjkMediaPlayer because 'E' < 'M' at the fourth character. The lowercase none comes
   * last at 0x0013 because every uppercase letter sorts below every lowercase one.
   */
  public static final int VideoView_player_AndroidMediaPlayer = 0x7f0f0010;

  public static final int VideoView_player_IjkExoMediaPlayer = 0x7f0f0011;

  public static final int VideoView_player_IjkMediaPlayer = 0x7f0f0012;

  public static final int VideoView_player_none = 0x7f0f0013;

  public static final int VideoView_render_none = 0x7f0f0014;

  public static final int VideoView_render_surface_view = 0x7f0f0015;

  public static final int VideoView_render_texture_view = 0x7f0f0016;

  /**
   * a_cache, at offset 0x17 = 23, is the first lowercase name. It lands before the abc_ run
   * because at the second character '_' (0x5F) sorts below 'b' (0x62). Keeping both the gap-free
   * run and the name order means an inserted name pushes every later value up by one. For example,
   * a name placed here would take 0x7f0f0017 and move a_cache to 0x7f0f0018.
   */
  public static final int a_cache = 0x7f0f0017;

  /**
   * The abc_ run spans 0x0018 to 0x003e, that is 0x3e - 0x18 + 1 = 39 entries. Within it,
   * home_description precedes up_description because 'h' < 'u'.
   */
  public static final int abc_action_bar_home_description = 0x7f0f0018;

  public static final int abc_action_bar_up_description = 0x7f0f0019;

  public static final int abc_action_menu_overflow_description = 0x7f0f001a;

  public static final int abc_action_mode_done = 0x7f0f001b;

  public static final int abc_activity_chooser_view_see_all = 0x7f0f001c;

  public static final int abc_activitychooserview_choose_application = 0x7f0f001d;

  /**
   * capital_off (0x1e) comes before capital_on (0x1f) because the names first differ at 'f'
   * against 'n', and 'f' is lower.
   */
  public static final int abc_capital_off = 0x7f0f001e;

  public static final int abc_capital_on = 0x7f0f001f;

  /**
   * The numbered font_family entries fall in digit order: body_1 is 0x20, body_2 is 0x21, and
   * display_1 to display_4 are 0x24 to 0x27. That order holds only because each suffix is a single
   * digit.
   */
  public static final int abc_font_family_body_1_material = 0x7f0f0020;

  public static final int abc_font_family_body_2_material = 0x7f0f0021;

  public static final int abc_font_family_button_material = 0x7f0f0022;

  public static final int abc_font_family_caption_material = 0x7f0f0023;

  public static final int abc_font_family_display_1_material = 0x7f0f0024;

  public static final int abc_font_family_display_2_material = 0x7f0f0025;

  public static final int abc_font_family_display_3_material = 0x7f0f0026;

  public static final int abc_font_family_display_4_material = 0x7f0f0027;

  public static final int abc_font_family_headline_material = 0x7f0f0028;

  public static final int abc_font_family_menu_material = 0x7f0f0029;

  public static final int abc_font_family_subhead_material = 0x7f0f002a;

  public static final int abc_font_family_title_material = 0x7f0f002b;

  public static final int abc_menu_alt_shortcut_label = 0x7f0f002c;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f0f002d;

  public static final int abc_menu_delete_shortcut_label = 0x7f0f002e;

  public static final int abc_menu_enter_shortcut_label = 0x7f0f002f;

  public static final int abc_menu_function_shortcut_label = 0x7f0f0030;

  public static final int abc_menu_meta_shortcut_label = 0x7f0f0031;

  public static final int abc_menu_shift_shortcut_label = 0x7f0f0032;

  public static final int abc_menu_space_shortcut_label = 0x7f0f0033;

  public static final int abc_menu_sym_shortcut_label = 0x7f0f0034;

  public static final int abc_prepend_shortcut_label = 0x7f0f0035;

  public static final int abc_search_hint = 0x7f0f0036;

  public static final int abc_searchview_description_clear = 0x7f0f0037;

  public static final int abc_searchview_description_query = 0x7f0f0038;

  public static final int abc_searchview_description_search = 0x7f0f0039;

  public static final int abc_searchview_description_submit = 0x7f0f003a;

  public static final int abc_searchview_description_voice = 0x7f0f003b;

  public static final int abc_shareactionprovider_share_with = 0x7f0f003c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0f003d;

  public static final int abc_toolbar_collapse_description = 0x7f0f003e;

  /**
   * add_board at 0x3f directly follows the last abc_ entry at 0x3e, because "abc" and "add" differ
   * at the second character and 'b' < 'd'.
   */
  public static final int add_board = 0x7f0f003f;

  public static final int add_group_member = 0x7f0f0040;

  public static final int age = 0x7f0f0041;

  public static final int all_select = 0x7f0f0042;

  /**
   * Subtracting the base from 0x7f0f0043 leaves 0x43 = 67, so app_name is the 68th constant,
   * counting N_A as the first.
   */
  public static final int app_name = 0x7f0f0043;

  public static final int appbar_scrolling_view_behavior = 0x7f0f0044;

  public static final int birthday = 0x7f0f0045;

  public static final int bit_rate = 0x7f0f0046;

  public static final int bottom_sheet_behavior = 0x7f0f0047;

  public static final int can_not_record_tip = 0x7f0f0048;

  /**
   * cancle (0x49) follows can_not_record_tip (0x48) because '_' sorts below 'c' at the fourth
   * character. It precedes character_counter_content_description (0x4a) because 'a' < 'h' at the
   * second character.
   */
  public static final int cancle = 0x7f0f0049;

  public static final int character_counter_content_description = 0x7f0f004a;

  public static final int character_counter_pattern = 0x7f0f004b;

  /**
   * class_introduction_hint is 0x4c and class_not_have is 0x4e. The class_room_ run fills 0x4f to
   * 0x62, which is 20 entries. class_teacher lands after that run at 0x63 because 'r' < 't' at the
   * seventh character.
   */
  public static final int class_introduction_hint = 0x7f0f004c;

  public static final int class_introduction_number = 0x7f0f004d;

  public static final int class_not_have = 0x7f0f004e;

  public static final int class_room_camera = 0x7f0f004f;

  public static final int class_room_cup = 0x7f0f0050;

  public static final int class_room_devicen = 0x7f0f0051;

  public static final int class_room_hands_up = 0x7f0f0052;

  public static final int class_room_loudspeaker = 0x7f0f0053;

  public static final int class_room_mandate = 0x7f0f0054;

  public static final int class_room_microphone = 0x7f0f0055;

  public static final int class_room_mirror = 0x7f0f0056;

  public static final int class_room_mute = 0x7f0f0057;

  public static final int class_room_postposition_camera = 0x7f0f0058;

  public static final int class_room_preposition_camera = 0x7f0f0059;

  public static final int class_room_quit = 0x7f0f005a;

  public static final int class_room_remove = 0x7f0f005b;

  public static final int class_room_student = 0x7f0f005c;

  public static final int class_room_teacher = 0x7f0f005d;

  /**
   * The text_size_1 to text_size_4 entries occupy 0x5e to 0x61. A suffix _10 would sort between _1
   * and _2, since a shorter prefix sorts first and '1' < '2'.
   */
  public static final int class_room_text_size_1 = 0x7f0f005e;

  public static final int class_room_text_size_2 = 0x7f0f005f;

  public static final int class_room_text_size_3 = 0x7f0f0060;

  public static final int class_room_text_size_4 = 0x7f0f0061;

  public static final int class_room_up_down = 0x7f0f0062;

  public static final int class_teacher = 0x7f0f0063;

  public static final int class_video = 0x7f0f0064;

  /**
   * The cload_ run takes 0x65 to 0x6c, eight entries. It ends before close (0x6d) because "cloa"
   * sorts below "clos".
   */
  public static final int cload_copy = 0x7f0f0065;

  public static final int cload_disk_class = 0x7f0f0066;

  public static final int cload_forward = 0x7f0f0067;

  public static final int cload_move = 0x7f0f0068;

  public static final int cload_new_file = 0x7f0f0069;

  public static final int cload_receive = 0x7f0f006a;

  public static final int cload_select_file = 0x7f0f006b;

  public static final int cload_send = 0x7f0f006c;

  public static final int close = 0x7f0f006d;

  public static final int commit = 0x7f0f006e;

  /**
   * The course_ run covers 0x6f to 0x7a, twelve entries. The five course_details_ names sit
   * together at 0x70 to 0x74 because they share that longer prefix.
   */
  public static final int course_calendar = 0x7f0f006f;

  public static final int course_details_class_duration = 0x7f0f0070;

  public static final int course_details_people = 0x7f0f0071;

  public static final int course_details_student = 0x7f0f0072;

  public static final int course_details_teacher = 0x7f0f0073;

  public static final int course_details_time = 0x7f0f0074;

  public static final int course_list = 0x7f0f0075;

  public static final int course_pack_up = 0x7f0f0076;

  public static final int course_students_number = 0x7f0f0077;

  public static final int course_teachers_number = 0x7f0f0078;

  public static final int course_today = 0x7f0f0079;

  public static final int course_up_fold = 0x7f0f007a;

  public static final int cv_app_name = 0x7f0f007b;

  public static final int dialog_title = 0x7f0f007c;

  public static final int disable_send_msg = 0x7f0f007d;

  public static final int disable_send_msg_tips = 0x7f0f007e;

  public static final int dissolve = 0x7f0f007f;

  public static final int download_complete = 0x7f0f0080;

  public static final int download_failed = 0x7f0f0081;

  public static final int edit_information = 0x7f0f0082;

  public static final int edit_input = 0x7f0f0083;

  public static final int empty_data = 0x7f0f0084;

  public static final int exit = 0x7f0f0085;

  public static final int fab_transformation_scrim_behavior = 0x7f0f0086;

  public static final int fab_transformation_sheet_behavior = 0x7f0f0087;

  public static final int file_name = 0x7f0f0088;

  public static final int file_select_max = 0x7f0f0089;

  public static final int fill_choose = 0x7f0f008a;

  /**
   * fps (0x8b) precedes fri (0x8c) because 'p' < 'r' at the second character.
   */
  public static final int fps = 0x7f0f008b;

  /**
   * The three-letter names fri, mon, sat, sun, thu, tue and wed sit at 0x8c, 0xe2, 0x137, 0x153,
   * 0x164, 0x16a and 0x176. Their spread comes from spelling alone.
   */
  public static final int fri = 0x7f0f008c;

  public static final int gallery_all_folder = 0x7f0f008d;

  public static final int gallery_folder_name = 0x7f0f008e;

  public static final int gallery_gallery = 0x7f0f008f;

  public static final int gallery_msg_no_camera = 0x7f0f0090;

  public static final int gallery_photo_num = 0x7f0f0091;

  public static final int gallery_send = 0x7f0f0092;

  public static final int gallery_shoot = 0x7f0f0093;

  /**
   * The group_ run fills 0x94 to 0x99 in the order icon, id, members, name, notice, type.
   */
  public static final int group_icon = 0x7f0f0094;

  public static final int group_id = 0x7f0f0095;

  public static final int group_members = 0x7f0f0096;

  public static final int group_name = 0x7f0f0097;

  public static final int group_notice = 0x7f0f0098;

  public static final int group_type = 0x7f0f0099;

  public static final int head = 0x7f0f009a;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f009b;

  public static final int home_address_book = 0x7f0f009c;

  public static final int home_back_out = 0x7f0f009d;

  public static final int home_cload_disk = 0x7f0f009e;

  public static final int home_course = 0x7f0f009f;

  public static final int home_message = 0x7f0f00a0;

  public static final int home_my = 0x7f0f00a1;

  /**
   * ijkplayer_dummy (0xa2) lands between home_my (0xa1) and in_group_nick_name (0xa3) because "ij"
   * sorts below "in".
   */
  public static final int ijkplayer_dummy = 0x7f0f00a2;

  public static final int in_group_nick_name = 0x7f0f00a3;

  public static final int join_group_type = 0x7f0f00a4;

  public static final int load_cost = 0x7f0f00a5;

  public static final int login = 0x7f0f00a6;

  /**
   * login_agree precedes login_agreement because a name that is a prefix of another sorts first.
   * login_agreement then precedes login_agremment (0xa9) because the fifth letters differ and 'e'
   * < 'm'.
   */
  public static final int login_agree = 0x7f0f00a7;

  public static final int login_agreement = 0x7f0f00a8;

  public static final int login_agremment = 0x7f0f00a9;

  public static final int login_agremment_title = 0x7f0f00aa;

  public static final int login_and = 0x7f0f00ab;

  public static final int login_aprivacy_title = 0x7f0f00ac;

  public static final int login_find_passward = 0x7f0f00ad;

  public static final int login_forget_passward = 0x7f0f00ae;

  public static final int login_get_verification = 0x7f0f00af;

  public static final int login_hi = 0x7f0f00b0;

  public static final int login_import_passward = 0x7f0f00b1;

  public static final int login_import_repetition_passward = 0x7f0f00b2;

  public static final int login_next = 0x7f0f00b3;

  public static final int login_passwad_hint = 0x7f0f00b4;

  public static final int login_phone_hint = 0x7f0f00b5;

  public static final int login_privacy = 0x7f0f00b6;

  public static final int login_register = 0x7f0f00b7;

  public static final int login_register_account = 0x7f0f00b8;

  public static final int login_setting_passawrd = 0x7f0f00b9;

  public static final int login_verification = 0x7f0f00ba;

  /**
   * login_verification (0xba) precedes login_verification_countdown (0xbb) under the same
   * prefix-first rule.
   */
  public static final int login_verification_countdown = 0x7f0f00bb;

  public static final int login_welcome = 0x7f0f00bc;

  public static final int man = 0x7f0f00bd;

  public static final int media_information = 0x7f0f00be;

  public static final int member_cancle_disable_send_msg = 0x7f0f00bf;

  public static final int member_disable_send_msg = 0x7f0f00c0;

  public static final int member_user_name = 0x7f0f00c1;

  public static final int message_camera = 0x7f0f00c2;

  public static final int message_chat = 0x7f0f00c3;

  public static final int message_course = 0x7f0f00c4;

  public static final int message_course_progress = 0x7f0f00c5;

  public static final int message_course_teacher = 0x7f0f00c6;

  public static final int message_end_course = 0x7f0f00c7;

  public static final int message_file = 0x7f0f00c8;

  public static final int message_goto_class = 0x7f0f00c9;

  public static final int message_in_class_course = 0x7f0f00ca;

  public static final int message_not_data_course = 0x7f0f00cb;

  public static final int message_not_statrt_course = 0x7f0f00cc;

  public static final int message_photo = 0x7f0f00cd;

  /**
   * The doubled underscore puts the three mi__ entries at 0xce to 0xd0, ahead of mi_bit_rate,
   * because their second '_' (0x5F) sorts below 'b'. The single-underscore mi_ names follow at
   * 0xd1 to 0xde, fourteen entries.
   */
  public static final int mi__selected_audio_track = 0x7f0f00ce;

  public static final int mi__selected_subtitle_track = 0x7f0f00cf;

  public static final int mi__selected_video_track = 0x7f0f00d0;

  public static final int mi_bit_rate = 0x7f0f00d1;

  public static final int mi_channels = 0x7f0f00d2;

  public static final int mi_codec = 0x7f0f00d3;

  public static final int mi_frame_rate = 0x7f0f00d4;

  public static final int mi_language = 0x7f0f00d5;

  public static final int mi_length = 0x7f0f00d6;

  public static final int mi_media = 0x7f0f00d7;

  public static final int mi_pixel_format = 0x7f0f00d8;

  public static final int mi_player = 0x7f0f00d9;

  public static final int mi_profile_level = 0x7f0f00da;

  public static final int mi_resolution = 0x7f0f00db;

  public static final int mi_sample_rate = 0x7f0f00dc;

  public static final int mi_stream_fmt1 = 0x7f0f00dd;

  public static final int mi_type = 0x7f0f00de;

  public static final int modify_group_name = 0x7f0f00df;

  public static final int modify_group_notice = 0x7f0f00e0;

  public static final int modify_nick_name_in_goup = 0x7f0f00e1;

  /**
   * mon (0xe2) precedes mtrl_chip_close_icon_content_description (0xe3) because 'o' < 't' at the
   * second character.
   */
  public static final int mon = 0x7f0f00e2;

  public static final int mtrl_chip_close_icon_content_description = 0x7f0f00e3;

  public static final int mute_ing = 0x7f0f00e4;

  /**
   * The my_ run spans 0xe5 to 0xfc, 24 entries. my_account (0xe6) precedes my_account_old_passward
   * (0xe7) because the shorter prefix sorts first.
   */
  public static final int my_about_zs = 0x7f0f00e5;

  public static final int my_account = 0x7f0f00e6;

  public static final int my_account_old_passward = 0x7f0f00e7;

  public static final int my_account_old_passward_text = 0x7f0f00e8;

  public static final int my_account_passward = 0x7f0f00e9;

  public static final int my_account_phone = 0x7f0f00ea;

  public static final int my_account_repetition_passward = 0x7f0f00eb;

  public static final int my_authority = 0x7f0f00ec;

  public static final int my_cload = 0x7f0f00ed;

  public static final int my_download_is_new = 0x7f0f00ee;

  public static final int my_edit_information = 0x7f0f00ef;

  public static final int my_edit_modified_nickname = 0x7f0f00f0;

  public static final int my_edit_modified_truename = 0x7f0f00f1;

  public static final int my_message_notification = 0x7f0f00f2;

  public static final int my_privacy = 0x7f0f00f3;

  public static final int my_rightaway_updata = 0x7f0f00f4;

  public static final int my_rightaway_updata_content = 0x7f0f00f5;

  public static final int my_service_input_max_size = 0x7f0f00f6;

  public static final int my_service_suggestion_feedback_text = 0x7f0f00f7;

  public static final int my_setting = 0x7f0f00f8;

  public static final int my_setting_quit = 0x7f0f00f9;

  public static final int my_stop_download = 0x7f0f00fa;

  public static final int my_suggest = 0x7f0f00fb;

  public static final int my_verson_updata = 0x7f0f00fc;

  public static final int name = 0x7f0f00fd;

  public static final int name_hint = 0x7f0f00fe;

  public static final int no = 0x7f0f00ff;

  /**
   * The offset crosses here from 0x00ff to 0x0100. The carry stays inside the low 16 bits, so the
   * 0x7f0f prefix shared by every constant is unchanged. Those 16 bits allow 0xffff + 1 = 65536
   * offsets, of which this class uses 377.
   */
  public static final int no_disturbing = 0x7f0f0100;

  public static final int no_notice = 0x7f0f0101;

  public static final int over = 0x7f0f0102;

  public static final int password_toggle_content_description = 0x7f0f0103;

  public static final int path_password_eye = 0x7f0f0104;

  public static final int path_password_eye_mask_strike_through = 0x7f0f0105;

  public static final int path_password_eye_mask_visible = 0x7f0f0106;

  public static final int path_password_strike_through = 0x7f0f0107;

  /**
   * The nine permission_name_ entries fill 0x108 to 0x110, from calendar to storage in spelling
   * order.
   */
  public static final int permission_name_calendar = 0x7f0f0108;

  public static final int permission_name_camera = 0x7f0f0109;

  public static final int permission_name_contacts = 0x7f0f010a;

  public static final int permission_name_location = 0x7f0f010b;

  public static final int permission_name_microphone = 0x7f0f010c;

  public static final int permission_name_phone = 0x7f0f010d;

  public static final int permission_name_sensors = 0x7f0f010e;

  public static final int permission_name_sms = 0x7f0f010f;

  public static final int permission_name_storage = 0x7f0f0110;

  public static final int prepare_lessons = 0x7f0f0111;

  /**
   * The rc_ run covers 0x112 to 0x12c, 27 entries. rc_day_ri (0x117) precedes rc_day_tian (0x118)
   * because 'r' < 't'.
   */
  public static final int rc_camera = 0x7f0f0112;

  public static final int rc_cancel = 0x7f0f0113;

  public static final int rc_choose_date = 0x7f0f0114;

  public static final int rc_choose_datetime = 0x7f0f0115;

  public static final int rc_close = 0x7f0f0116;

  public static final int rc_day_ri = 0x7f0f0117;

  public static final int rc_day_tian = 0x7f0f0118;

  public static final int rc_delete = 0x7f0f0119;

  public static final int rc_edit = 0x7f0f011a;

  public static final int rc_exit = 0x7f0f011b;

  public static final int rc_get_data_error = 0x7f0f011c;

  public static final int rc_load_more = 0x7f0f011d;

  public static final int rc_loading = 0x7f0f011e;

  public static final int rc_man = 0x7f0f011f;

  public static final int rc_more = 0x7f0f0120;

  public static final int rc_no_more = 0x7f0f0121;

  public static final int rc_over = 0x7f0f0122;

  public static final int rc_packup = 0x7f0f0123;

  public static final int rc_phonelist = 0x7f0f0124;

  public static final int rc_photo_preview = 0x7f0f0125;

  public static final int rc_save = 0x7f0f0126;

  public static final int rc_save_successfully = 0x7f0f0127;

  public static final int rc_share = 0x7f0f0128;

  public static final int rc_sure = 0x7f0f0129;

  public static final int rc_unfold = 0x7f0f012a;

  public static final int rc_woman = 0x7f0f012b;

  public static final int rc_years_of_age = 0x7f0f012c;

  /**
   * recent (0x12d) follows rc_years_of_age because "rc" sorts below "re". The five record_ entries
   * then take 0x12e to 0x132, with space_tip before start_tip since 'p' < 't'.
   */
  public static final int recent = 0x7f0f012d;

  public static final int record_end_tip = 0x7f0f012e;

  public static final int record_space_tip = 0x7f0f012f;

  public static final int record_start_tip = 0x7f0f0130;

  public static final int record_time_end_tip = 0x7f0f0131;

  public static final int record_video_tip = 0x7f0f0132;

  public static final int register = 0x7f0f0133;

  public static final int remove_class_tips = 0x7f0f0134;

  public static final int remove_group_member = 0x7f0f0135;

  public static final int sample = 0x7f0f0136;

  public static final int sat = 0x7f0f0137;

  public static final int search_menu_title = 0x7f0f0138;

  public static final int seek_cost = 0x7f0f0139;

  public static final int seek_load_cost = 0x7f0f013a;

  public static final int send = 0x7f0f013b;

  public static final int settings = 0x7f0f013c;

  public static final int sex = 0x7f0f013d;

  public static final int show_info = 0x7f0f013e;

  /**
   * The srl_ run covers 0x13f to 0x14f, 17 entries: component and content, then seven footer_
   * entries (0x141 to 0x147) and eight header_ entries (0x148 to 0x14f).
   */
  public static final int srl_component_falsify = 0x7f0f013f;

  public static final int srl_content_empty = 0x7f0f0140;

  public static final int srl_footer_failed = 0x7f0f0141;

  public static final int srl_footer_finish = 0x7f0f0142;

  public static final int srl_footer_loading = 0x7f0f0143;

  public static final int srl_footer_nothing = 0x7f0f0144;

  public static final int srl_footer_pulling = 0x7f0f0145;

  public static final int srl_footer_refreshing = 0x7f0f0146;

  public static final int srl_footer_release = 0x7f0f0147;

  public static final int srl_header_failed = 0x7f0f0148;

  public static final int srl_header_finish = 0x7f0f0149;

  public static final int srl_header_loading = 0x7f0f014a;

  public static final int srl_header_pulling = 0x7f0f014b;

  public static final int srl_header_refreshing = 0x7f0f014c;

  public static final int srl_header_release = 0x7f0f014d;

  public static final int srl_header_secondary = 0x7f0f014e;

  public static final int srl_header_update = 0x7f0f014f;

  public static final int status_bar_notification_info_overflow = 0x7f0f0150;

  public static final int student = 0x7f0f0151;

  public static final int student_number = 0x7f0f0152;

  public static final int sun = 0x7f0f0153;

  /**
   * The superplayer_ run fills 0x154 to 0x15d, ten entries. hardware_Acceleration takes its slot
   * from its leading 'h'; the capital later in the name plays no part.
   */
  public static final int superplayer_back_live = 0x7f0f0154;

  public static final int superplayer_brightness = 0x7f0f0155;

  public static final int superplayer_hardware_Acceleration = 0x7f0f0156;

  public static final int superplayer_mirror = 0x7f0f0157;

  public static final int superplayer_multi_speed_playback = 0x7f0f0158;

  public static final int superplayer_original_picture = 0x7f0f0159;

  public static final int superplayer_sharpness = 0x7f0f015a;

  public static final int superplayer_small_video_special_effects_editing = 0x7f0f015b;

  public static final int superplayer_sound = 0x7f0f015c;

  public static final int superplayer_test_video = 0x7f0f015d;

  /**
   * sure (0x15e) follows superplayer_test_video because "sup" sorts below "sur".
   */
  public static final int sure = 0x7f0f015e;

  public static final int system_reminder = 0x7f0f015f;

  public static final int tcp_speed = 0x7f0f0160;

  public static final int teacher = 0x7f0f0161;

  public static final int teacher_number = 0x7f0f0162;

  public static final int temporarily_not_update = 0x7f0f0163;

  public static final int thu = 0x7f0f0164;

  public static final int toggle_player = 0x7f0f0165;

  public static final int toggle_ratio = 0x7f0f0166;

  public static final int toggle_render = 0x7f0f0167;

  public static final int tracks = 0x7f0f0168;

  public static final int truename_hint = 0x7f0f0169;

  public static final int tue = 0x7f0f016a;

  /**
   * upload_image_error (0x16b) precedes the uploading_ run starting at 0x16c because at the
   * seventh character '_' (0x5F) sorts below 'i' (0x69).
   */
  public static final int upload_image_error = 0x7f0f016b;

  public static final int uploading_delect = 0x7f0f016c;

  public static final int uploading_file = 0x7f0f016d;

  public static final int uploading_file_ing = 0x7f0f016e;

  public static final int uploading_picture = 0x7f0f016f;

  public static final int uploading_rename = 0x7f0f0170;

  public static final int uploading_video = 0x7f0f0171;

  /**
   * v_cache (0x172) precedes vdec (0x173) because '_' sorts below 'd'.
   */
  public static final int v_cache = 0x7f0f0172;

  public static final int vdec = 0x7f0f0173;

  public static final int video_not_data = 0x7f0f0174;

  public static final int view_group_seek = 0x7f0f0175;

  public static final int wed = 0x7f0f0176;

  public static final int woman = 0x7f0f0177;

  /**
   * yes closes the run at 0x7f0f0178. Its offset 0x178 = 376, plus offset 0 for N_A, gives 377
   * constants. A name sorting after it would take 0x7f0f0179.
   */
  public static final int yes = 0x7f0f0178;

  /**
   * Every member is static, so no instance is needed. Keeping the only constructor private stops
   * new R$string() outside the class, and together with final it also rules out subclassing.
   */
  private R$string() {}
}

/*
 * Defines a flat table of named int constants that other code reads instead of writing the raw
 * numbers; nothing here runs beyond reading a field. Every value shares the high half 0x7f0a, and
 * the low half counts up by one from 0x0000 to 0x062d with no gap, so the 1582 names map to 1582
 * distinct values. Names are laid out in strict character-code order: digits before capitals,
 * capitals before underscore, underscore before lowercase, and a shorter prefix before its longer
 * extensions. Each value's low half is simply the name's position in that order.
 */
package co.prisator.channels;

/**
 * Final, with only static members and a private constructor, so it serves purely as a namespace:
 * R$id.name reads a constant, and there is nothing to subclass or construct. Each field is a
 * compile-time constant, so it can be used as a switch case label. Java copies the literal value
 * into every class that reads it, so after a value here changes, each class that uses it must be
 * recompiled or it keeps the old number.
 */
public final class R$id {
  /**
   * First entry, with low half 0x0000, so its full value 0x7f0a0000 is 2131361792 in decimal.
   * Every other constant equals 2131361792 plus its position; for example, the last one, at
   * position 1581, is 2131363373. The top byte 0x7f leaves the sign bit clear, so no value in this
   * table is zero or negative.
   */
  public static final int ALT = 0x7f0a0000;

  /**
   * Java names are case-sensitive, so Accelerate (position 1) and the lowercase accelerate further
   * down (0x18, position 24) are two separate constants with different values. Picking the wrong
   * case still compiles and silently yields the other id. The same split holds for
   * Decelerate/decelerate and Linear/linear.
   */
  public static final int Accelerate = 0x7f0a0001;

  /**
   * A name that is a prefix of another sorts first, so this follows Accelerate directly: the
   * shared text "Accelerate" matches, the shorter name wins, and the longer one takes the next
   * slot, 0x0002.
   */
  public static final int AccelerateDecelerate = 0x7f0a0002;

  /**
   * BOTTOM_END precedes BOTTOM_START because, after the shared "BOTTOM_", 'E' comes before 'S';
   * the pair takes 0x0003 and 0x0004.
   */
  public static final int BOTTOM_END = 0x7f0a0003;

  public static final int BOTTOM_START = 0x7f0a0004;

  public static final int CTRL = 0x7f0a0005;

  /**
   * Sorts after CTRL (0x05) because 'D' follows 'C'. Its lowercase twin decelerate sits at 0x183
   * (387), far away, because every lowercase-initial name comes after every capital-initial one.
   */
  public static final int Decelerate = 0x7f0a0006;

  public static final int FUNCTION = 0x7f0a0007;

  public static final int Linear = 0x7f0a0008;

  public static final int META = 0x7f0a0009;

  /**
   * NO_DEBUG follows META (0x09) on its first letter alone, since 'N' comes after 'M'. The
   * underscore only matters when two names agree up to it.
   */
  public static final int NO_DEBUG = 0x7f0a000a;

  /**
   * SHIFT (0x0b) comes before SHOW_ALL (0x0c) because the names first differ at the third
   * character, and 'I' comes before 'O'.
   */
  public static final int SHIFT = 0x7f0a000b;

  /**
   * The SHOW_ trio is ordered by what follows the underscore: ALL, then PATH, then PROGRESS. PATH
   * precedes PROGRESS because 'A' comes before 'R' at their second letter, which gives 0x0c, 0x0d
   * and 0x0e.
   */
  public static final int SHOW_ALL = 0x7f0a000c;

  public static final int SHOW_PATH = 0x7f0a000d;

  public static final int SHOW_PROGRESS = 0x7f0a000e;

  /**
   * SYM (0x0f) comes after the SHOW_ group because 'Y' follows 'H' at the second character.
   */
  public static final int SYM = 0x7f0a000f;

  public static final int TOP_END = 0x7f0a0010;

  /**
   * Last of the capital-initial names. The 18 of them fill positions 0 through 17 (0x11), so
   * lowercase names start at 0x12.
   */
  public static final int TOP_START = 0x7f0a0011;

  /**
   * A name that is a prefix of others comes first, so about (0x12) precedes about_card (0x13). The
   * underscore-suffixed siblings then sort by the first character after the underscore: card,
   * header, me, section, title.
   */
  public static final int about = 0x7f0a0012;

  public static final int about_card = 0x7f0a0013;

  public static final int about_header = 0x7f0a0014;

  public static final int about_me_visibility_group = 0x7f0a0015;

  public static final int about_section = 0x7f0a0016;

  public static final int about_title = 0x7f0a0017;

  /**
   * Sorts after about_title (0x17) because 'c' follows 'b' at the second character. It sorts
   * before accessibility_action_clickable_span because "accel" and "acces" first differ at the
   * fifth character, where 'l' comes before 's'.
   */
  public static final int accelerate = 0x7f0a0018;

  /**
   * accessibility_action_ precedes the accessibility_custom_ block because "action" and "custom"
   * differ at their first letter, and 'a' comes before 'c'.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0019;

  /**
   * Opens a block of 32 numbered names, suffixes 0 through 31, at 0x1a through 0x39 (26 through
   * 57) with no gaps. The block is ordered as text, not by the numeric suffix.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a001a;

  public static final int accessibility_custom_action_1 = 0x7f0a001b;

  /**
   * Because order is by text, _10 comes right after _1 (0x1b), since _1 is its prefix, and before
   * _2, since '1' comes before '2'. So suffix 10 has value 0x1c (28), not the block start plus 10,
   * which would be 0x24.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a001c;

  public static final int accessibility_custom_action_11 = 0x7f0a001d;

  public static final int accessibility_custom_action_12 = 0x7f0a001e;

  public static final int accessibility_custom_action_13 = 0x7f0a001f;

  public static final int accessibility_custom_action_14 = 0x7f0a0020;

  public static final int accessibility_custom_action_15 = 0x7f0a0021;

  public static final int accessibility_custom_action_16 = 0x7f0a0022;

  public static final int accessibility_custom_action_17 = 0x7f0a0023;

  public static final int accessibility_custom_action_18 = 0x7f0a0024;

  public static final int accessibility_custom_action_19 = 0x7f0a0025;

  /**
   * Has to wait until all ten _1x names are placed: _19 is 0x25, so _2 lands at 0x26 (38). Mapping
   * a suffix to its value therefore means going through the name, never adding the suffix to 0x1a.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0026;

  public static final int accessibility_custom_action_20 = 0x7f0a0027;

  public static final int accessibility_custom_action_21 = 0x7f0a0028;

  public static final int accessibility_custom_action_22 = 0x7f0a0029;

  public static final int accessibility_custom_action_23 = 0x7f0a002a;

  public static final int accessibility_custom_action_24 = 0x7f0a002b;

  public static final int accessibility_custom_action_25 = 0x7f0a002c;

  public static final int accessibility_custom_action_26 = 0x7f0a002d;

  public static final int accessibility_custom_action_27 = 0x7f0a002e;

  public static final int accessibility_custom_action_28 = 0x7f0a002f;

  public static final int accessibility_custom_action_29 = 0x7f0a0030;

  public static final int accessibility_custom_action_3 = 0x7f0a0031;

  public static final int accessibility_custom_action_30 = 0x7f0a0032;

  public static final int accessibility_custom_action_31 = 0x7f0a0033;

  public static final int accessibility_custom_action_4 = 0x7f0a0034;

  public static final int accessibility_custom_action_5 = 0x7f0a0035;

  public static final int accessibility_custom_action_6 = 0x7f0a0036;

  public static final int accessibility_custom_action_7 = 0x7f0a0037;

  public static final int accessibility_custom_action_8 = 0x7f0a0038;

  /**
   * Suffix 9 closes the block at 0x39 (57), after _8, because the single digit '9' sorts after
   * every two-digit name starting with '3' or lower.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0039;

  /**
   * action0 precedes action_bar because '0' (0x30) comes before '_' (0x5F) at the seventh
   * character. That gives 0x3a for this name and 0x3b for action_bar.
   */
  public static final int action0 = 0x7f0a003a;

  /**
   * Every name starting with action_bar is grouped right after it: activity_content, container,
   * root, spinner, subtitle and title run from 0x3c to 0x41. They are ordered by the character
   * after the second underscore.
   */
  public static final int action_bar = 0x7f0a003b;

  public static final int action_bar_activity_content = 0x7f0a003c;

  public static final int action_bar_container = 0x7f0a003d;

  public static final int action_bar_root = 0x7f0a003e;

  public static final int action_bar_spinner = 0x7f0a003f;

  public static final int action_bar_subtitle = 0x7f0a0040;

  public static final int action_bar_title = 0x7f0a0041;

  public static final int action_button = 0x7f0a0042;

  public static final int action_container = 0x7f0a0043;

  public static final int action_context_bar = 0x7f0a0044;

  public static final int action_divider = 0x7f0a0045;

  public static final int action_icon_view = 0x7f0a0046;

  public static final int action_image = 0x7f0a0047;

  public static final int action_menu_divider = 0x7f0a0048;

  public static final int action_menu_presenter = 0x7f0a0049;

  public static final int action_mode_bar = 0x7f0a004a;

  public static final int action_mode_bar_stub = 0x7f0a004b;

  public static final int action_mode_close_button = 0x7f0a004c;

  public static final int action_text = 0x7f0a004d;

  public static final int action_text_view = 0x7f0a004e;

  /**
   * actions (0x4f) follows action_text_view (0x4e) rather than preceding the action_ names,
   * because at the seventh character '_' (0x5F) comes before 's' (0x73).
   */
  public static final int actions = 0x7f0a004f;

  public static final int active_center_guideline = 0x7f0a0050;

  public static final int activity_chooser_view_content = 0x7f0a0051;

  public static final int activity_members_filter_spinner = 0x7f0a0052;

  public static final int activity_members_filter_spinner_container = 0x7f0a0053;

  public static final int activity_members_header = 0x7f0a0054;

  public static final int activity_members_manage_members_button = 0x7f0a0055;

  public static final int activity_members_recycler_view = 0x7f0a0056;

  /**
   * Shorter prefix first: add (0x57) comes before every name that extends it.
   */
  public static final int add = 0x7f0a0057;

  /**
   * A capital letter sorts before an underscore, so the camel-case addAttachment (0x58) comes
   * before add_category_placeholder_view (0x59) and the other add_ names.
   */
  public static final int addAttachment = 0x7f0a0058;

  public static final int add_category_placeholder_view = 0x7f0a0059;

  public static final int add_comment_placeholder = 0x7f0a005a;

  public static final int add_extra_fab = 0x7f0a005b;

  public static final int add_image_fab = 0x7f0a005c;

  public static final int add_image_text = 0x7f0a005d;

  public static final int add_link_fab = 0x7f0a005e;

  public static final int add_link_text = 0x7f0a005f;

  public static final int add_note_button = 0x7f0a0060;

  public static final int add_pdf_fab = 0x7f0a0061;

  public static final int add_pdf_text = 0x7f0a0062;

  public static final int add_photo_done_btn = 0x7f0a0063;

  public static final int add_photo_edit_btn = 0x7f0a0064;

  public static final int add_photo_edit_btn_background = 0x7f0a0065;

  public static final int add_photo_msg = 0x7f0a0066;

  public static final int add_photo_placeholder_msg = 0x7f0a0067;

  public static final int add_photo_profile_img = 0x7f0a0068;

  public static final int add_photo_progress_bar = 0x7f0a0069;

  public static final int add_question_fab = 0x7f0a006a;

  public static final int add_video_fab = 0x7f0a006b;

  /**
   * The two barrier names differ only in end versus start after the shared prefix, and 'e' comes
   * before 's', so the end barrier (0x6c) precedes the start barrier (0x6d).
   */
  public static final int add_video_record_button_end_barrier = 0x7f0a006c;

  public static final int add_video_record_button_start_barrier = 0x7f0a006d;

  public static final int add_video_text = 0x7f0a006e;

  public static final int adjust_height = 0x7f0a006f;

  public static final int adjust_width = 0x7f0a0070;

  public static final int agentsHeader = 0x7f0a0071;

  public static final int alertTitle = 0x7f0a0072;

  public static final int aligned = 0x7f0a0073;

  /**
   * all (0x74) and all_header_barrier (0x75) both come before always (0x76), because at the fourth
   * character '_' comes before 'w'.
   */
  public static final int all = 0x7f0a0074;

  public static final int all_header_barrier = 0x7f0a0075;

  public static final int always = 0x7f0a0076;

  public static final int animateToEnd = 0x7f0a0077;

  public static final int animateToStart = 0x7f0a0078;

  public static final int animationSpace = 0x7f0a0079;

  public static final int anonymous_button = 0x7f0a007a;

  public static final int answersAppbarSearchContainer = 0x7f0a007b;

  public static final int answersArticleRecycler = 0x7f0a007c;

  public static final int answersMessageView = 0x7f0a007d;

  public static final int answersSearchView = 0x7f0a007e;

  public static final int answersTab = 0x7f0a007f;

  /**
   * appBarLayout (0x80) precedes appbar (0x81) because at the fourth character capital 'B' (0x42)
   * comes before lowercase 'b' (0x62). Names that differ only in case are still distinct
   * constants.
   */
  public static final int appBarLayout = 0x7f0a0080;

  public static final int appbar = 0x7f0a0081;

  public static final int apple_signin_button = 0x7f0a0082;

  public static final int appreciation_lottie_animation_view = 0x7f0a0083;

  public static final int arc = 0x7f0a0084;

  public static final int arrow_icon = 0x7f0a0085;

  public static final int articleBody = 0x7f0a0086;

  public static final int articleCardStackView = 0x7f0a0087;

  public static final int articleCardView = 0x7f0a0088;

  public static final int articleClose = 0x7f0a0089;

  public static final int articleContainer = 0x7f0a008a;

  public static final int articleErrorView = 0x7f0a008b;

  public static final int articleLinkIcon = 0x7f0a008c;

  public static final int articleLoadingView = 0x7f0a008d;

  public static final int articleTitle = 0x7f0a008e;

  public static final int articleWebView = 0x7f0a008f;

  public static final int asConfigured = 0x7f0a0090;

  public static final int askPage = 0x7f0a0091;

  public static final int askTab = 0x7f0a0092;

  public static final int assignedAgent = 0x7f0a0093;

  public static final int assignedAgentName = 0x7f0a0094;

  public static final int async = 0x7f0a0095;

  public static final int attachmentContainerView = 0x7f0a0096;

  public static final int attachmentFileName = 0x7f0a0097;

  public static final int attachmentGif = 0x7f0a0098;

  public static final int attachmentIcon = 0x7f0a0099;

  public static final int attachmentImage = 0x7f0a009a;

  public static final int attachmentItemDivider = 0x7f0a009b;

  public static final int attachmentItemFileSize = 0x7f0a009c;

  public static final int attachmentItemIcon = 0x7f0a009d;

  public static final int attachmentName = 0x7f0a009e;

  public static final int attachmentsContainer = 0x7f0a009f;

  public static final int attachmentsItemDelete = 0x7f0a00a0;

  public static final int audio_only_background = 0x7f0a00a1;

  public static final int audio_only_profile_image = 0x7f0a00a2;

  public static final int audio_only_pulsator = 0x7f0a00a3;

  public static final int audio_player_image = 0x7f0a00a4;

  public static final int audio_player_image_layout = 0x7f0a00a5;

  /**
   * The auto family shows both rules at once: auto (0xa6) comes first as the shortest prefix, then
   * autoComplete and its two longer forms (0xa7 to 0xa9), then automatic (0xaa), because 'C' comes
   * before 'm'.
   */
  public static final int auto = 0x7f0a00a6;

  public static final int autoComplete = 0x7f0a00a7;

  public static final int autoCompleteToEnd = 0x7f0a00a8;

  public static final int autoCompleteToStart = 0x7f0a00a9;

  public static final int automatic = 0x7f0a00aa;

  public static final int avatarImage = 0x7f0a00ab;

  public static final int avatarInitials = 0x7f0a00ac;

  /**
   * back_btn (0xad) and back_button (0xae) are different constants, so code reading one cannot
   * find an element registered under the other. btn sorts first because the names part at the
   * third letter of the suffix, where 'n' comes before 'u'.
   */
  public static final int back_btn = 0x7f0a00ad;

  public static final int back_button = 0x7f0a00ae;

  public static final int background = 0x7f0a00af;

  public static final int background_view = 0x7f0a00b0;

  public static final int badgeTextView = 0x7f0a00b1;

  public static final int badgeView = 0x7f0a00b2;

  public static final int banner_close = 0x7f0a00b3;

  public static final int banner_icon = 0x7f0a00b4;

  public static final int banner_message = 0x7f0a00b5;

  public static final int banner_play_icon = 0x7f0a00b6;

  public static final int banner_root = 0x7f0a00b7;

  public static final int banner_sub_message = 0x7f0a00b8;

  public static final int banner_thumbnail = 0x7f0a00b9;

  public static final int banner_upload_view = 0x7f0a00ba;

  public static final int barrier = 0x7f0a00bb;

  public static final int barrierAvatarParticipantDate = 0x7f0a00bc;

  public static final int baseline = 0x7f0a00bd;

  public static final int beaconBottomBar = 0x7f0a00be;

  public static final int beaconLoading = 0x7f0a00bf;

  public static final int beaconSentContainer = 0x7f0a00c0;

  public static final int beacon_data_loading_view = 0x7f0a00c1;

  public static final int beacon_list_loading = 0x7f0a00c2;

  public static final int beacon_root = 0x7f0a00c3;

  /**
   * beginOnFirstDraw (0xc4) precedes beginning (0xc5) because at the sixth character capital 'O'
   * comes before lowercase 'n'.
   */
  public static final int beginOnFirstDraw = 0x7f0a00c4;

  public static final int beginning = 0x7f0a00c5;

  public static final int blocking = 0x7f0a00c6;

  public static final int blurred_background = 0x7f0a00c7;

  public static final int blurred_image_view = 0x7f0a00c8;

  public static final int bottom = 0x7f0a00c9;

  public static final int bottomAnchor = 0x7f0a00ca;

  public static final int bottomPadding = 0x7f0a00cb;

  public static final int bottom_navigation = 0x7f0a00cc;

  public static final int bounce = 0x7f0a00cd;

  public static final int browser_actions_header_text = 0x7f0a00ce;

  public static final int browser_actions_menu_item_icon = 0x7f0a00cf;

  public static final int browser_actions_menu_item_text = 0x7f0a00d0;

  public static final int browser_actions_menu_items = 0x7f0a00d1;

  public static final int browser_actions_menu_view = 0x7f0a00d2;

  /**
   * The btn camel-case names (btnBack through btnPositiveRating, 0xd3 to 0xd8) all come before
   * btn_holder (0xd9), because each capital after "btn" sorts ahead of '_'.
   */
  public static final int btnBack = 0x7f0a00d3;

  public static final int btnDone = 0x7f0a00d4;

  public static final int btnExit = 0x7f0a00d5;

  public static final int btnNegativeRating = 0x7f0a00d6;

  public static final int btnNoThanks = 0x7f0a00d7;

  public static final int btnPositiveRating = 0x7f0a00d8;

  public static final int btn_holder = 0x7f0a00d9;

  /**
   * buttonPanel (0xda) precedes every button_ name for the same capital-before-underscore reason.
   * buttonsBarrier (0xe5) comes after them all, because '_' comes before 's'.
   */
  public static final int buttonPanel = 0x7f0a00da;

  public static final int button_background = 0x7f0a00db;

  public static final int button_barrier = 0x7f0a00dc;

  public static final int button_continue = 0x7f0a00dd;

  public static final int button_create = 0x7f0a00de;

  public static final int button_done = 0x7f0a00df;

  public static final int button_icon = 0x7f0a00e0;

  public static final int button_next = 0x7f0a00e1;

  public static final int button_resend_email = 0x7f0a00e2;

  public static final int button_sign_in = 0x7f0a00e3;

  public static final int button_text = 0x7f0a00e4;

  /**
   * buttonsBarrier and button_barrier (0xdc) are separate constants nine positions apart, so the
   * plural and the underscore spelling cannot stand in for each other.
   */
  public static final int buttonsBarrier = 0x7f0a00e5;

  public static final int cache_measures = 0x7f0a00e6;

  public static final int cancel_action = 0x7f0a00e7;

  public static final int cancel_button = 0x7f0a00e8;

  public static final int cantFindAnswerButton = 0x7f0a00e9;

  public static final int cantFindAnswerText = 0x7f0a00ea;

  public static final int card_frame_content_container = 0x7f0a00eb;

  public static final int card_image = 0x7f0a00ec;

  public static final int card_recycler_view = 0x7f0a00ed;

  public static final int category_checkbox = 0x7f0a00ee;

  public static final int category_divider = 0x7f0a00ef;

  public static final int category_edit = 0x7f0a00f0;

  public static final int category_edit_sort = 0x7f0a00f1;

  public static final int category_name = 0x7f0a00f2;

  public static final int category_recyclerview = 0x7f0a00f3;

  public static final int category_section_header = 0x7f0a00f4;

  public static final int category_sort_edit = 0x7f0a00f5;

  public static final int category_sort_icon = 0x7f0a00f6;

  public static final int category_sort_name = 0x7f0a00f7;

  /**
   * The center family runs 0xf8 to 0xfd: center, then centerCrop and centerInside (capital
   * suffixes), then center_guideline, center_horizontal and center_vertical (underscore suffixes).
   */
  public static final int center = 0x7f0a00f8;

  public static final int centerCrop = 0x7f0a00f9;

  public static final int centerInside = 0x7f0a00fa;

  public static final int center_guideline = 0x7f0a00fb;

  public static final int center_horizontal = 0x7f0a00fc;

  public static final int center_vertical = 0x7f0a00fd;

  public static final int chain = 0x7f0a00fe;

  public static final int chains = 0x7f0a00ff;

  public static final int channel_list_item_badge_image_view = 0x7f0a0100;

  public static final int channel_list_item_badge_view = 0x7f0a0101;

  public static final int channel_list_item_image = 0x7f0a0102;

  public static final int channel_list_item_name = 0x7f0a0103;

  public static final int channel_recycler_view = 0x7f0a0104;

  public static final int channel_welcome_blue_background_view = 0x7f0a0105;

  public static final int channel_welcome_button = 0x7f0a0106;

  public static final int channel_welcome_image = 0x7f0a0107;

  public static final int channel_welcome_name = 0x7f0a0108;

  public static final int channel_welcome_title = 0x7f0a0109;

  public static final int channels_image_view = 0x7f0a010a;

  public static final int channels_list_header_barrier = 0x7f0a010b;

  /**
   * chat (0x10c) begins a run of chat-prefixed camel-case names that extends to
   * chatSnackCoordinator (0x12a); checkbox (0x12b) follows because 'a' comes before 'e' at the
   * third character.
   */
  public static final int chat = 0x7f0a010c;

  public static final int chatAttachmentIcon = 0x7f0a010d;

  public static final int chatBottomBar = 0x7f0a010e;

  public static final int chatComposeBarContainer = 0x7f0a010f;

  public static final int chatComposeMessageInput = 0x7f0a0110;

  public static final int chatComposeProgress = 0x7f0a0111;

  public static final int chatEndedView = 0x7f0a0112;

  public static final int chatHistoryRecycler = 0x7f0a0113;

  public static final int chatItemAuthorAvatar = 0x7f0a0114;

  public static final int chatItemAuthorName = 0x7f0a0115;

  public static final int chatItemBubble = 0x7f0a0116;

  public static final int chatItemDownloadingContainer = 0x7f0a0117;

  public static final int chatItemDownloadingText = 0x7f0a0118;

  public static final int chatItemImageAgent = 0x7f0a0119;

  public static final int chatItemImageCustomer = 0x7f0a011a;

  public static final int chatItemImageDownloadFailed = 0x7f0a011b;

  public static final int chatItemImageErrorContainer = 0x7f0a011c;

  public static final int chatItemLineItemText = 0x7f0a011d;

  public static final int chatItemLoadingDots = 0x7f0a011e;

  public static final int chatItemMessage = 0x7f0a011f;

  public static final int chatItemRootContainer = 0x7f0a0120;

  public static final int chatItemStatusText = 0x7f0a0121;

  public static final int chatItemTapToRetry = 0x7f0a0122;

  public static final int chatItemTapToRetryText = 0x7f0a0123;

  public static final int chatItemUnfurledDescription = 0x7f0a0124;

  public static final int chatItemUnfurledTitle = 0x7f0a0125;

  public static final int chatMessageErrorView = 0x7f0a0126;

  public static final int chatMotionLayout = 0x7f0a0127;

  public static final int chatRatingAssignedAgent = 0x7f0a0128;

  public static final int chatRatingViewBackground = 0x7f0a0129;

  public static final int chatSnackCoordinator = 0x7f0a012a;

  public static final int checkbox = 0x7f0a012b;

  public static final int checked = 0x7f0a012c;

  public static final int chip = 0x7f0a012d;

  /**
   * Digit suffixes sort before underscore suffixes, so chip1, chip2 and chip3 (0x12e to 0x130) all
   * come before chip_group (0x131). chip itself, the shortest, is at 0x12d.
   */
  public static final int chip1 = 0x7f0a012e;

  public static final int chip2 = 0x7f0a012f;

  public static final int chip3 = 0x7f0a0130;

  public static final int chip_group = 0x7f0a0131;

  public static final int chronometer = 0x7f0a0132;

  /**
   * circle_center opens a group whose word suffixes are ordered alphabetically rather than by
   * meaning: center, five, four, one, three, two, at 0x133 through 0x138. Here one lands at 0x136,
   * after four, not first.
   */
  public static final int circle_center = 0x7f0a0133;

  public static final int circle_five = 0x7f0a0134;

  public static final int circle_four = 0x7f0a0135;

  public static final int circle_one = 0x7f0a0136;

  public static final int circle_three = 0x7f0a0137;

  public static final int circle_two = 0x7f0a0138;

  public static final int circular = 0x7f0a0139;

  public static final int clear_text = 0x7f0a013a;

  public static final int clip_horizontal = 0x7f0a013b;

  public static final int clip_vertical = 0x7f0a013c;

  public static final int clockwise = 0x7f0a013d;

  public static final int close_btn = 0x7f0a013e;

  public static final int coil_request_manager = 0x7f0a013f;

  public static final int collapseActionView = 0x7f0a0140;

  public static final int collapsed = 0x7f0a0141;

  public static final int collapsingToolbar = 0x7f0a0142;

  public static final int comment_clear_unwatched = 0x7f0a0143;

  public static final int comment_contact_support = 0x7f0a0144;

  public static final int comment_count_placeholder = 0x7f0a0145;

  public static final int comment_delete = 0x7f0a0146;

  public static final int comment_flag = 0x7f0a0147;

  public static final int comment_header_view = 0x7f0a0148;

  public static final int comment_liked_by = 0x7f0a0149;

  public static final int comment_recorder_bottom_sheet = 0x7f0a014a;

  public static final int comment_recorder_view = 0x7f0a014b;

  public static final int comment_remove_flag = 0x7f0a014c;

  public static final int comment_save_video = 0x7f0a014d;

  public static final int comment_view_manage_member = 0x7f0a014e;

  public static final int comment_view_profile = 0x7f0a014f;

  public static final int composeSend = 0x7f0a0150;

  public static final int confirm_button = 0x7f0a0151;

  public static final int confirmation_code = 0x7f0a0152;

  public static final int confirmation_code_layout = 0x7f0a0153;

  public static final int connect_barrier = 0x7f0a0154;

  public static final int connect_card = 0x7f0a0155;

  public static final int connect_header = 0x7f0a0156;

  public static final int contact_us_header_view = 0x7f0a0157;

  public static final int contact_us_loading = 0x7f0a0158;

  public static final int contact_us_loading_overlay = 0x7f0a0159;

  public static final int contact_us_privacy = 0x7f0a015a;

  public static final int container = 0x7f0a015b;

  public static final int content = 0x7f0a015c;

  public static final int contentPanel = 0x7f0a015d;

  public static final int contiguous = 0x7f0a015e;

  public static final int conversationCloseImage = 0x7f0a015f;

  public static final int conversationDataView = 0x7f0a0160;

  public static final int conversationOpenDraftReplyButton = 0x7f0a0161;

  public static final int conversationOpenReplyButton = 0x7f0a0162;

  public static final int conversationRefreshLayout = 0x7f0a0163;

  public static final int conversationScrollableContentShadow = 0x7f0a0164;

  public static final int conversationTitle = 0x7f0a0165;

  public static final int conversationsAppBarLayout = 0x7f0a0166;

  public static final int conversationsDataView = 0x7f0a0167;

  public static final int conversationsRefreshLayout = 0x7f0a0168;

  public static final int coordinator = 0x7f0a0169;

  public static final int cos = 0x7f0a016a;

  public static final int counterclockwise = 0x7f0a016b;

  public static final int country_list = 0x7f0a016c;

  public static final int created_by_barrier = 0x7f0a016d;

  public static final int created_by_leader = 0x7f0a016e;

  public static final int created_by_member = 0x7f0a016f;

  public static final int cross_device_linking_body = 0x7f0a0170;

  public static final int custom = 0x7f0a0171;

  public static final int customFieldDropdownItemText = 0x7f0a0172;

  public static final int customFieldInputLayout = 0x7f0a0173;

  public static final int customFieldPopupText = 0x7f0a0174;

  public static final int customFieldText = 0x7f0a0175;

  public static final int customNavigateErrorView = 0x7f0a0176;

  public static final int customNavigateLoadingView = 0x7f0a0177;

  public static final int customPanel = 0x7f0a0178;

  public static final int custom_emoji = 0x7f0a0179;

  public static final int cut = 0x7f0a017a;

  public static final int dark = 0x7f0a017b;

  public static final int dataBinding = 0x7f0a017c;

  public static final int date = 0x7f0a017d;

  public static final int date_picker_actions = 0x7f0a017e;

  public static final int debug_setting_cell_description = 0x7f0a017f;

  public static final int debug_setting_toggle = 0x7f0a0180;

  public static final int debug_settings_header_view = 0x7f0a0181;

  public static final int debug_settings_recycler_view = 0x7f0a0182;

  public static final int decelerate = 0x7f0a0183;

  public static final int decelerateAndComplete = 0x7f0a0184;

  public static final int decor_content_parent = 0x7f0a0185;

  public static final int default_activity_button = 0x7f0a0186;

  public static final int delete_btn = 0x7f0a0187;

  public static final int delete_btn_content_desc = 0x7f0a0188;

  public static final int delete_button = 0x7f0a0189;

  public static final int deltaRelative = 0x7f0a018a;

  public static final int dependency_ordering = 0x7f0a018b;

  public static final int description = 0x7f0a018c;

  public static final int description_edit_text = 0x7f0a018d;

  public static final int design_bottom_sheet = 0x7f0a018e;

  public static final int design_menu_item_action_area = 0x7f0a018f;

  public static final int design_menu_item_action_area_stub = 0x7f0a0190;

  public static final int design_menu_item_text = 0x7f0a0191;

  public static final int design_navigation_view = 0x7f0a0192;

  public static final int dialog_btn = 0x7f0a0193;

  public static final int dialog_button = 0x7f0a0194;

  public static final int dialog_edit_text = 0x7f0a0195;

  public static final int dialog_edit_text_layout = 0x7f0a0196;

  public static final int dialog_msg = 0x7f0a0197;

  public static final int dialog_recording_interrupted_discard = 0x7f0a0198;

  public static final int dialog_recording_interrupted_paused = 0x7f0a0199;

  public static final int dialog_recording_interrupted_paused_msg = 0x7f0a019a;

  public static final int dialog_recording_interrupted_resume = 0x7f0a019b;

  public static final int dialog_recording_interrupted_send = 0x7f0a019c;

  public static final int dialog_title = 0x7f0a019d;

  public static final int diffable_header_view = 0x7f0a019e;

  public static final int diffable_recycler_view = 0x7f0a019f;

  public static final int dimensions = 0x7f0a01a0;

  public static final int direct = 0x7f0a01a1;

  public static final int disableHome = 0x7f0a01a2;

  public static final int disablePostScroll = 0x7f0a01a3;

  public static final int disableScroll = 0x7f0a01a4;

  public static final int disengaged = 0x7f0a01a5;

  public static final int disjoint = 0x7f0a01a6;

  public static final int divider = 0x7f0a01a7;

  public static final int divider_bottom = 0x7f0a01a8;

  /**
   * The same alphabetical rule orders the word-numbered dividers: divider_one (0x1a9),
   * divider_three (0x1aa), divider_two (0x1ab). divider_bottom (0x1a8) precedes them all because
   * 'b' comes before 'o'.
   */
  public static final int divider_one = 0x7f0a01a9;

  public static final int divider_three = 0x7f0a01aa;

  public static final int divider_two = 0x7f0a01ab;

  public static final int download_btn = 0x7f0a01ac;

  public static final int downloadingAttachmentLoader = 0x7f0a01ad;

  public static final int dragDown = 0x7f0a01ae;

  public static final int dragEnd = 0x7f0a01af;

  public static final int dragLeft = 0x7f0a01b0;

  public static final int dragRight = 0x7f0a01b1;

  public static final int dragStart = 0x7f0a01b2;

  public static final int dragUp = 0x7f0a01b3;

  public static final int draggableArea = 0x7f0a01b4;

  public static final int drawerLayout = 0x7f0a01b5;

  public static final int dropdown_menu = 0x7f0a01b6;

  public static final int dynamic = 0x7f0a01b7;

  public static final int easeIn = 0x7f0a01b8;

  public static final int easeInOut = 0x7f0a01b9;

  public static final int easeOut = 0x7f0a01ba;

  public static final int editText = 0x7f0a01bb;

  public static final int edit_phone_number = 0x7f0a01bc;

  public static final int edit_photo_button = 0x7f0a01bd;

  public static final int edit_profile = 0x7f0a01be;

  public static final int edit_profile_btn = 0x7f0a01bf;

  public static final int edit_query = 0x7f0a01c0;

  public static final int elastic = 0x7f0a01c1;

  public static final int email = 0x7f0a01c2;

  public static final int emailPrompt = 0x7f0a01c3;

  public static final int emailPromptEditText = 0x7f0a01c4;

  public static final int emailPromptImage = 0x7f0a01c5;

  public static final int emailPromptInputLayout = 0x7f0a01c6;

  public static final int emailPromptText = 0x7f0a01c7;

  public static final int email_button = 0x7f0a01c8;

  public static final int email_footer_tos_and_pp_text = 0x7f0a01c9;

  public static final int email_layout = 0x7f0a01ca;

  public static final int email_title = 0x7f0a01cb;

  public static final int email_top_layout = 0x7f0a01cc;

  public static final int email_tos_and_pp_text = 0x7f0a01cd;

  public static final int emojiPopupWindowSkinPopupContainer = 0x7f0a01ce;

  public static final int emojiViewDivider = 0x7f0a01cf;

  public static final int emojiViewPager = 0x7f0a01d0;

  public static final int emojiViewTab = 0x7f0a01d1;

  /**
   * emoji_1 (0x1d2) is followed by emoji_10 and emoji_11 before emoji_2 (0x1d5), so emoji_9 ends
   * at 0x1dc. The camel-case emojiPopupWindowSkinPopupContainer through emojiViewTab (0x1ce to
   * 0x1d1) come before this whole group, because capitals sort before '_'.
   */
  public static final int emoji_1 = 0x7f0a01d2;

  public static final int emoji_10 = 0x7f0a01d3;

  public static final int emoji_11 = 0x7f0a01d4;

  public static final int emoji_2 = 0x7f0a01d5;

  public static final int emoji_3 = 0x7f0a01d6;

  public static final int emoji_4 = 0x7f0a01d7;

  public static final int emoji_5 = 0x7f0a01d8;

  public static final int emoji_6 = 0x7f0a01d9;

  public static final int emoji_7 = 0x7f0a01da;

  public static final int emoji_8 = 0x7f0a01db;

  public static final int emoji_9 = 0x7f0a01dc;

  /**
   * emoji_edit_text (0x1dd) follows emoji_9 because every digit sorts before every lowercase
   * letter.
   */
  public static final int emoji_edit_text = 0x7f0a01dd;

  public static final int emoji_storm_layout = 0x7f0a01de;

  public static final int emoji_storm_motion_layout = 0x7f0a01df;

  public static final int emoji_storm_scrim = 0x7f0a01e0;

  public static final int emoji_storm_view = 0x7f0a01e1;

  public static final int emoji_text = 0x7f0a01e2;

  public static final int empty_category_icon = 0x7f0a01e3;

  public static final int empty_category_msg = 0x7f0a01e4;

  public static final int empty_category_msg_top = 0x7f0a01e5;

  public static final int empty_category_title = 0x7f0a01e6;

  public static final int empty_cell1 = 0x7f0a01e7;

  public static final int empty_cell2 = 0x7f0a01e8;

  public static final int empty_extra_section_header = 0x7f0a01e9;

  public static final int empty_extra_section_item_one = 0x7f0a01ea;

  public static final int empty_extra_section_item_three = 0x7f0a01eb;

  public static final int empty_extra_section_item_two = 0x7f0a01ec;

  public static final int empty_extras = 0x7f0a01ed;

  public static final int empty_list_root = 0x7f0a01ee;

  public static final int empty_msg = 0x7f0a01ef;

  public static final int empty_placeholder_barrier = 0x7f0a01f0;

  public static final int empty_placeholder_one = 0x7f0a01f1;

  public static final int empty_placeholder_two = 0x7f0a01f2;

  public static final int empty_sections = 0x7f0a01f3;

  /**
   * end (0x1f4) starts a group where camel-case names (endChat through endToStart) come before
   * underscore names (end_barrier, end_button_barrier, end_padder). endedDescriptionText (0x1ff)
   * comes after those, because '_' comes before 'e' at the fourth character.
   */
  public static final int end = 0x7f0a01f4;

  public static final int endChat = 0x7f0a01f5;

  public static final int endChatDialogEndButtonLabel = 0x7f0a01f6;

  public static final int endChatDialogHeader = 0x7f0a01f7;

  public static final int endChatDialogHideButtonLabel = 0x7f0a01f8;

  public static final int endGuideline = 0x7f0a01f9;

  public static final int endIcon = 0x7f0a01fa;

  public static final int endToStart = 0x7f0a01fb;

  public static final int end_barrier = 0x7f0a01fc;

  public static final int end_button_barrier = 0x7f0a01fd;

  public static final int end_padder = 0x7f0a01fe;

  public static final int endedDescriptionText = 0x7f0a01ff;

  public static final int endedHeaderText = 0x7f0a0200;

  public static final int endedIcon = 0x7f0a0201;

  public static final int endedReturnHomeButton = 0x7f0a0202;

  public static final int endedSecondaryButton = 0x7f0a0203;

  public static final int engaged_collapsed = 0x7f0a0204;

  public static final int enrollment_emoji = 0x7f0a0205;

  public static final int enrollment_msg = 0x7f0a0206;

  public static final int enrollment_toolbar = 0x7f0a0207;

  public static final int enterAlways = 0x7f0a0208;

  public static final int enterAlwaysCollapsed = 0x7f0a0209;

  public static final int errorActionButton = 0x7f0a020a;

  public static final int errorDescription = 0x7f0a020b;

  public static final int errorImage = 0x7f0a020c;

  public static final int errorTitle = 0x7f0a020d;

  public static final int errorView = 0x7f0a020e;

  public static final int escalationCardSearch = 0x7f0a020f;

  public static final int escalationCardSearchMessage = 0x7f0a0210;

  public static final int escalationCardSearchTitle = 0x7f0a0211;

  public static final int escalationCardTalk = 0x7f0a0212;

  public static final int escalationCardTalkMessage = 0x7f0a0213;

  public static final int escalationCardTalkTitle = 0x7f0a0214;

  public static final int escalationFeedbackThanks = 0x7f0a0215;

  public static final int escalationOptionsBarrier = 0x7f0a0216;

  public static final int escalationSearchIcon = 0x7f0a0217;

  public static final int escalationTalkIcon = 0x7f0a0218;

  public static final int escalationTitle = 0x7f0a0219;

  public static final int exitUntilCollapsed = 0x7f0a021a;

  /**
   * exo_ad_overlay (0x21b) opens a contiguous exo_ block that runs to exo_vr (0x24b), 49 constants
   * in a row, because no other name sorts between "exo_a" and "exo_v".
   */
  public static final int exo_ad_overlay = 0x7f0a021b;

  public static final int exo_artwork = 0x7f0a021c;

  public static final int exo_audio_track = 0x7f0a021d;

  public static final int exo_basic_controls = 0x7f0a021e;

  public static final int exo_bottom_bar = 0x7f0a021f;

  public static final int exo_buffering = 0x7f0a0220;

  public static final int exo_center_controls = 0x7f0a0221;

  public static final int exo_check = 0x7f0a0222;

  public static final int exo_content_frame = 0x7f0a0223;

  public static final int exo_controller = 0x7f0a0224;

  public static final int exo_controller_placeholder = 0x7f0a0225;

  public static final int exo_controls_background = 0x7f0a0226;

  public static final int exo_duration = 0x7f0a0227;

  public static final int exo_error_message = 0x7f0a0228;

  public static final int exo_extra_controls = 0x7f0a0229;

  public static final int exo_extra_controls_scroll_view = 0x7f0a022a;

  public static final int exo_ffwd = 0x7f0a022b;

  public static final int exo_ffwd_with_amount = 0x7f0a022c;

  public static final int exo_fullscreen = 0x7f0a022d;

  public static final int exo_icon = 0x7f0a022e;

  public static final int exo_main_text = 0x7f0a022f;

  public static final int exo_minimal_controls = 0x7f0a0230;

  public static final int exo_minimal_fullscreen = 0x7f0a0231;

  public static final int exo_next = 0x7f0a0232;

  public static final int exo_overflow_hide = 0x7f0a0233;

  public static final int exo_overflow_show = 0x7f0a0234;

  public static final int exo_overlay = 0x7f0a0235;

  public static final int exo_pause = 0x7f0a0236;

  public static final int exo_play = 0x7f0a0237;

  public static final int exo_play_pause = 0x7f0a0238;

  public static final int exo_playback_speed = 0x7f0a0239;

  public static final int exo_position = 0x7f0a023a;

  public static final int exo_prev = 0x7f0a023b;

  public static final int exo_progress = 0x7f0a023c;

  public static final int exo_progress_placeholder = 0x7f0a023d;

  public static final int exo_repeat_toggle = 0x7f0a023e;

  public static final int exo_rew = 0x7f0a023f;

  public static final int exo_rew_with_amount = 0x7f0a0240;

  public static final int exo_settings = 0x7f0a0241;

  public static final int exo_settings_listview = 0x7f0a0242;

  public static final int exo_shuffle = 0x7f0a0243;

  public static final int exo_shutter = 0x7f0a0244;

  public static final int exo_sub_text = 0x7f0a0245;

  public static final int exo_subtitle = 0x7f0a0246;

  public static final int exo_subtitles = 0x7f0a0247;

  public static final int exo_text = 0x7f0a0248;

  public static final int exo_time = 0x7f0a0249;

  public static final int exo_track_selection_view = 0x7f0a024a;

  public static final int exo_vr = 0x7f0a024b;

  public static final int expand_activities_button = 0x7f0a024c;

  public static final int expanded = 0x7f0a024d;

  public static final int expanded_menu = 0x7f0a024e;

  public static final int explain = 0x7f0a024f;

  public static final int explain_msg = 0x7f0a0250;

  public static final int extra_category_section_header = 0x7f0a0251;

  public static final int extra_category_section_recycler_view = 0x7f0a0252;

  public static final int extra_delete = 0x7f0a0253;

  public static final int extra_edit = 0x7f0a0254;

  public static final int extra_link_to_content = 0x7f0a0255;

  public static final int extra_reorder = 0x7f0a0256;

  public static final int extras_fragment_footer = 0x7f0a0257;

  public static final int extras_fragment_recycler_view = 0x7f0a0258;

  /**
   * fab (0x259), fab_motion_layout and fab_scrim come before fade (0x25c), because "fab" and "fad"
   * first differ at the third character, where 'b' comes before 'd'.
   */
  public static final int fab = 0x7f0a0259;

  public static final int fab_motion_layout = 0x7f0a025a;

  public static final int fab_scrim = 0x7f0a025b;

  public static final int fade = 0x7f0a025c;

  public static final int feature_flags_recycler_view = 0x7f0a025d;

  public static final int feedbackDivider = 0x7f0a025e;

  public static final int field_guideline_left = 0x7f0a025f;

  public static final int field_guideline_right = 0x7f0a0260;

  public static final int fill = 0x7f0a0261;

  public static final int fill_horizontal = 0x7f0a0262;

  public static final int fill_vertical = 0x7f0a0263;

  public static final int filled = 0x7f0a0264;

  public static final int firstThread = 0x7f0a0265;

  public static final int fit = 0x7f0a0266;

  public static final int fitBottomStart = 0x7f0a0267;

  public static final int fitCenter = 0x7f0a0268;

  public static final int fitEnd = 0x7f0a0269;

  public static final int fitStart = 0x7f0a026a;

  public static final int fitToContents = 0x7f0a026b;

  public static final int fitXY = 0x7f0a026c;

  public static final int fixed = 0x7f0a026d;

  public static final int fixed_height = 0x7f0a026e;

  public static final int fixed_width = 0x7f0a026f;

  public static final int flag_button = 0x7f0a0270;

  public static final int flip = 0x7f0a0271;

  public static final int floating = 0x7f0a0272;

  public static final int focusCrop = 0x7f0a0273;

  public static final int footer_arrow = 0x7f0a0274;

  public static final int footer_background_extras = 0x7f0a0275;

  public static final int footer_background_list = 0x7f0a0276;

  public static final int footer_background_welcome = 0x7f0a0277;

  public static final int footer_gradient = 0x7f0a0278;

  public static final int footer_subtitle = 0x7f0a0279;

  public static final int footer_title = 0x7f0a027a;

  public static final int footer_view_container = 0x7f0a027b;

  public static final int force_upgrade_button = 0x7f0a027c;

  public static final int force_upgrade_logo = 0x7f0a027d;

  public static final int force_upgrade_text = 0x7f0a027e;

  public static final int forever = 0x7f0a027f;

  public static final int fragment_container_view_tag = 0x7f0a0280;

  public static final int fragment_phone = 0x7f0a0281;

  public static final int fragment_register_email = 0x7f0a0282;

  public static final int full_name_title = 0x7f0a0283;

  public static final int ghost_view = 0x7f0a0284;

  public static final int ghost_view_holder = 0x7f0a0285;

  public static final int glide_custom_view_target_tag = 0x7f0a0286;

  public static final int gone = 0x7f0a0287;

  public static final int graph = 0x7f0a0288;

  public static final int graph_wrap = 0x7f0a0289;

  public static final int group_divider = 0x7f0a028a;

  public static final int grouping = 0x7f0a028b;

  public static final int groups = 0x7f0a028c;

  public static final int guideline = 0x7f0a028d;

  public static final int guidelineChatRatingBottom = 0x7f0a028e;

  public static final int guidelineChatRatingEnd = 0x7f0a028f;

  public static final int guidelineChatRatingStart = 0x7f0a0290;

  public static final int guideline_horizontal = 0x7f0a0291;

  public static final int guideline_vertical = 0x7f0a0292;

  public static final int handle = 0x7f0a0293;

  public static final int hardware = 0x7f0a0294;

  public static final int header = 0x7f0a0295;

  public static final int headerAvatars = 0x7f0a0296;

  public static final int headerBottomPadding = 0x7f0a0297;

  public static final int headerCollapsibleSection = 0x7f0a0298;

  public static final int headerCurvedSection = 0x7f0a0299;

  public static final int header_action = 0x7f0a029a;

  public static final int header_back_btn = 0x7f0a029b;

  public static final int header_cancel = 0x7f0a029c;

  public static final int header_close_btn = 0x7f0a029d;

  public static final int header_divider = 0x7f0a029e;

  public static final int header_mask = 0x7f0a029f;

  public static final int header_text = 0x7f0a02a0;

  public static final int header_title = 0x7f0a02a1;

  /**
   * heading (0x2a2) follows header_title (0x2a1) because "header" and "heading" part at the fifth
   * character, where 'e' comes before 'i'.
   */
  public static final int heading = 0x7f0a02a2;

  public static final int hideChat = 0x7f0a02a3;

  public static final int hideIcon = 0x7f0a02a4;

  public static final int hideable = 0x7f0a02a5;

  public static final int home = 0x7f0a02a6;

  public static final int homeAnswersView = 0x7f0a02a7;

  public static final int homeAppBarContainer = 0x7f0a02a8;

  public static final int homeAppBarExitButton = 0x7f0a02a9;

  /**
   * homeAsUp (0x2aa) lands between homeAppBarExitButton and homeAskAgents. Against the former, 's'
   * comes after 'p'; against the latter, capital 'U' (0x55) comes before lowercase 'k' (0x6b) at
   * the seventh character.
   */
  public static final int homeAsUp = 0x7f0a02aa;

  public static final int homeAskAgents = 0x7f0a02ab;

  public static final int homeAskChatChooseChat = 0x7f0a02ac;

  public static final int homeAskChatChooseChatContainer = 0x7f0a02ad;

  public static final int homeAskChooseChatDescription = 0x7f0a02ae;

  public static final int homeAskChooseChatImage = 0x7f0a02af;

  public static final int homeAskChooseChatTitle = 0x7f0a02b0;

  public static final int homeAskChooseEmail = 0x7f0a02b1;

  public static final int homeAskChooseEmailContainer = 0x7f0a02b2;

  public static final int homeAskChooseEmailDescription = 0x7f0a02b3;

  public static final int homeAskChooseEmailImage = 0x7f0a02b4;

  public static final int homeAskChooseEmailTitle = 0x7f0a02b5;

  public static final int homeAskChooserView = 0x7f0a02b6;

  public static final int homeAskPreviousMessagesButton = 0x7f0a02b7;

  public static final int homeAskSubTitle = 0x7f0a02b8;

  public static final int homeAskTitle = 0x7f0a02b9;

  public static final int homeAskToolBarExtension = 0x7f0a02ba;

  public static final int homeAskToolBarExtensionBehindMessage = 0x7f0a02bb;

  public static final int homeErrorView = 0x7f0a02bc;

  public static final int homeLoading = 0x7f0a02bd;

  public static final int homeNoTabsTitle = 0x7f0a02be;

  public static final int homeTabs = 0x7f0a02bf;

  public static final int homeViewPager = 0x7f0a02c0;

  /**
   * home_tab_layout (0x2c1) comes only after every camel-case home name ends with homeViewPager
   * (0x2c0), since all capitals sort before '_'.
   */
  public static final int home_tab_layout = 0x7f0a02c1;

  public static final int home_toolbar = 0x7f0a02c2;

  public static final int home_view_pager = 0x7f0a02c3;

  public static final int honorRequest = 0x7f0a02c4;

  public static final int horizontal = 0x7f0a02c5;

  public static final int horizontal_barrier = 0x7f0a02c6;

  public static final int horizontal_center_guideline = 0x7f0a02c7;

  public static final int horizontal_guideline = 0x7f0a02c8;

  /**
   * Opens a run of hs_beacon_chat_header_cs_ names (0x2c9 to 0x2d9). Within it, suffixes sort
   * alphabetically, so agent_assigned_ comes before agents_, because '_' comes before 's'.
   */
  public static final int hs_beacon_chat_header_cs_agent_assigned_collapsed = 0x7f0a02c9;

  public static final int hs_beacon_chat_header_cs_agent_assigned_expanded = 0x7f0a02ca;

  public static final int hs_beacon_chat_header_cs_agents_collapsed = 0x7f0a02cb;

  public static final int hs_beacon_chat_header_cs_agents_expanded = 0x7f0a02cc;

  public static final int hs_beacon_chat_header_cs_chat_ended = 0x7f0a02cd;

  public static final int hs_beacon_chat_header_cs_chat_ended_rate = 0x7f0a02ce;

  public static final int hs_beacon_chat_header_cs_ignored_views = 0x7f0a02cf;

  public static final int hs_beacon_chat_header_cs_initial = 0x7f0a02d0;

  public static final int hs_beacon_chat_header_cs_initial_collapsed = 0x7f0a02d1;

  public static final int hs_beacon_chat_header_cs_no_agents_collapsed = 0x7f0a02d2;

  public static final int hs_beacon_chat_header_cs_no_agents_expanded = 0x7f0a02d3;

  public static final int hs_beacon_chat_header_cs_rate_chat = 0x7f0a02d4;

  public static final int hs_beacon_chat_header_cs_rate_chat_on_add_feedback = 0x7f0a02d5;

  public static final int hs_beacon_chat_header_cs_rate_chat_on_add_feedback_landscape = 0x7f0a02d6;

  public static final int hs_beacon_chat_header_cs_rate_chat_on_rating_selected = 0x7f0a02d7;

  public static final int hs_beacon_chat_header_cs_rate_chat_on_rating_sent = 0x7f0a02d8;

  public static final int hs_beacon_chat_header_cs_rate_chat_on_skip_rating = 0x7f0a02d9;

  public static final int hs_beacon_chooser_container = 0x7f0a02da;

  public static final int hs_beacon_feedbackText = 0x7f0a02db;

  public static final int hs_beacon_layout = 0x7f0a02dc;

  public static final int icon = 0x7f0a02dd;

  public static final int icon_group = 0x7f0a02de;

  public static final int icon_only = 0x7f0a02df;

  public static final int ifRoom = 0x7f0a02e0;

  public static final int ignore = 0x7f0a02e1;

  public static final int ignoreRequest = 0x7f0a02e2;

  public static final int image = 0x7f0a02e3;

  public static final int image_barrier = 0x7f0a02e4;

  public static final int image_layout = 0x7f0a02e5;

  public static final int image_player_end_barrier = 0x7f0a02e6;

  public static final int image_view = 0x7f0a02e7;

  public static final int info = 0x7f0a02e8;

  public static final int infoLayout = 0x7f0a02e9;

  public static final int inline_photo_player_thumbnail = 0x7f0a02ea;

  public static final int inline_player_audio_only_message_view = 0x7f0a02eb;

  public static final int inline_player_close_btn = 0x7f0a02ec;

  public static final int inline_player_full_clickable_scrim = 0x7f0a02ed;

  public static final int inline_player_layout = 0x7f0a02ee;

  public static final int inline_player_pause_btn = 0x7f0a02ef;

  public static final int inline_player_play_btn = 0x7f0a02f0;

  public static final int inline_player_playback_speed = 0x7f0a02f1;

  public static final int inline_player_scrubber = 0x7f0a02f2;

  public static final int inline_player_view = 0x7f0a02f3;

  public static final int invisible = 0x7f0a02f4;

  public static final int invisible_frame = 0x7f0a02f5;

  public static final int inward = 0x7f0a02f6;

  public static final int italic = 0x7f0a02f7;

  public static final int itemReceived = 0x7f0a02f8;

  public static final int itemRoot = 0x7f0a02f9;

  public static final int item_action_button = 0x7f0a02fa;

  public static final int item_date = 0x7f0a02fb;

  public static final int item_image = 0x7f0a02fc;

  public static final int item_name = 0x7f0a02fd;

  public static final int item_subtitle = 0x7f0a02fe;

  public static final int item_text = 0x7f0a02ff;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0300;

  public static final int joined_date = 0x7f0a0301;

  public static final int joined_title = 0x7f0a0302;

  public static final int jumpToEnd = 0x7f0a0303;

  public static final int jumpToStart = 0x7f0a0304;

  public static final int labeled = 0x7f0a0305;

  public static final int lastThread = 0x7f0a0306;

  public static final int lastUpdated = 0x7f0a0307;

  public static final int lastUpdatedLabel = 0x7f0a0308;

  public static final int last_active_date = 0x7f0a0309;

  public static final int last_active_title = 0x7f0a030a;

  public static final int layout = 0x7f0a030b;

  public static final int leader_answer_question_image = 0x7f0a030c;

  public static final int leader_answer_question_text = 0x7f0a030d;

  public static final int leader_footer_root = 0x7f0a030e;

  public static final int leader_replied_background = 0x7f0a030f;

  public static final int leader_replied_badge = 0x7f0a0310;

  public static final int leader_replied_text = 0x7f0a0311;

  public static final int left = 0x7f0a0312;

  public static final int leftDivider = 0x7f0a0313;

  public static final int leftToRight = 0x7f0a0314;

  public static final int left_arrow = 0x7f0a0315;

  public static final int left_text_view = 0x7f0a0316;

  public static final int light = 0x7f0a0317;

  public static final int like_button = 0x7f0a0318;

  public static final int line1 = 0x7f0a0319;

  /**
   * line3 (0x31a) follows line1 (0x319) directly, so a number inside a name does not predict how
   * far apart two values are.
   */
  public static final int line3 = 0x7f0a031a;

  /**
   * linear (0x31b) is a different constant from Linear (0x08), and linearLayout (0x31c) follows it
   * as a longer form of the same prefix.
   */
  public static final int linear = 0x7f0a031b;

  public static final int linearLayout = 0x7f0a031c;

  public static final int link_action_btn_barrier = 0x7f0a031d;

  public static final int link_btn = 0x7f0a031e;

  public static final int link_clear_button = 0x7f0a031f;

  public static final int link_edit_text = 0x7f0a0320;

  public static final int link_remove_button = 0x7f0a0321;

  public static final int link_subtitle = 0x7f0a0322;

  public static final int link_thumbnail = 0x7f0a0323;

  public static final int link_title = 0x7f0a0324;

  public static final int link_visibility_group = 0x7f0a0325;

  public static final int listMode = 0x7f0a0326;

  public static final int list_item = 0x7f0a0327;

  public static final int list_item_image_four = 0x7f0a0328;

  public static final int list_item_image_one = 0x7f0a0329;

  public static final int list_item_image_three = 0x7f0a032a;

  public static final int list_item_image_two = 0x7f0a032b;

  public static final int list_item_one = 0x7f0a032c;

  public static final int list_item_two = 0x7f0a032d;

  /**
   * loadingIndicator (0x32e) and loading_indicator (0x331) are distinct values three positions
   * apart. loadingView sits between them because capital 'V' sorts before '_'.
   */
  public static final int loadingIndicator = 0x7f0a032e;

  public static final int loadingView = 0x7f0a032f;

  public static final int loading_background = 0x7f0a0330;

  public static final int loading_indicator = 0x7f0a0331;

  public static final int loading_progress = 0x7f0a0332;

  public static final int logo = 0x7f0a0333;

  public static final int lottie_animation = 0x7f0a0334;

  public static final int lottie_animation_container = 0x7f0a0335;

  public static final int lottie_layer_name = 0x7f0a0336;

  public static final int main_enrollment_view = 0x7f0a0337;

  public static final int main_loading_indicator = 0x7f0a0338;

  public static final int main_no_subscription_view = 0x7f0a0339;

  public static final int main_subscription_ended_view = 0x7f0a033a;

  public static final int main_tos_and_pp = 0x7f0a033b;

  public static final int main_user_loading_error_view = 0x7f0a033c;

  public static final int main_viewpager = 0x7f0a033d;

  public static final int marco_polo_logo = 0x7f0a033e;

  public static final int marco_polo_title = 0x7f0a033f;

  public static final int marco_polo_txt = 0x7f0a0340;

  public static final int masked = 0x7f0a0341;

  public static final int material_clock_display = 0x7f0a0342;

  public static final int material_clock_face = 0x7f0a0343;

  public static final int material_clock_hand = 0x7f0a0344;

  public static final int material_clock_period_am_button = 0x7f0a0345;

  public static final int material_clock_period_pm_button = 0x7f0a0346;

  public static final int material_clock_period_toggle = 0x7f0a0347;

  public static final int material_hour_text_input = 0x7f0a0348;

  public static final int material_hour_tv = 0x7f0a0349;

  public static final int material_label = 0x7f0a034a;

  public static final int material_minute_text_input = 0x7f0a034b;

  public static final int material_minute_tv = 0x7f0a034c;

  public static final int material_textinput_timepicker = 0x7f0a034d;

  public static final int material_timepicker_cancel_button = 0x7f0a034e;

  public static final int material_timepicker_container = 0x7f0a034f;

  public static final int material_timepicker_edit_text = 0x7f0a0350;

  public static final int material_timepicker_mode_button = 0x7f0a0351;

  public static final int material_timepicker_ok_button = 0x7f0a0352;

  public static final int material_timepicker_view = 0x7f0a0353;

  public static final int material_value_index = 0x7f0a0354;

  public static final int media_actions = 0x7f0a0355;

  public static final int media_barrier_bottom = 0x7f0a0356;

  public static final int media_barrier_top = 0x7f0a0357;

  public static final int media_controller_compat_view_tag = 0x7f0a0358;

  public static final int member_list_item_btn = 0x7f0a0359;

  public static final int member_list_item_date_text_view = 0x7f0a035a;

  public static final int member_list_item_profile_photo_image_view = 0x7f0a035b;

  public static final int member_list_item_root = 0x7f0a035c;

  public static final int member_list_item_username_text_view = 0x7f0a035d;

  public static final int member_list_placeholder = 0x7f0a035e;

  public static final int member_management_active_status_card_view = 0x7f0a035f;

  /**
   * The active_status pair and the engaged pair each keep card_view before count_text, because 'a'
   * comes before 'o' at the second character of the suffix. This gives 0x35f/0x360 and
   * 0x361/0x362.
   */
  public static final int member_management_active_status_count_text = 0x7f0a0360;

  public static final int member_management_engaged_card_view = 0x7f0a0361;

  public static final int member_management_engaged_count_text = 0x7f0a0362;

  public static final int member_management_member_list_header = 0x7f0a0363;

  public static final int member_management_overview_header = 0x7f0a0364;

  public static final int member_management_posts_header = 0x7f0a0365;

  public static final int member_management_view_root = 0x7f0a0366;

  public static final int members_list_placeholder = 0x7f0a0367;

  public static final int menuDownloadFile = 0x7f0a0368;

  public static final int menu_button = 0x7f0a0369;

  public static final int menu_close = 0x7f0a036a;

  public static final int message = 0x7f0a036b;

  public static final int messageAttachments = 0x7f0a036c;

  public static final int messageBody = 0x7f0a036d;

  public static final int messageBodyInputLayout = 0x7f0a036e;

  public static final int messageCustomFields = 0x7f0a036f;

  public static final int messageEmail = 0x7f0a0370;

  public static final int messageEmailInputLayout = 0x7f0a0371;

  public static final int messageForm = 0x7f0a0372;

  public static final int messageName = 0x7f0a0373;

  public static final int messageNameInputLayout = 0x7f0a0374;

  public static final int messageScrollableContentShadow = 0x7f0a0375;

  public static final int messageSend = 0x7f0a0376;

  public static final int messageSentView = 0x7f0a0377;

  public static final int messageSubject = 0x7f0a0378;

  public static final int messageSubjectInputLayout = 0x7f0a0379;

  public static final int message_list_item_guideline = 0x7f0a037a;

  public static final int message_list_item_image = 0x7f0a037b;

  public static final int message_option_clear_unwatched = 0x7f0a037c;

  public static final int message_option_contact_support = 0x7f0a037d;

  public static final int message_option_delete = 0x7f0a037e;

  public static final int message_option_flag = 0x7f0a037f;

  public static final int message_option_liked_by = 0x7f0a0380;

  public static final int message_option_remove_flag = 0x7f0a0381;

  public static final int message_option_save_video = 0x7f0a0382;

  public static final int message_option_view_manage_member = 0x7f0a0383;

  public static final int message_option_view_profile = 0x7f0a0384;

  public static final int message_text_view = 0x7f0a0385;

  public static final int messagedReceived = 0x7f0a0386;

  public static final int microsoft_signin_button = 0x7f0a0387;

  public static final int middle = 0x7f0a0388;

  public static final int mini = 0x7f0a0389;

  public static final int month_grid = 0x7f0a038a;

  public static final int month_navigation_bar = 0x7f0a038b;

  public static final int month_navigation_fragment_toggle = 0x7f0a038c;

  public static final int month_navigation_next = 0x7f0a038d;

  public static final int month_navigation_previous = 0x7f0a038e;

  public static final int month_title = 0x7f0a038f;

  public static final int motion_base = 0x7f0a0390;

  public static final int msg = 0x7f0a0391;

  /**
   * mtrl_anchor_parent (0x392) opens an mtrl_ block that runs to mtrl_view_tag_bottom_padding
   * (0x3a8); multiply (0x3a9) follows it because 't' comes before 'u' at the second character.
   */
  public static final int mtrl_anchor_parent = 0x7f0a0392;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0393;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0394;

  public static final int mtrl_calendar_frame = 0x7f0a0395;

  public static final int mtrl_calendar_main_pane = 0x7f0a0396;

  public static final int mtrl_calendar_months = 0x7f0a0397;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0398;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0399;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a039a;

  public static final int mtrl_card_checked_layer_id = 0x7f0a039b;

  public static final int mtrl_child_content_container = 0x7f0a039c;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a039d;

  public static final int mtrl_motion_snapshot_view = 0x7f0a039e;

  public static final int mtrl_picker_fullscreen = 0x7f0a039f;

  public static final int mtrl_picker_header = 0x7f0a03a0;

  public static final int mtrl_picker_header_selection_text = 0x7f0a03a1;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a03a2;

  public static final int mtrl_picker_header_toggle = 0x7f0a03a3;

  public static final int mtrl_picker_text_input_date = 0x7f0a03a4;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a03a5;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a03a6;

  public static final int mtrl_picker_title_text = 0x7f0a03a7;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a03a8;

  public static final int multiply = 0x7f0a03a9;

  public static final int my_profile_header = 0x7f0a03aa;

  public static final int name = 0x7f0a03ab;

  public static final int name_barrier = 0x7f0a03ac;

  public static final int name_layout = 0x7f0a03ad;

  public static final int name_section = 0x7f0a03ae;

  public static final int name_text_view = 0x7f0a03af;

  public static final int nav_view = 0x7f0a03b0;

  public static final int navigation_bar_item_icon_view = 0x7f0a03b1;

  public static final int navigation_bar_item_labels_group = 0x7f0a03b2;

  public static final int navigation_bar_item_large_label_view = 0x7f0a03b3;

  public static final int navigation_bar_item_small_label_view = 0x7f0a03b4;

  public static final int navigation_header_container = 0x7f0a03b5;

  public static final int navigation_view_header = 0x7f0a03b6;

  public static final int navigation_view_shutdown_link = 0x7f0a03b7;

  public static final int navigation_view_shutdown_message = 0x7f0a03b8;

  public static final int negativeLottieRatingAnimation = 0x7f0a03b9;

  public static final int negativeRating = 0x7f0a03ba;

  public static final int neutralRating = 0x7f0a03bb;

  public static final int never = 0x7f0a03bc;

  public static final int new_extra_add_document_path = 0x7f0a03bd;

  public static final int new_extra_add_link = 0x7f0a03be;

  public static final int new_extra_extra_desc_edit_text = 0x7f0a03bf;

  public static final int new_extra_header_view = 0x7f0a03c0;

  public static final int new_extra_information_view = 0x7f0a03c1;

  public static final int new_extra_thumbnail = 0x7f0a03c2;

  public static final int new_extra_title_edit_text = 0x7f0a03c3;

  public static final int new_post_add_link_button = 0x7f0a03c4;

  public static final int new_post_add_link_view = 0x7f0a03c5;

  public static final int new_post_add_video_button = 0x7f0a03c6;

  public static final int new_post_header_view = 0x7f0a03c7;

  public static final int new_post_post_desc_edit_text = 0x7f0a03c8;

  public static final int new_post_post_thumbnail = 0x7f0a03c9;

  public static final int new_post_post_title_edit_text = 0x7f0a03ca;

  public static final int new_post_video_length = 0x7f0a03cb;

  public static final int new_post_video_play_button = 0x7f0a03cc;

  public static final int new_post_video_remove_button = 0x7f0a03cd;

  public static final int new_post_video_thumbnail = 0x7f0a03ce;

  public static final int new_post_video_visibility_group = 0x7f0a03cf;

  public static final int new_question_header_view = 0x7f0a03d0;

  public static final int new_question_thumbnail = 0x7f0a03d1;

  public static final int new_question_title_edit_text = 0x7f0a03d2;

  public static final int noScroll = 0x7f0a03d3;

  public static final int no_channel_access_about = 0x7f0a03d4;

  public static final int no_channel_access_privacy = 0x7f0a03d5;

  public static final int no_channel_access_signout = 0x7f0a03d6;

  public static final int no_channel_access_subscribe = 0x7f0a03d7;

  public static final int no_channel_access_terms = 0x7f0a03d8;

  public static final int no_subscription_toolbar = 0x7f0a03d9;

  public static final int no_subscriptions_msg = 0x7f0a03da;

  public static final int none = 0x7f0a03db;

  public static final int normal = 0x7f0a03dc;

  public static final int notification_background = 0x7f0a03dd;

  public static final int notification_background_view = 0x7f0a03de;

  public static final int notification_empty_emphasized_text = 0x7f0a03df;

  public static final int notification_empty_icon = 0x7f0a03e0;

  public static final int notification_empty_state_view = 0x7f0a03e1;

  public static final int notification_empty_text = 0x7f0a03e2;

  public static final int notification_main_column = 0x7f0a03e3;

  public static final int notification_main_column_container = 0x7f0a03e4;

  public static final int notification_settings_header = 0x7f0a03e5;

  public static final int notification_settings_selection_comments = 0x7f0a03e6;

  public static final int notification_settings_switch_likes = 0x7f0a03e7;

  public static final int notification_settings_switch_new_members = 0x7f0a03e8;

  public static final int notification_settings_switch_new_posts = 0x7f0a03e9;

  public static final int notification_settings_switch_post_viewed = 0x7f0a03ea;

  public static final int notification_settings_switch_replies = 0x7f0a03eb;

  public static final int notification_settings_title_channels = 0x7f0a03ec;

  public static final int notification_settings_title_comments = 0x7f0a03ed;

  public static final int notification_toolbar = 0x7f0a03ee;

  /**
   * off (0x3ef) precedes on (0x3f0) because 'f' comes before 'n' at the second character. on then
   * comes before onAttachStateChangeListener as its prefix.
   */
  public static final int off = 0x7f0a03ef;

  public static final int on = 0x7f0a03f0;

  public static final int onAttachStateChangeListener = 0x7f0a03f1;

  public static final int onDateChanged = 0x7f0a03f2;

  /**
   * one (0x3f3) follows onDateChanged (0x3f2) because at the third character capital 'D' comes
   * before lowercase 'e'.
   */
  public static final int one = 0x7f0a03f3;

  public static final int outline = 0x7f0a03f4;

  public static final int outward = 0x7f0a03f5;

  public static final int over_flow_img = 0x7f0a03f6;

  public static final int overflow_btn = 0x7f0a03f7;

  public static final int overview_card = 0x7f0a03f8;

  public static final int overview_header = 0x7f0a03f9;

  public static final int ownerImage = 0x7f0a03fa;

  public static final int ownerLabel = 0x7f0a03fb;

  public static final int packed = 0x7f0a03fc;

  public static final int parallax = 0x7f0a03fd;

  public static final int parent = 0x7f0a03fe;

  public static final int parentPanel = 0x7f0a03ff;

  public static final int parentRelative = 0x7f0a0400;

  public static final int parent_matrix = 0x7f0a0401;

  public static final int participants = 0x7f0a0402;

  public static final int password = 0x7f0a0403;

  public static final int password_layout = 0x7f0a0404;

  public static final int password_toggle = 0x7f0a0405;

  public static final int path = 0x7f0a0406;

  public static final int pathRelative = 0x7f0a0407;

  public static final int paying_center_guideline = 0x7f0a0408;

  public static final int peekHeight = 0x7f0a0409;

  public static final int pending_uploads = 0x7f0a040a;

  public static final int percent = 0x7f0a040b;

  public static final int phone = 0x7f0a040c;

  public static final int phone_button = 0x7f0a040d;

  public static final int phone_layout = 0x7f0a040e;

  public static final int phone_number = 0x7f0a040f;

  public static final int phone_title = 0x7f0a0410;

  public static final int photo_button = 0x7f0a0411;

  public static final int photo_only_background = 0x7f0a0412;

  public static final int photo_only_thumbnail = 0x7f0a0413;

  public static final int photo_player_thumbnail = 0x7f0a0414;

  public static final int pin = 0x7f0a0415;

  public static final int placeholder = 0x7f0a0416;

  public static final int play_btn = 0x7f0a0417;

  public static final int playback_background = 0x7f0a0418;

  public static final int playback_speed_control_motion = 0x7f0a0419;

  public static final int playback_speed_stepper_background = 0x7f0a041a;

  public static final int playback_speed_stepper_current = 0x7f0a041b;

  public static final int playback_speed_stepper_faster = 0x7f0a041c;

  public static final int playback_speed_stepper_slower = 0x7f0a041d;

  public static final int player = 0x7f0a041e;

  public static final int player_blurred_background = 0x7f0a041f;

  public static final int player_layout = 0x7f0a0420;

  public static final int player_overlay = 0x7f0a0421;

  public static final int player_overlay_date = 0x7f0a0422;

  public static final int player_overlay_image = 0x7f0a0423;

  public static final int player_overlay_name = 0x7f0a0424;

  public static final int player_overlay_title = 0x7f0a0425;

  public static final int player_overlay_video_length = 0x7f0a0426;

  public static final int player_placeholder = 0x7f0a0427;

  public static final int player_speed_control = 0x7f0a0428;

  public static final int player_video_scrubber = 0x7f0a0429;

  public static final int player_view = 0x7f0a042a;

  public static final int player_view_control = 0x7f0a042b;

  public static final int player_view_scrim = 0x7f0a042c;

  public static final int position = 0x7f0a042d;

  public static final int positiveLottieRatingAnimation = 0x7f0a042e;

  public static final int positiveRating = 0x7f0a042f;

  public static final int postLayout = 0x7f0a0430;

  public static final int post_activity_root = 0x7f0a0431;

  public static final int post_contact_support = 0x7f0a0432;

  public static final int post_edit = 0x7f0a0433;

  public static final int post_list_item_badge = 0x7f0a0434;

  public static final int post_list_item_badge_view = 0x7f0a0435;

  public static final int post_list_item_comments = 0x7f0a0436;

  public static final int post_list_item_date = 0x7f0a0437;

  public static final int post_list_item_image = 0x7f0a0438;

  public static final int post_list_item_title = 0x7f0a0439;

  public static final int post_list_placeholder = 0x7f0a043a;

  public static final int post_onboarding_footer = 0x7f0a043b;

  public static final int post_search_result_img = 0x7f0a043c;

  public static final int post_search_result_title = 0x7f0a043d;

  public static final int post_view_clear_unwatched = 0x7f0a043e;

  public static final int post_view_delete = 0x7f0a043f;

  public static final int post_view_link_to_content = 0x7f0a0440;

  public static final int post_view_save_video = 0x7f0a0441;

  public static final int post_viewer_emoji = 0x7f0a0442;

  public static final int post_viewer_icon_img = 0x7f0a0443;

  public static final int posts_search_empty_msg = 0x7f0a0444;

  public static final int posts_search_hint = 0x7f0a0445;

  public static final int posts_search_hint_icon = 0x7f0a0446;

  public static final int posts_search_placeholder_visibility_group = 0x7f0a0447;

  public static final int posts_search_recycler_view = 0x7f0a0448;

  public static final int preview_barrier = 0x7f0a0449;

  public static final int profile_about = 0x7f0a044a;

  public static final int profile_chat_request_header_view = 0x7f0a044b;

  public static final int profile_chat_request_img = 0x7f0a044c;

  public static final int profile_chat_request_ok_btn = 0x7f0a044d;

  public static final int profile_chat_request_text = 0x7f0a044e;

  public static final int profile_chat_request_title = 0x7f0a044f;

  public static final int profile_header_view = 0x7f0a0450;

  public static final int profile_image = 0x7f0a0451;

  public static final int profile_image_view = 0x7f0a0452;

  public static final int profile_name = 0x7f0a0453;

  public static final int progressBar = 0x7f0a0454;

  public static final int progress_circular = 0x7f0a0455;

  public static final int progress_dialog_msg = 0x7f0a0456;

  public static final int progress_dialog_progress = 0x7f0a0457;

  public static final int progress_horizontal = 0x7f0a0458;

  public static final int pronouns = 0x7f0a0459;

  public static final int pronouns_text_view = 0x7f0a045a;

  public static final int pronouns_title = 0x7f0a045b;

  public static final int question_bottom_divider = 0x7f0a045c;

  public static final int question_clear_unwatched = 0x7f0a045d;

  public static final int question_comment_header_view = 0x7f0a045e;

  public static final int question_comment_recorder_bottom_sheet = 0x7f0a045f;

  public static final int question_comment_recorder_view = 0x7f0a0460;

  public static final int question_comment_recycler_view = 0x7f0a0461;

  public static final int question_date = 0x7f0a0462;

  public static final int question_delete = 0x7f0a0463;

  public static final int question_leader_answer_question_group = 0x7f0a0464;

  public static final int question_leader_badge_group = 0x7f0a0465;

  public static final int question_list_item_badge = 0x7f0a0466;

  public static final int question_menu_button = 0x7f0a0467;

  public static final int question_profile_image = 0x7f0a0468;

  public static final int question_recycler_view = 0x7f0a0469;

  public static final int question_title = 0x7f0a046a;

  public static final int question_toolbar = 0x7f0a046b;

  public static final int question_welcome_icon = 0x7f0a046c;

  public static final int question_welcome_subtitle = 0x7f0a046d;

  public static final int question_welcome_title = 0x7f0a046e;

  public static final int question_welcome_view = 0x7f0a046f;

  public static final int radio = 0x7f0a0470;

  public static final int ratingBarText = 0x7f0a0471;

  public static final int ratingConfirmationButton = 0x7f0a0472;

  public static final int ratingConfirmationIcon = 0x7f0a0473;

  public static final int ratingConfirmationMessage = 0x7f0a0474;

  public static final int ratingConfirmationTitle = 0x7f0a0475;

  public static final int ratingConfirmationView = 0x7f0a0476;

  public static final int ratingFeedbackCharCount = 0x7f0a0477;

  public static final int ratingFeedbackEditMode = 0x7f0a0478;

  public static final int ratingFeedbackReadOnly = 0x7f0a0479;

  public static final int ratingShadowTop = 0x7f0a047a;

  public static final int ratingView = 0x7f0a047b;

  public static final int ratingViewContent = 0x7f0a047c;

  public static final int ratingViewTitle = 0x7f0a047d;

  public static final int rating_guideline_bottom = 0x7f0a047e;

  public static final int rating_guideline_end = 0x7f0a047f;

  public static final int rating_guideline_start = 0x7f0a0480;

  public static final int ratio = 0x7f0a0481;

  public static final int read_more_container_view = 0x7f0a0482;

  public static final int record_button_barrier = 0x7f0a0483;

  public static final int record_button_layout = 0x7f0a0484;

  public static final int record_button_pulsator = 0x7f0a0485;

  public static final int record_indicator = 0x7f0a0486;

  public static final int record_length_layout = 0x7f0a0487;

  public static final int record_length_view = 0x7f0a0488;

  public static final int record_photo_tip_msg = 0x7f0a0489;

  public static final int record_photo_tip_pointer = 0x7f0a048a;

  public static final int record_visibility_group = 0x7f0a048b;

  public static final int recorder_audio_only_message_view = 0x7f0a048c;

  public static final int recorder_back_button = 0x7f0a048d;

  public static final int recorder_button_complete = 0x7f0a048e;

  public static final int recorder_button_progress = 0x7f0a048f;

  public static final int recorder_button_start = 0x7f0a0490;

  public static final int recorder_button_stop = 0x7f0a0491;

  public static final int recorder_button_stop_bg = 0x7f0a0492;

  public static final int recorder_button_stop_visibility_group = 0x7f0a0493;

  public static final int recorder_card_view_background = 0x7f0a0494;

  public static final int recorder_countdown_text = 0x7f0a0495;

  public static final int recorder_disabled_scrim = 0x7f0a0496;

  public static final int recorder_flip_btn = 0x7f0a0497;

  public static final int recorder_gallery_btn = 0x7f0a0498;

  public static final int recorder_image_view = 0x7f0a0499;

  public static final int recorder_image_view_blurred_background = 0x7f0a049a;

  public static final int recorder_layout = 0x7f0a049b;

  public static final int recorder_length_text = 0x7f0a049c;

  public static final int recorder_paused_overlay = 0x7f0a049d;

  public static final int recorder_photo_only_view = 0x7f0a049e;

  public static final int recorder_photo_prompt_group = 0x7f0a049f;

  public static final int recorder_photo_tool_tip = 0x7f0a04a0;

  public static final int recorder_processing_overlay = 0x7f0a04a1;

  public static final int recorder_recorder = 0x7f0a04a2;

  public static final int recorder_recorder_flip_btn = 0x7f0a04a3;

  public static final int recorder_recorder_layout = 0x7f0a04a4;

  public static final int recorder_state_controls_group = 0x7f0a04a5;

  public static final int recorder_state_toggle_btn = 0x7f0a04a6;

  public static final int recorder_texture_view = 0x7f0a04a7;

  public static final int recorder_view = 0x7f0a04a8;

  public static final int recorder_view_button = 0x7f0a04a9;

  public static final int recorder_view_camera_flip = 0x7f0a04aa;

  public static final int recorder_view_delete = 0x7f0a04ab;

  public static final int recorder_view_recorder_layout = 0x7f0a04ac;

  public static final int recorder_view_v1 = 0x7f0a04ad;

  public static final int recorder_view_video_toggle_btn = 0x7f0a04ae;

  public static final int rectangles = 0x7f0a04af;

  /**
   * recyclerView (0x4b0) and recycler_view (0x4b1) are adjacent but distinct; camel case sorts
   * first because 'V' comes before '_'.
   */
  public static final int recyclerView = 0x7f0a04b0;

  public static final int recycler_view = 0x7f0a04b1;

  public static final int redo_button = 0x7f0a04b2;

  public static final int referral_action = 0x7f0a04b3;

  public static final int referral_image = 0x7f0a04b4;

  public static final int referral_title = 0x7f0a04b5;

  public static final int replies = 0x7f0a04b6;

  public static final int replyBottomBar = 0x7f0a04b7;

  public static final int replyMessage = 0x7f0a04b8;

  public static final int replyMessageInputLayout = 0x7f0a04b9;

  public static final int resend_barrier = 0x7f0a04ba;

  public static final int resend_code = 0x7f0a04bb;

  public static final int restart = 0x7f0a04bc;

  public static final int restart_upload_image = 0x7f0a04bd;

  public static final int reverse = 0x7f0a04be;

  public static final int reverseSawtooth = 0x7f0a04bf;

  /**
   * right (0x4c0) is followed by rightDivider and rightToLeft (capital suffixes) before
   * right_arrow (0x4c3) and the other underscore names.
   */
  public static final int right = 0x7f0a04c0;

  public static final int rightDivider = 0x7f0a04c1;

  public static final int rightToLeft = 0x7f0a04c2;

  public static final int right_arrow = 0x7f0a04c3;

  public static final int right_icon = 0x7f0a04c4;

  public static final int right_layout_container = 0x7f0a04c5;

  public static final int right_side = 0x7f0a04c6;

  public static final int right_text_view = 0x7f0a04c7;

  public static final int root = 0x7f0a04c8;

  public static final int root_view = 0x7f0a04c9;

  public static final int rounded = 0x7f0a04ca;

  public static final int row_index_key = 0x7f0a04cb;

  public static final int saveEmailButton = 0x7f0a04cc;

  public static final int save_button = 0x7f0a04cd;

  public static final int save_non_transition_alpha = 0x7f0a04ce;

  public static final int save_overlay_view = 0x7f0a04cf;

  public static final int sawtooth = 0x7f0a04d0;

  public static final int scale = 0x7f0a04d1;

  public static final int screen = 0x7f0a04d2;

  public static final int scroll = 0x7f0a04d3;

  public static final int scrollIndicatorDown = 0x7f0a04d4;

  public static final int scrollIndicatorUp = 0x7f0a04d5;

  public static final int scrollView = 0x7f0a04d6;

  public static final int scrollable = 0x7f0a04d7;

  public static final int search_badge = 0x7f0a04d8;

  public static final int search_bar = 0x7f0a04d9;

  public static final int search_button = 0x7f0a04da;

  public static final int search_button_back = 0x7f0a04db;

  public static final int search_close_btn = 0x7f0a04dc;

  public static final int search_edit_frame = 0x7f0a04dd;

  public static final int search_go_btn = 0x7f0a04de;

  public static final int search_mag_icon = 0x7f0a04df;

  public static final int search_plate = 0x7f0a04e0;

  public static final int search_search_view = 0x7f0a04e1;

  public static final int search_src_text = 0x7f0a04e2;

  public static final int search_voice_btn = 0x7f0a04e3;

  public static final int section_header_icon = 0x7f0a04e4;

  public static final int section_header_subtitle = 0x7f0a04e5;

  public static final int section_header_title = 0x7f0a04e6;

  public static final int select_dialog_listview = 0x7f0a04e7;

  public static final int selected = 0x7f0a04e8;

  public static final int selection_item_arrow_icon = 0x7f0a04e9;

  public static final int selection_item_root = 0x7f0a04ea;

  public static final int selection_item_text = 0x7f0a04eb;

  public static final int selection_item_title = 0x7f0a04ec;

  public static final int selection_type = 0x7f0a04ed;

  public static final int send_code = 0x7f0a04ee;

  public static final int send_sms_tos = 0x7f0a04ef;

  public static final int sender_profile_photo = 0x7f0a04f0;

  public static final int sender_user_name = 0x7f0a04f1;

  public static final int separator = 0x7f0a04f2;

  public static final int separator_msg = 0x7f0a04f3;

  public static final int settings_recycler_view = 0x7f0a04f4;

  public static final int setup_welcome_button = 0x7f0a04f5;

  public static final int setup_welcome_emoji = 0x7f0a04f6;

  public static final int setup_welcome_header_view = 0x7f0a04f7;

  public static final int setup_welcome_msg = 0x7f0a04f8;

  public static final int setup_welcome_title = 0x7f0a04f9;

  public static final int shortcut = 0x7f0a04fa;

  public static final int showCustom = 0x7f0a04fb;

  public static final int showHome = 0x7f0a04fc;

  public static final int showMore = 0x7f0a04fd;

  public static final int showTitle = 0x7f0a04fe;

  public static final int shutdown_banner = 0x7f0a04ff;

  public static final int shutdown_close_button = 0x7f0a0500;

  public static final int shutdown_message = 0x7f0a0501;

  public static final int shutdown_read_more = 0x7f0a0502;

  public static final int shutdown_read_more_icon = 0x7f0a0503;

  public static final int shutdown_title = 0x7f0a0504;

  public static final int shutdown_visibility_group = 0x7f0a0505;

  public static final int sign_in_button = 0x7f0a0506;

  public static final int sign_in_email_sent_header_text = 0x7f0a0507;

  public static final int sign_in_email_sent_text = 0x7f0a0508;

  public static final int sign_in_logo = 0x7f0a0509;

  public static final int sign_in_text = 0x7f0a050a;

  public static final int sign_up_button = 0x7f0a050b;

  public static final int sign_up_email = 0x7f0a050c;

  public static final int sign_up_email_edit = 0x7f0a050d;

  public static final int sign_up_first_name = 0x7f0a050e;

  public static final int sign_up_first_name_edit = 0x7f0a050f;

  public static final int sign_up_last_name = 0x7f0a0510;

  public static final int sign_up_last_name_edit = 0x7f0a0511;

  public static final int sign_up_title = 0x7f0a0512;

  public static final int sin = 0x7f0a0513;

  /**
   * skeletonRow1 through skeletonRow5 fill 0x514 to 0x518 in numeric order, because single-digit
   * suffixes order the same way as text and as numbers.
   */
  public static final int skeletonRow1 = 0x7f0a0514;

  public static final int skeletonRow2 = 0x7f0a0515;

  public static final int skeletonRow3 = 0x7f0a0516;

  public static final int skeletonRow4 = 0x7f0a0517;

  public static final int skeletonRow5 = 0x7f0a0518;

  public static final int skipCollapsed = 0x7f0a0519;

  public static final int slide = 0x7f0a051a;

  public static final int snackbar_action = 0x7f0a051b;

  public static final int snackbar_text = 0x7f0a051c;

  public static final int snap = 0x7f0a051d;

  public static final int snapMargins = 0x7f0a051e;

  public static final int software = 0x7f0a051f;

  public static final int spacer = 0x7f0a0520;

  public static final int special_effects_controller_view_tag = 0x7f0a0521;

  public static final int spherical_gl_surface_view = 0x7f0a0522;

  public static final int spline = 0x7f0a0523;

  public static final int split_action_bar = 0x7f0a0524;

  public static final int spread = 0x7f0a0525;

  public static final int spread_inside = 0x7f0a0526;

  public static final int square = 0x7f0a0527;

  public static final int src_atop = 0x7f0a0528;

  public static final int src_in = 0x7f0a0529;

  public static final int src_over = 0x7f0a052a;

  public static final int standard = 0x7f0a052b;

  public static final int start = 0x7f0a052c;

  public static final int startGuideline = 0x7f0a052d;

  public static final int startHorizontal = 0x7f0a052e;

  public static final int startToEnd = 0x7f0a052f;

  public static final int startVertical = 0x7f0a0530;

  public static final int staticLayout = 0x7f0a0531;

  public static final int staticPostLayout = 0x7f0a0532;

  public static final int status_bar_latest_event_content = 0x7f0a0533;

  public static final int stop = 0x7f0a0534;

  public static final int stretch = 0x7f0a0535;

  public static final int submenuarrow = 0x7f0a0536;

  public static final int submit_area = 0x7f0a0537;

  public static final int subscription_ended_description = 0x7f0a0538;

  /**
   * The capital V does not move this name out of its group: the names first differ at
   * "description", "image" and "title", so it sits between subscription_ended_description and
   * subscription_ended_title at 0x539.
   */
  public static final int subscription_ended_image_View = 0x7f0a0539;

  public static final int subscription_ended_title = 0x7f0a053a;

  public static final int subscription_ended_toolbar = 0x7f0a053b;

  public static final int subscription_ended_visit_button = 0x7f0a053c;

  public static final int subtitle1 = 0x7f0a053d;

  public static final int surface_view = 0x7f0a053e;

  public static final int switch_item_text = 0x7f0a053f;

  public static final int switch_item_toggle = 0x7f0a0540;

  public static final int tabMode = 0x7f0a0541;

  public static final int tab_activity = 0x7f0a0542;

  public static final int tab_channels = 0x7f0a0543;

  public static final int tab_question = 0x7f0a0544;

  public static final int tag_accessibility_actions = 0x7f0a0545;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0546;

  public static final int tag_accessibility_heading = 0x7f0a0547;

  public static final int tag_accessibility_pane_title = 0x7f0a0548;

  public static final int tag_on_apply_window_listener = 0x7f0a0549;

  public static final int tag_on_receive_content_listener = 0x7f0a054a;

  public static final int tag_on_receive_content_mime_types = 0x7f0a054b;

  public static final int tag_screen_reader_focusable = 0x7f0a054c;

  public static final int tag_state_description = 0x7f0a054d;

  public static final int tag_transition_group = 0x7f0a054e;

  public static final int tag_unhandled_key_event_manager = 0x7f0a054f;

  public static final int tag_unhandled_key_listeners = 0x7f0a0550;

  public static final int tag_window_insets_animation_callback = 0x7f0a0551;

  public static final int test_checkbox_android_button_tint = 0x7f0a0552;

  public static final int test_checkbox_app_button_tint = 0x7f0a0553;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0554;

  public static final int test_radiobutton_app_button_tint = 0x7f0a0555;

  public static final int text = 0x7f0a0556;

  /**
   * text2 (0x557) precedes textEnd (0x558) because the digit '2' sorts before the capital 'E'.
   */
  public static final int text2 = 0x7f0a0557;

  public static final int textEnd = 0x7f0a0558;

  public static final int textSpacerNoButtons = 0x7f0a0559;

  public static final int textSpacerNoTitle = 0x7f0a055a;

  public static final int textStart = 0x7f0a055b;

  public static final int textTop = 0x7f0a055c;

  public static final int textWatcher = 0x7f0a055d;

  /**
   * text_bottom_barrier (0x55e) follows the last camel-case text name, textWatcher (0x55d), since
   * every capital sorts before '_'.
   */
  public static final int text_bottom_barrier = 0x7f0a055e;

  public static final int text_input_end_icon = 0x7f0a055f;

  public static final int text_input_error_icon = 0x7f0a0560;

  public static final int text_input_start_icon = 0x7f0a0561;

  public static final int text_overlay = 0x7f0a0562;

  public static final int text_placeholder = 0x7f0a0563;

  public static final int text_placeholder_one = 0x7f0a0564;

  public static final int text_placeholder_three = 0x7f0a0565;

  public static final int text_placeholder_two = 0x7f0a0566;

  public static final int text_sub_placeholder_one = 0x7f0a0567;

  public static final int text_sub_placeholder_three = 0x7f0a0568;

  public static final int text_sub_placeholder_two = 0x7f0a0569;

  public static final int text_view = 0x7f0a056a;

  public static final int text_view_collapsed = 0x7f0a056b;

  public static final int text_view_expandable_icon = 0x7f0a056c;

  public static final int text_view_expandable_icon_click = 0x7f0a056d;

  public static final int text_view_expanded = 0x7f0a056e;

  /**
   * textinput_counter (0x56f) comes after the whole text_ group, ending at text_view_expanded
   * (0x56e), because at the fifth character '_' comes before 'i'.
   */
  public static final int textinput_counter = 0x7f0a056f;

  public static final int textinput_error = 0x7f0a0570;

  public static final int textinput_helper_text = 0x7f0a0571;

  public static final int textinput_placeholder = 0x7f0a0572;

  public static final int textinput_prefix_text = 0x7f0a0573;

  public static final int textinput_suffix_text = 0x7f0a0574;

  public static final int texture_view = 0x7f0a0575;

  public static final int threadBody = 0x7f0a0576;

  public static final int threadDate = 0x7f0a0577;

  public static final int thumb_image = 0x7f0a0578;

  public static final int thumbnail_image = 0x7f0a0579;

  public static final int thumbnail_snippet_handle_button = 0x7f0a057a;

  public static final int thumbnail_snippet_image_view = 0x7f0a057b;

  public static final int thumbnail_snippet_overflow_menu_button = 0x7f0a057c;

  public static final int thumbnail_snippet_title = 0x7f0a057d;

  public static final int ticker = 0x7f0a057e;

  public static final int time = 0x7f0a057f;

  public static final int tip_1 = 0x7f0a0580;

  public static final int tip_2 = 0x7f0a0581;

  public static final int tip_3 = 0x7f0a0582;

  public static final int tip_layout = 0x7f0a0583;

  public static final int tip_title = 0x7f0a0584;

  public static final int title = 0x7f0a0585;

  public static final int titleDividerNoCustom = 0x7f0a0586;

  public static final int title_template = 0x7f0a0587;

  public static final int title_text = 0x7f0a0588;

  public static final int title_text_view = 0x7f0a0589;

  public static final int toggle = 0x7f0a058a;

  public static final int toolbar = 0x7f0a058b;

  public static final int toolbarExpandedContent = 0x7f0a058c;

  public static final int toolbarExpandedTitle = 0x7f0a058d;

  public static final int toolbarHeader = 0x7f0a058e;

  public static final int toolbarSubtitle = 0x7f0a058f;

  /**
   * toolbarSubtitle2 (0x590) follows toolbarSubtitle (0x58f) as its longer form, and both come
   * before toolbar_button_back (0x591).
   */
  public static final int toolbarSubtitle2 = 0x7f0a0590;

  public static final int toolbar_button_back = 0x7f0a0591;

  public static final int toolbar_button_menu = 0x7f0a0592;

  public static final int toolbar_button_search = 0x7f0a0593;

  public static final int toolbar_clear_unwatched_notifications = 0x7f0a0594;

  public static final int toolbar_clear_unwatched_posts = 0x7f0a0595;

  public static final int toolbar_clear_unwatched_questions = 0x7f0a0596;

  public static final int toolbar_contact_support = 0x7f0a0597;

  public static final int toolbar_create_channel = 0x7f0a0598;

  public static final int toolbar_debug_settings = 0x7f0a0599;

  public static final int toolbar_edit_welcome_message = 0x7f0a059a;

  public static final int toolbar_feature_flags = 0x7f0a059b;

  public static final int toolbar_image = 0x7f0a059c;

  public static final int toolbar_member_directory = 0x7f0a059d;

  public static final int toolbar_record_welcome_message = 0x7f0a059e;

  public static final int toolbar_referral = 0x7f0a059f;

  public static final int toolbar_send_a_card = 0x7f0a05a0;

  public static final int toolbar_settings_and_privacy = 0x7f0a05a1;

  public static final int toolbar_share_link = 0x7f0a05a2;

  /**
   * toolbar_subtitle (0x5a3) and toolbarSubtitle (0x58f) are twenty positions apart, so the
   * underscore and camel-case spellings refer to different values.
   */
  public static final int toolbar_subtitle = 0x7f0a05a3;

  public static final int toolbar_title = 0x7f0a05a4;

  public static final int toolbar_welcome_message_lobby = 0x7f0a05a5;

  /**
   * top (0x5a6) is followed by topPanel and topSpacing before top_barrier (0x5a9), the same
   * capital-before-underscore order used throughout.
   */
  public static final int top = 0x7f0a05a6;

  public static final int topPanel = 0x7f0a05a7;

  public static final int topSpacing = 0x7f0a05a8;

  public static final int top_barrier = 0x7f0a05a9;

  public static final int top_level_view = 0x7f0a05aa;

  public static final int top_progress_bar = 0x7f0a05ab;

  public static final int top_seperator_view = 0x7f0a05ac;

  public static final int totalThreads = 0x7f0a05ad;

  public static final int touch_outside = 0x7f0a05ae;

  public static final int transcoder_overlay = 0x7f0a05af;

  public static final int transcoder_overlay_text = 0x7f0a05b0;

  public static final int transitionToEnd = 0x7f0a05b1;

  public static final int transitionToStart = 0x7f0a05b2;

  public static final int transition_chat_header_agents_collapsed_to_agent_assigned_collapsed = 0x7f0a05b3;

  public static final int transition_chat_header_agents_to_assigned_agent = 0x7f0a05b4;

  public static final int transition_chat_header_collapse_agent_assigned = 0x7f0a05b5;

  public static final int transition_chat_header_collapse_agents = 0x7f0a05b6;

  public static final int transition_chat_header_collapse_no_agents = 0x7f0a05b7;

  public static final int transition_chat_header_initial_to_agents_expanded = 0x7f0a05b8;

  public static final int transition_chat_header_initial_to_no_agents_expanded = 0x7f0a05b9;

  public static final int transition_chat_header_no_agents_collapsed_to_agent_assigned_collapsed = 0x7f0a05ba;

  public static final int transition_chat_header_no_agents_to_agents = 0x7f0a05bb;

  public static final int transition_chat_header_no_agents_to_assigned_agent = 0x7f0a05bc;

  public static final int transition_chat_header_rate_chat = 0x7f0a05bd;

  public static final int transition_chat_header_rate_chat_add_feedback = 0x7f0a05be;

  public static final int transition_chat_header_rate_chat_rating_selected = 0x7f0a05bf;

  public static final int transition_chat_header_rate_chat_rating_sent = 0x7f0a05c0;

  public static final int transition_chat_header_rate_chat_skip_rating = 0x7f0a05c1;

  public static final int transition_chat_header_start_to_agent_assigned_collapsed = 0x7f0a05c2;

  public static final int transition_current_scene = 0x7f0a05c3;

  public static final int transition_layout_save = 0x7f0a05c4;

  public static final int transition_position = 0x7f0a05c5;

  public static final int transition_scene_layoutid_cache = 0x7f0a05c6;

  public static final int transition_transform = 0x7f0a05c7;

  public static final int triangle = 0x7f0a05c8;

  public static final int trouble_signing_in = 0x7f0a05c9;

  public static final int trouble_signing_in_possible_fixes = 0x7f0a05ca;

  public static final int tryAgainButton = 0x7f0a05cb;

  public static final int unchecked = 0x7f0a05cc;

  public static final int uniform = 0x7f0a05cd;

  public static final int unlabeled = 0x7f0a05ce;

  public static final int unreadIndicator = 0x7f0a05cf;

  public static final int unviewed_background = 0x7f0a05d0;

  public static final int up = 0x7f0a05d1;

  public static final int upload_failed_text = 0x7f0a05d2;

  public static final int upload_failed_view = 0x7f0a05d3;

  public static final int upload_view = 0x7f0a05d4;

  public static final int upload_view_failed_overlay = 0x7f0a05d5;

  public static final int upload_view_uploading_overlay = 0x7f0a05d6;

  /**
   * uploading_progress_bar (0x5d7) precedes uploading_progressbar (0x5d8) because after
   * "uploading_progress" the next characters are '_' and 'b', and '_' comes first.
   */
  public static final int uploading_progress_bar = 0x7f0a05d7;

  public static final int uploading_progressbar = 0x7f0a05d8;

  public static final int uploading_text = 0x7f0a05d9;

  public static final int uploading_visibility_group = 0x7f0a05da;

  public static final int useLogo = 0x7f0a05db;

  public static final int user_email = 0x7f0a05dc;

  public static final int user_loading_error_icon = 0x7f0a05dd;

  public static final int user_loading_error_message = 0x7f0a05de;

  public static final int user_loading_error_toolbar = 0x7f0a05df;

  public static final int username_text_view = 0x7f0a05e0;

  public static final int video_button = 0x7f0a05e1;

  public static final int video_decoder_gl_surface_view = 0x7f0a05e2;

  public static final int video_player = 0x7f0a05e3;

  public static final int video_player_view = 0x7f0a05e4;

  public static final int video_player_view_root = 0x7f0a05e5;

  public static final int video_scrubber_seek_bar = 0x7f0a05e6;

  public static final int video_scrubber_seek_bar_bottom_background = 0x7f0a05e7;

  public static final int video_scrubber_time_text_view = 0x7f0a05e8;

  public static final int video_subtitle = 0x7f0a05e9;

  public static final int video_thumbnail = 0x7f0a05ea;

  public static final int video_title = 0x7f0a05eb;

  public static final int video_transcode_progress = 0x7f0a05ec;

  public static final int video_visibility_group = 0x7f0a05ed;

  public static final int view_aux_text_view = 0x7f0a05ee;

  public static final int view_emoji_storm_view = 0x7f0a05ef;

  public static final int view_header = 0x7f0a05f0;

  public static final int view_offset_helper = 0x7f0a05f1;

  public static final int view_profile_photo_image_view = 0x7f0a05f2;

  public static final int view_recycler_view = 0x7f0a05f3;

  public static final int view_root = 0x7f0a05f4;

  public static final int view_subtitle_text_view = 0x7f0a05f5;

  public static final int view_title_text_view = 0x7f0a05f6;

  public static final int view_tree_lifecycle_owner = 0x7f0a05f7;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a05f8;

  public static final int view_tree_view_model_store_owner = 0x7f0a05f9;

  public static final int viewer_emoji = 0x7f0a05fa;

  public static final int visible = 0x7f0a05fb;

  public static final int visible_removing_fragment_view_tag = 0x7f0a05fc;

  public static final int voice_button = 0x7f0a05fd;

  public static final int welcome_back_email_link_body = 0x7f0a05fe;

  public static final int welcome_back_idp_button = 0x7f0a05ff;

  public static final int welcome_back_idp_prompt = 0x7f0a0600;

  public static final int welcome_back_password_body = 0x7f0a0601;

  public static final int welcome_banner = 0x7f0a0602;

  public static final int welcome_banner_icon = 0x7f0a0603;

  public static final int welcome_banner_msg = 0x7f0a0604;

  public static final int welcome_banner_title = 0x7f0a0605;

  public static final int welcome_comment_header_view = 0x7f0a0606;

  public static final int welcome_comment_recorder_bottom_sheet = 0x7f0a0607;

  public static final int welcome_comment_recorder_view = 0x7f0a0608;

  public static final int welcome_comment_recycler_view = 0x7f0a0609;

  public static final int welcome_divider = 0x7f0a060a;

  public static final int welcome_empty_cell3 = 0x7f0a060b;

  public static final int welcome_list_item_button_menu = 0x7f0a060c;

  public static final int welcome_list_item_created_by_layout = 0x7f0a060d;

  public static final int welcome_list_item_created_by_leader = 0x7f0a060e;

  public static final int welcome_list_item_created_by_member = 0x7f0a060f;

  public static final int welcome_list_item_date = 0x7f0a0610;

  public static final int welcome_list_item_image = 0x7f0a0611;

  public static final int welcome_list_item_leader_badge = 0x7f0a0612;

  public static final int welcome_list_item_replies = 0x7f0a0613;

  public static final int welcome_list_item_root = 0x7f0a0614;

  public static final int welcome_message_header_image = 0x7f0a0615;

  public static final int welcome_message_record_header = 0x7f0a0616;

  public static final int welcome_message_record_icon = 0x7f0a0617;

  public static final int welcome_message_record_msg = 0x7f0a0618;

  public static final int welcome_message_section_image = 0x7f0a0619;

  public static final int welcome_message_section_image_layout = 0x7f0a061a;

  public static final int welcome_message_section_record_layout = 0x7f0a061b;

  public static final int welcome_play_background = 0x7f0a061c;

  public static final int welcome_play_icon = 0x7f0a061d;

  public static final int welcome_sections_onboarding_footer = 0x7f0a061e;

  public static final int welcome_view_manage_member = 0x7f0a061f;

  public static final int welcome_view_profile = 0x7f0a0620;

  public static final int welcomes_empty_list_placeholder = 0x7f0a0621;

  public static final int welcomes_header_view = 0x7f0a0622;

  public static final int welcomes_recycler_view = 0x7f0a0623;

  public static final int when_playing = 0x7f0a0624;

  public static final int wide = 0x7f0a0625;

  public static final int withText = 0x7f0a0626;

  public static final int withinBounds = 0x7f0a0627;

  public static final int wrap = 0x7f0a0628;

  /**
   * wrap_content (0x629) directly follows wrap (0x628), the shortest prefix coming first.
   */
  public static final int wrap_content = 0x7f0a0629;

  public static final int yahoo_signin_button = 0x7f0a062a;

  public static final int zero_corner_chip = 0x7f0a062b;

  /**
   * zoom (0x62c) precedes zoomable_image_preview because it is that name's prefix.
   */
  public static final int zoom = 0x7f0a062c;

  /**
   * Last and highest entry: low half 0x062d, which is 6*256 + 2*16 + 13 = 1581, so the table spans
   * positions 0 to 1581.
   */
  public static final int zoomable_image_preview = 0x7f0a062d;

  /**
   * The only constructor is private, which suppresses Java's implicit public no-argument
   * constructor, so new R$id() anywhere else fails to compile.
   */
  private R$id() {}
}

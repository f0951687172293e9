/*
 * Maps this app's layout resource ids and root-view tags to the binding classes that wrap inflated
 * views for the androidx data binding framework. The first static block fills
 * INTERNAL_LAYOUT_ID_LOOKUP from each R.layout id to an internal number from 1 to 31.
 * getDataBinder switches on that number, checks the root view's tag string and constructs the
 * matching binding class. The second static block fills INTERNAL_LAYOUT_TAG_LOOKUP from tag string
 * back to R.layout id, which getLayoutId reads. collectDependencies gives the framework one more
 * mapper, from the base adapters library. Both tables are filled once when the class initializes,
 * and the methods here only read them.
 */
package co.prisator.channels;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.prisator.channels.databinding.MessageListItemBindingImpl;
import co.prisator.channels.databinding.PaginatedLoadingViewBindingImpl;
import co.prisator.channels.databinding.QuestionListItemBindingImpl;
import co.prisator.channels.databinding.ViewAppreciationHasSentBannerItemBindingImpl;
import co.prisator.channels.databinding.ViewAppreciationToSendBannerItemBindingImpl;
import co.prisator.channels.databinding.ViewCategoryEditSortItemBindingImpl;
import co.prisator.channels.databinding.ViewCommentItemBindingImpl;
import co.prisator.channels.databinding.ViewHeaderItemBindingImpl;
import co.prisator.channels.databinding.ViewMemberItemBindingImpl;
import co.prisator.channels.databinding.ViewMemberManagementHeaderItemBindingImpl;
import co.prisator.channels.databinding.ViewNotificationItemBindingImpl;
import co.prisator.channels.databinding.ViewPostAttachmentItemBindingImpl;
import co.prisator.channels.databinding.ViewPostHeaderItemBindingImpl;
import co.prisator.channels.databinding.ViewPostItemBindingImpl;
import co.prisator.channels.databinding.ViewPostSearchResultItemBindingImpl;
import co.prisator.channels.databinding.ViewPostViewerItemBindingImpl;
import co.prisator.channels.databinding.ViewRecyclerviewItemBindingImpl;
import co.prisator.channels.databinding.ViewReferralBannerItemBindingImpl;
import co.prisator.channels.databinding.ViewSearchHeaderItemBindingImpl;
import co.prisator.channels.databinding.ViewSectionHeaderItemBindingImpl;
import co.prisator.channels.databinding.ViewSettingsHeaderItemBindingImpl;
import co.prisator.channels.databinding.ViewSettingsItemBindingImpl;
import co.prisator.channels.databinding.ViewSimpleHeaderItemBindingImpl;
import co.prisator.channels.databinding.ViewTextExpandableItemBindingImpl;
import co.prisator.channels.databinding.ViewThumbnailSnippetItemBindingImpl;
import co.prisator.channels.databinding.ViewUserListItemBindingImpl;
import co.prisator.channels.databinding.ViewWatchedByItemBindingImpl;
import co.prisator.channels.databinding.ViewWelcomeBannerItemBindingImpl;
import co.prisator.channels.databinding.ViewWelcomeMessageHeaderItemBindingImpl;
import co.prisator.channels.databinding.ViewWelcomeMessageSectionItemBindingImpl;
import co.prisator.channels.databinding.WelcomeListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own. Every method reads the two static tables or builds new
 * objects, so any two instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal numbers run from 1 to 31 with no gaps or repeats, although the declarations below
   * are out of order. They must stay positive because a missing key in the SparseIntArray lookup
   * reads back as 0, which getDataBinder treats as "not handled". They must stay distinct because
   * duplicate case labels in the switch would not compile.
   */
  private static final int LAYOUT_MESSAGE_LIST_ITEM = 1;

  private static final int LAYOUT_PAGINATED_LOADING_VIEW = 2;

  private static final int LAYOUT_QUESTION_LIST_ITEM = 3;

  /**
   * The static block and the switch decide which layout a constant belongs to, not the constant's
   * name. This one, 13, is tied to view_post_header_item in both places, and its name follows a
   * different pattern from its neighbours.
   */
  private static final int LAYOUT_POSTHEADERITEM = 13;

  private static final int LAYOUT_POSTSEARCHRESULTITEM = 15;

  private static final int LAYOUT_SETTINGSITEM = 22;

  /**
   * Constants are looked up only by value. Reordering these declarations changes nothing, but
   * changing a value must leave the 1 to 31 set positive and without duplicates.
   */
  private static final int LAYOUT_VIEWMEMBERITEM = 9;

  private static final int LAYOUT_VIEWMEMBERMANAGEMENTHEADERITEM = 10;

  private static final int LAYOUT_VIEWNOTIFICATIONITEM = 11;

  private static final int LAYOUT_VIEWPOSTATTACHMENTITEM = 12;

  private static final int LAYOUT_VIEWPOSTITEM = 14;

  private static final int LAYOUT_VIEWPOSTVIEWERITEM = 16;

  private static final int LAYOUT_VIEWRECYCLERVIEWITEM = 17;

  private static final int LAYOUT_VIEWSEARCHHEADERITEM = 19;

  private static final int LAYOUT_VIEWSETTINGSHEADERITEM = 21;

  private static final int LAYOUT_VIEWSIMPLEHEADERITEM = 23;

  private static final int LAYOUT_VIEWTEXTEXPANDABLEITEM = 24;

  private static final int LAYOUT_VIEWUSERLISTITEM = 26;

  private static final int LAYOUT_VIEWWATCHEDBYITEM = 27;

  private static final int LAYOUT_VIEWWELCOMEBANNERITEM = 28;

  private static final int LAYOUT_VIEWWELCOMEMESSAGEHEADERITEM = 29;

  private static final int LAYOUT_VIEWWELCOMEMESSAGESECTIONITEM = 30;

  private static final int LAYOUT_WELCOMELISTITEM = 31;

  /**
   * Values 4 to 8 are declared in a different order from their values. To add a layout, pick the
   * next unused number, 32, and add it in all three places together: the id table, the switch and
   * the tag table.
   */
  private static final int LAYOUT_VIEWAPPRECIATIONTOSENDBANNERITEM = 5;

  private static final int LAYOUT_VIEWAPPRECIATIONHASSENTBANNERITEM = 4;

  private static final int LAYOUT_VIEWCATEGORYEDITSORTITEM = 6;

  private static final int LAYOUT_VIEWHEADERITEM = 8;

  private static final int LAYOUT_VIEWCOMMENTITEM = 7;

  private static final int LAYOUT_VIEWREFERRALBANNERITEM = 18;

  private static final int LAYOUT_VIEWSECTIONHEADERITEM = 20;

  private static final int LAYOUT_VIEWTHUMBNAILSNIPPETITEM = 25;

  /**
   * Keyed by R.layout id, with the internal number as the value. The 31 passed in is only the
   * initial capacity, matching the 31 entries put below, and SparseIntArray grows if more are
   * added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Every layout handled in the switch needs an entry here. A layout left out reads back as 0,
    // and getDataBinder then returns null for it without ever reading the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.message_list_item, LAYOUT_MESSAGE_LIST_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.paginated_loading_view, LAYOUT_PAGINATED_LOADING_VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.question_list_item, LAYOUT_QUESTION_LIST_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_appreciation_to_send_banner_item, LAYOUT_VIEWAPPRECIATIONTOSENDBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_appreciation_has_sent_banner_item, LAYOUT_VIEWAPPRECIATIONHASSENTBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_category_edit_sort_item, LAYOUT_VIEWCATEGORYEDITSORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_comment_item, LAYOUT_VIEWCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_post_header_item, LAYOUT_POSTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_member_item, LAYOUT_VIEWMEMBERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_header_item, LAYOUT_VIEWHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_notification_item, LAYOUT_VIEWNOTIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_post_attachment_item, LAYOUT_VIEWPOSTATTACHMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_post_search_result_item, LAYOUT_POSTSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_post_item, LAYOUT_VIEWPOSTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_member_management_header_item, LAYOUT_VIEWMEMBERMANAGEMENTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_post_viewer_item, LAYOUT_VIEWPOSTVIEWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_recyclerview_item, LAYOUT_VIEWRECYCLERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_referral_banner_item, LAYOUT_VIEWREFERRALBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_search_header_item, LAYOUT_VIEWSEARCHHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_section_header_item, LAYOUT_VIEWSECTIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_settings_item, LAYOUT_SETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_settings_header_item, LAYOUT_VIEWSETTINGSHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_simple_header_item, LAYOUT_VIEWSIMPLEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_text_expandable_item, LAYOUT_VIEWTEXTEXPANDABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_thumbnail_snippet_item, LAYOUT_VIEWTHUMBNAILSNIPPETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_user_list_item, LAYOUT_VIEWUSERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_watched_by_item, LAYOUT_VIEWWATCHEDBYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_welcome_banner_item, LAYOUT_VIEWWELCOMEBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_welcome_message_header_item, LAYOUT_VIEWWELCOMEMESSAGEHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.view_welcome_message_section_item, LAYOUT_VIEWWELCOMEMESSAGESECTIONITEM);
    // After this block runs, the table holds exactly one entry per case label in getDataBinder, so
    // each mapped id reaches a case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(co.prisator.channels.R.layout.welcome_list_item, LAYOUT_WELCOMELISTITEM);
  }

  /**
   * Builds a new list on every call, holding one newly created mapper from the data binding base
   * adapters library. The framework can then also consult that library's bindings. The 1 passed to
   * ArrayList is only the initial capacity.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single root view in three steps. It translates layoutId to the
   * internal number, requires the view's tag to be non-null, then checks that the tag equals the
   * string expected for that layout and constructs the binding from component and view. For
   * example, R.layout.view_comment_item gives 7, the tag "layout/view_comment_item_0" passes, and
   * a ViewCommentItemBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An id with no entry yields SparseIntArray's default of 0, which the next check treats as a
    // layout this class does not map.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 31. Views from other
      // layouts are never required to carry a tag here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root has no tag fails with an exception instead of a null return.
        // The caller learns that the view and the layout id disagree rather than receiving no
        // binding.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The switch has 31 cases, one for each number in the id table,
      // so a positive number always ends in a return or a throw inside it.
      switch(localizedLayoutId) {
        case  LAYOUT_MESSAGE_LIST_ITEM: {
          // The string literal sits on the left of equals, so a tag of any type can be compared.
          // Anything that is not an equal String, including another layout's tag, falls through to
          // the IllegalArgumentException. This check-then-construct shape repeats in every case
          // below, changing only the tag and the binding class.
          if ("layout/message_list_item_0".equals(tag)) {
            return new MessageListItemBindingImpl(component, view);
          }
          // The message names the expected layout and appends the tag actually found. A view
          // inflated from one layout but bound with another layout's id shows up here, carrying
          // both names.
          throw new IllegalArgumentException("The tag for message_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGINATED_LOADING_VIEW: {
          if ("layout/paginated_loading_view_0".equals(tag)) {
            return new PaginatedLoadingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for paginated_loading_view is invalid. Received: " + tag);
        }
        case  LAYOUT_QUESTION_LIST_ITEM: {
          if ("layout/question_list_item_0".equals(tag)) {
            return new QuestionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for question_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPRECIATIONTOSENDBANNERITEM: {
          if ("layout/view_appreciation_to_send_banner_item_0".equals(tag)) {
            return new ViewAppreciationToSendBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appreciation_to_send_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPRECIATIONHASSENTBANNERITEM: {
          if ("layout/view_appreciation_has_sent_banner_item_0".equals(tag)) {
            return new ViewAppreciationHasSentBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_appreciation_has_sent_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCATEGORYEDITSORTITEM: {
          if ("layout/view_category_edit_sort_item_0".equals(tag)) {
            return new ViewCategoryEditSortItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_category_edit_sort_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMENTITEM: {
          if ("layout/view_comment_item_0".equals(tag)) {
            return new ViewCommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_item is invalid. Received: " + tag);
        }
        // The label LAYOUT_POSTHEADERITEM (13) leads to ViewPostHeaderItemBindingImpl. The layout
        // name in the tag string must match, not the constant's name.
        case  LAYOUT_POSTHEADERITEM: {
          if ("layout/view_post_header_item_0".equals(tag)) {
            return new ViewPostHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_post_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEMBERITEM: {
          if ("layout/view_member_item_0".equals(tag)) {
            return new ViewMemberItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_member_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHEADERITEM: {
          if ("layout/view_header_item_0".equals(tag)) {
            return new ViewHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWNOTIFICATIONITEM: {
          if ("layout/view_notification_item_0".equals(tag)) {
            return new ViewNotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_notification_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSTATTACHMENTITEM: {
          if ("layout/view_post_attachment_item_0".equals(tag)) {
            return new ViewPostAttachmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_post_attachment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTSEARCHRESULTITEM: {
          if ("layout/view_post_search_result_item_0".equals(tag)) {
            return new ViewPostSearchResultItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_post_search_result_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSTITEM: {
          if ("layout/view_post_item_0".equals(tag)) {
            return new ViewPostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_post_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEMBERMANAGEMENTHEADERITEM: {
          if ("layout/view_member_management_header_item_0".equals(tag)) {
            return new ViewMemberManagementHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_member_management_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSTVIEWERITEM: {
          if ("layout/view_post_viewer_item_0".equals(tag)) {
            return new ViewPostViewerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_post_viewer_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRECYCLERVIEWITEM: {
          if ("layout/view_recyclerview_item_0".equals(tag)) {
            return new ViewRecyclerviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_recyclerview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREFERRALBANNERITEM: {
          if ("layout/view_referral_banner_item_0".equals(tag)) {
            return new ViewReferralBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_referral_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSEARCHHEADERITEM: {
          if ("layout/view_search_header_item_0".equals(tag)) {
            return new ViewSearchHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_search_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSECTIONHEADERITEM: {
          if ("layout/view_section_header_item_0".equals(tag)) {
            return new ViewSectionHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_section_header_item is invalid. Received: " + tag);
        }
        // LAYOUT_SETTINGSITEM (22) belongs to view_settings_item, while view_settings_header_item
        // uses 21 in the next case. Swapping the two labels would make each tag check reject the
        // other layout's views with an IllegalArgumentException.
        case  LAYOUT_SETTINGSITEM: {
          if ("layout/view_settings_item_0".equals(tag)) {
            return new ViewSettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_settings_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSETTINGSHEADERITEM: {
          if ("layout/view_settings_header_item_0".equals(tag)) {
            return new ViewSettingsHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_settings_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSIMPLEHEADERITEM: {
          if ("layout/view_simple_header_item_0".equals(tag)) {
            return new ViewSimpleHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_simple_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTEXTEXPANDABLEITEM: {
          if ("layout/view_text_expandable_item_0".equals(tag)) {
            return new ViewTextExpandableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_text_expandable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTHUMBNAILSNIPPETITEM: {
          if ("layout/view_thumbnail_snippet_item_0".equals(tag)) {
            return new ViewThumbnailSnippetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_thumbnail_snippet_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERLISTITEM: {
          if ("layout/view_user_list_item_0".equals(tag)) {
            return new ViewUserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWATCHEDBYITEM: {
          if ("layout/view_watched_by_item_0".equals(tag)) {
            return new ViewWatchedByItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_watched_by_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWELCOMEBANNERITEM: {
          if ("layout/view_welcome_banner_item_0".equals(tag)) {
            return new ViewWelcomeBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_welcome_banner_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWELCOMEMESSAGEHEADERITEM: {
          if ("layout/view_welcome_message_header_item_0".equals(tag)) {
            return new ViewWelcomeMessageHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_welcome_message_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWELCOMEMESSAGESECTIONITEM: {
          if ("layout/view_welcome_message_section_item_0".equals(tag)) {
            return new ViewWelcomeMessageSectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_welcome_message_section_item is invalid. Received: " + tag);
        }
        // This is the last of the 31 cases. A binding returned from here or any other case is a
        // new object, built each time the method is called.
        case  LAYOUT_WELCOMELISTITEM: {
          if ("layout/welcome_list_item_0".equals(tag)) {
            return new WelcomeListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId has no entry in INTERNAL_LAYOUT_ID_LOOKUP, since every mapped
    // number returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for a binding whose layout has several root views. A null or empty array returns null
   * at once. For a mapped layout, only the first view's tag is checked, and a null tag throws. No
   * layout here is handled through this path, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The null and empty checks run before views[0] is read, so an empty array returns null
    // instead of throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so an unmapped id gives 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read, and the tags of any later views are never looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Root tag to R.layout id, for DataBindingUtil.bind(View) without a layout id.
   */
  private static final HashMap<String, Integer> INTERNAL_LAYOUT_TAG_LOOKUP = new HashMap<String, Integer>(31);

  static {
    // Each key must equal the string tested in the corresponding case of getDataBinder, character
    // for character. The same 31 layouts appear in both tables, so a tag this table maps to an id
    // is also accepted for that id in the switch.
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/message_list_item_0", co.prisator.channels.R.layout.message_list_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/paginated_loading_view_0", co.prisator.channels.R.layout.paginated_loading_view);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/question_list_item_0", co.prisator.channels.R.layout.question_list_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_appreciation_to_send_banner_item_0", co.prisator.channels.R.layout.view_appreciation_to_send_banner_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_appreciation_has_sent_banner_item_0", co.prisator.channels.R.layout.view_appreciation_has_sent_banner_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_category_edit_sort_item_0", co.prisator.channels.R.layout.view_category_edit_sort_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_comment_item_0", co.prisator.channels.R.layout.view_comment_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_post_header_item_0", co.prisator.channels.R.layout.view_post_header_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_member_item_0", co.prisator.channels.R.layout.view_member_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_header_item_0", co.prisator.channels.R.layout.view_header_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_notification_item_0", co.prisator.channels.R.layout.view_notification_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_post_attachment_item_0", co.prisator.channels.R.layout.view_post_attachment_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_post_search_result_item_0", co.prisator.channels.R.layout.view_post_search_result_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_post_item_0", co.prisator.channels.R.layout.view_post_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_member_management_header_item_0", co.prisator.channels.R.layout.view_member_management_header_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_post_viewer_item_0", co.prisator.channels.R.layout.view_post_viewer_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_recyclerview_item_0", co.prisator.channels.R.layout.view_recyclerview_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_referral_banner_item_0", co.prisator.channels.R.layout.view_referral_banner_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_search_header_item_0", co.prisator.channels.R.layout.view_search_header_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_section_header_item_0", co.prisator.channels.R.layout.view_section_header_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_settings_item_0", co.prisator.channels.R.layout.view_settings_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_settings_header_item_0", co.prisator.channels.R.layout.view_settings_header_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_simple_header_item_0", co.prisator.channels.R.layout.view_simple_header_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_text_expandable_item_0", co.prisator.channels.R.layout.view_text_expandable_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_thumbnail_snippet_item_0", co.prisator.channels.R.layout.view_thumbnail_snippet_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_user_list_item_0", co.prisator.channels.R.layout.view_user_list_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_watched_by_item_0", co.prisator.channels.R.layout.view_watched_by_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_welcome_banner_item_0", co.prisator.channels.R.layout.view_welcome_banner_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_welcome_message_header_item_0", co.prisator.channels.R.layout.view_welcome_message_header_item);
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/view_welcome_message_section_item_0", co.prisator.channels.R.layout.view_welcome_message_section_item);
    // After this block the map holds 31 entries. HashMap grows past its initial capacity if more
    // layouts are added.
    INTERNAL_LAYOUT_TAG_LOOKUP.put("layout/welcome_list_item_0", co.prisator.channels.R.layout.welcome_list_item);
  }

  /**
   * Turns a root-view tag back into its R.layout id, the reverse of the tag check in
   * getDataBinder. For example, "layout/view_post_item_0" returns R.layout.view_post_item, while
   * null or any string without an entry returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the map entirely and takes the same path as an unknown tag: both leave
    // layoutId as a null Integer.
    Integer layoutId = tag == null ? null : INTERNAL_LAYOUT_TAG_LOOKUP.get(tag);
    // Unboxing happens only after the null check, so a missing key returns 0 instead of throwing a
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The layouts declare no variables, so BR holds only _all (0).
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only 0 resolves to a name. Any other id, positive or negative, returns null.
    return localId == 0 ? "_all" : null;
  }
}

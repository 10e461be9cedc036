/*
 * Maps this module's layout resources to their data binding classes, so that a binding object can
 * be built for an inflated view. A layout resource id is first turned into a dense internal id
 * from 1 to 111 through a table filled when the class loads. getDataBinder then requires a tag on
 * the root view and picks one of three switch methods by the id's block of 50. That method
 * compares the tag with the layout's expected "layout/<name>_0" string and constructs the matching
 * binding class, or throws. Two more tables, built on first use inside nested holder classes, turn
 * a tag string back into a layout id and a binding variable index into its name, and
 * collectDependencies returns four other mappers to consult alongside this one.
 */
package com.cyrozo.ixrodex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrozo.ixrodex.databinding.ActivityConciergeBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityDigitalResultBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityDigitalScoreBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityMeetingBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityMeridianMapBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityTestBeaconBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityTestNotificationUiBindingImpl;
import com.cyrozo.ixrodex.databinding.ActivityTestTimezoneBindingImpl;
import com.cyrozo.ixrodex.databinding.ConnectionAttendeeListPageBindingImpl;
import com.cyrozo.ixrodex.databinding.DialogBottomPickerBindingImpl;
import com.cyrozo.ixrodex.databinding.FollowersPageBindingImpl;
import com.cyrozo.ixrodex.databinding.ForgotpwdActivityBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemAuthorBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemContentBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemDigitalResultBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemDigitalScoreBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemMeetingMenuBindingImpl;
import com.cyrozo.ixrodex.databinding.ItemMultiSelectBindingImpl;
import com.cyrozo.ixrodex.databinding.LoginSsoActivityBindingImpl;
import com.cyrozo.ixrodex.databinding.MeridianAssetTrackingPageBindingImpl;
import com.cyrozo.ixrodex.databinding.MeridianAssetTrackingTabBindingImpl;
import com.cyrozo.ixrodex.databinding.MeridianAtSingleTagPageBindingImpl;
import com.cyrozo.ixrodex.databinding.NewsSearchFiltersItemBindingImpl;
import com.cyrozo.ixrodex.databinding.PageContentFeedBindingImpl;
import com.cyrozo.ixrodex.databinding.PageProfileBindingImpl;
import com.cyrozo.ixrodex.databinding.PageProfileStep2BindingImpl;
import com.cyrozo.ixrodex.databinding.PopShareBindingImpl;
import com.cyrozo.ixrodex.databinding.PopShareeditBindingImpl;
import com.cyrozo.ixrodex.databinding.Share2SocialEditorBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsDetailHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsDetailItemBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsDetailPageBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsHomeItemBindingImpl;
import com.cyrozo.ixrodex.databinding.SponsorsHomePageBindingImpl;
import com.cyrozo.ixrodex.databinding.StreamCommentPageBindingImpl;
import com.cyrozo.ixrodex.databinding.StreamCommentsItemBindingImpl;
import com.cyrozo.ixrodex.databinding.StreamItemNBindingImpl;
import com.cyrozo.ixrodex.databinding.StreamPostPageBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityChatBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityCommentsBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityCreateProfileBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityGuestBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityHomeBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityInternalBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityMapBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityNewsItemBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityPostToCommunityBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivitySelectAttendeesBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivitySendNotificationBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivitySendNotificationV2BindingImpl;
import com.cyrozo.ixrodex.databinding.V6ActivityWithTitleBindingImpl;
import com.cyrozo.ixrodex.databinding.V6DialogListSelectBindingImpl;
import com.cyrozo.ixrodex.databinding.V6DigitalScoreHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.V6DigitalUserHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.V6FooterDigitalScoreBindingImpl;
import com.cyrozo.ixrodex.databinding.V6HomeCalendarBindingImpl;
import com.cyrozo.ixrodex.databinding.V6HomeMessageBindingImpl;
import com.cyrozo.ixrodex.databinding.V6HomeNotifcationBindingImpl;
import com.cyrozo.ixrodex.databinding.V6HomeP0BindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeAttendeesHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeBtnRoundBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeMultiFilterCellBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeSearchMessageBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeSendNotificationBindingImpl;
import com.cyrozo.ixrodex.databinding.V6IncludeToolbarBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemAttendeeBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemChatLeftBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemChatRightBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemDialogListSelectBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemFindFriendBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemFiterMenuBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemHomeNewsBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemHomeSearchBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemInboxBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemMemberPostBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemMultiFilterHeader1BindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemMultiFilterHeaderBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemMultiFilterItem1BindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemMultiFilterItemBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemNewsItemBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemNotiysBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSavedBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSelectAttendeeBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSelectPreferBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSelectRegionBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemShareWindowBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSpecialEventBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSuggestBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ItemSuveyBindingImpl;
import com.cyrozo.ixrodex.databinding.V6LayoutBannerBindingImpl;
import com.cyrozo.ixrodex.databinding.V6LayoutPopupSearchBindingImpl;
import com.cyrozo.ixrodex.databinding.V6MecPopupSearchBindingImpl;
import com.cyrozo.ixrodex.databinding.V6NavigationAdapterBindingImpl;
import com.cyrozo.ixrodex.databinding.V6NewsFooterBindingImpl;
import com.cyrozo.ixrodex.databinding.V6NewsFooterItemBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageAttendeeProfileBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageContentDetailBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageFindFriendBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageMarkSearchBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageOptionMapBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSavedBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSearchResultBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSelPreferBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSelRegionBindingImpl;
import com.cyrozo.ixrodex.databinding.V6PageSuggestBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ShareEditorBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ShareWindowBindingImpl;
import com.cyrozo.ixrodex.databinding.V6ViewBtnRoundRectBindingImpl;
import com.cyrozo.ixrodex.databinding.ViewCustomPTableRowBindingImpl;
import com.cyrozo.ixrodex.databinding.ViewLoginInputBindingImpl;
import com.cyrozo.ixrodex.databinding.ViewTabhBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps all of its data in static tables that are written only inside static initializer blocks,
 * so every instance answers the same way. Its methods hold no per-instance state. The layout list
 * lives in four places that must agree: the constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch cases
 * and InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 111 with no gaps, in the alphabetical order of the layout resource
   * names. The value 0 is left unused because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads 0 as "not one of these layouts". Numbering from 1 is what lets that test
   * tell the two cases apart.
   */
  private static final int LAYOUT_ACTIVITYCONCIERGE = 1;

  private static final int LAYOUT_ACTIVITYDIGITALRESULT = 2;

  private static final int LAYOUT_ACTIVITYDIGITALSCORE = 3;

  private static final int LAYOUT_ACTIVITYMEETING = 4;

  private static final int LAYOUT_ACTIVITYMERIDIANMAP = 5;

  private static final int LAYOUT_ACTIVITYTESTBEACON = 6;

  private static final int LAYOUT_ACTIVITYTESTNOTIFICATIONUI = 7;

  private static final int LAYOUT_ACTIVITYTESTTIMEZONE = 8;

  private static final int LAYOUT_CONNECTIONATTENDEELISTPAGE = 9;

  private static final int LAYOUT_DIALOGBOTTOMPICKER = 10;

  private static final int LAYOUT_FOLLOWERSPAGE = 11;

  private static final int LAYOUT_FORGOTPWDACTIVITY = 12;

  private static final int LAYOUT_ITEMAUTHOR = 13;

  private static final int LAYOUT_ITEMCONTENT = 14;

  private static final int LAYOUT_ITEMDIGITALRESULT = 15;

  private static final int LAYOUT_ITEMDIGITALSCORE = 16;

  private static final int LAYOUT_ITEMMEETINGMENU = 17;

  private static final int LAYOUT_ITEMMULTISELECT = 18;

  private static final int LAYOUT_LOGINSSOACTIVITY = 19;

  private static final int LAYOUT_MERIDIANASSETTRACKINGPAGE = 20;

  private static final int LAYOUT_MERIDIANASSETTRACKINGTAB = 21;

  private static final int LAYOUT_MERIDIANATSINGLETAGPAGE = 22;

  private static final int LAYOUT_NEWSSEARCHFILTERSITEM = 23;

  private static final int LAYOUT_PAGECONTENTFEED = 24;

  private static final int LAYOUT_PAGEPROFILE = 25;

  private static final int LAYOUT_PAGEPROFILESTEP2 = 26;

  private static final int LAYOUT_POPSHARE = 27;

  private static final int LAYOUT_POPSHAREEDIT = 28;

  /**
   * The constant name drops the underscores of the resource name share_2_social_editor, but the
   * tag strings and R.layout field keep them, so searches by resource name should use the
   * underscored form.
   */
  private static final int LAYOUT_SHARE2SOCIALEDITOR = 29;

  private static final int LAYOUT_SPONSORSDETAILHEADER = 30;

  private static final int LAYOUT_SPONSORSDETAILITEM = 31;

  private static final int LAYOUT_SPONSORSDETAILPAGE = 32;

  private static final int LAYOUT_SPONSORSHOMEITEM = 33;

  private static final int LAYOUT_SPONSORSHOMEPAGE = 34;

  private static final int LAYOUT_STREAMCOMMENTPAGE = 35;

  private static final int LAYOUT_STREAMCOMMENTSITEM = 36;

  private static final int LAYOUT_STREAMITEMN = 37;

  private static final int LAYOUT_STREAMPOSTPAGE = 38;

  private static final int LAYOUT_V6ACTIVITYCHAT = 39;

  private static final int LAYOUT_V6ACTIVITYCOMMENTS = 40;

  private static final int LAYOUT_V6ACTIVITYCREATEPROFILE = 41;

  private static final int LAYOUT_V6ACTIVITYGUEST = 42;

  private static final int LAYOUT_V6ACTIVITYHOME = 43;

  private static final int LAYOUT_V6ACTIVITYINTERNAL = 44;

  private static final int LAYOUT_V6ACTIVITYMAP = 45;

  private static final int LAYOUT_V6ACTIVITYNEWSITEM = 46;

  private static final int LAYOUT_V6ACTIVITYPOSTTOCOMMUNITY = 47;

  private static final int LAYOUT_V6ACTIVITYSELECTATTENDEES = 48;

  private static final int LAYOUT_V6ACTIVITYSENDNOTIFICATION = 49;

  /**
   * This is the last id of the first block: (50 − 1) / 50 = 0, so this layout is handled by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_V6ACTIVITYSENDNOTIFICATIONV2 = 50;

  /**
   * This is the first id of the second block: (51 − 1) / 50 = 1, so ids 51 through 100 are handled
   * by internalGetViewDataBinding1. Inserting a new layout earlier in the alphabet raises this id
   * and every later one by one. The layout at a block edge then moves to the next method, and its
   * case has to move with it.
   */
  private static final int LAYOUT_V6ACTIVITYWITHTITLE = 51;

  private static final int LAYOUT_V6DIALOGLISTSELECT = 52;

  private static final int LAYOUT_V6DIGITALSCOREHEADER = 53;

  private static final int LAYOUT_V6DIGITALUSERHEADER = 54;

  private static final int LAYOUT_V6FOOTERDIGITALSCORE = 55;

  private static final int LAYOUT_V6HOMECALENDAR = 56;

  private static final int LAYOUT_V6HOMEMESSAGE = 57;

  private static final int LAYOUT_V6HOMENOTIFCATION = 58;

  private static final int LAYOUT_V6HOMEP0 = 59;

  private static final int LAYOUT_V6INCLUDEATTENDEESHEADER = 60;

  private static final int LAYOUT_V6INCLUDEBTNROUND = 61;

  /**
   * This is one of the two layouts whose binding class is constructed from an array of root views.
   * It is therefore one of only two ids that the View[] overload of getDataBinder accepts. The
   * other is LAYOUT_V6VIEWBTNROUNDRECT, id 108.
   */
  private static final int LAYOUT_V6INCLUDEMULTIFILTERCELL = 62;

  private static final int LAYOUT_V6INCLUDESEARCHMESSAGE = 63;

  private static final int LAYOUT_V6INCLUDESENDNOTIFICATION = 64;

  private static final int LAYOUT_V6INCLUDETOOLBAR = 65;

  private static final int LAYOUT_V6ITEMATTENDEE = 66;

  private static final int LAYOUT_V6ITEMCHATLEFT = 67;

  private static final int LAYOUT_V6ITEMCHATRIGHT = 68;

  private static final int LAYOUT_V6ITEMDIALOGLISTSELECT = 69;

  private static final int LAYOUT_V6ITEMFINDFRIEND = 70;

  private static final int LAYOUT_V6ITEMFITERMENU = 71;

  private static final int LAYOUT_V6ITEMHOMENEWS = 72;

  private static final int LAYOUT_V6ITEMHOMESEARCH = 73;

  private static final int LAYOUT_V6ITEMINBOX = 74;

  private static final int LAYOUT_V6ITEMMEMBERPOST = 75;

  private static final int LAYOUT_V6ITEMMULTIFILTERHEADER = 76;

  /**
   * This id sits right after LAYOUT_V6ITEMMULTIFILTERHEADER because "v6_item_multi_filter_header"
   * sorts before "v6_item_multi_filter_header_1". The trailing digit stays in the constant name,
   * in the binding class name (V6ItemMultiFilterHeader1BindingImpl) and in the tag.
   */
  private static final int LAYOUT_V6ITEMMULTIFILTERHEADER1 = 77;

  private static final int LAYOUT_V6ITEMMULTIFILTERITEM = 78;

  private static final int LAYOUT_V6ITEMMULTIFILTERITEM1 = 79;

  private static final int LAYOUT_V6ITEMNEWSITEM = 80;

  private static final int LAYOUT_V6ITEMNOTIYS = 81;

  private static final int LAYOUT_V6ITEMSAVED = 82;

  private static final int LAYOUT_V6ITEMSELECTATTENDEE = 83;

  private static final int LAYOUT_V6ITEMSELECTPREFER = 84;

  private static final int LAYOUT_V6ITEMSELECTREGION = 85;

  private static final int LAYOUT_V6ITEMSHAREWINDOW = 86;

  private static final int LAYOUT_V6ITEMSPECIALEVENT = 87;

  private static final int LAYOUT_V6ITEMSUGGEST = 88;

  private static final int LAYOUT_V6ITEMSUVEY = 89;

  private static final int LAYOUT_V6LAYOUTBANNER = 90;

  private static final int LAYOUT_V6LAYOUTPOPUPSEARCH = 91;

  private static final int LAYOUT_V6MECPOPUPSEARCH = 92;

  private static final int LAYOUT_V6NAVIGATIONADAPTER = 93;

  private static final int LAYOUT_V6NEWSFOOTER = 94;

  private static final int LAYOUT_V6NEWSFOOTERITEM = 95;

  private static final int LAYOUT_V6PAGEATTENDEEPROFILE = 96;

  private static final int LAYOUT_V6PAGECONTENTDETAIL = 97;

  private static final int LAYOUT_V6PAGEFINDFRIEND = 98;

  private static final int LAYOUT_V6PAGEMARKSEARCH = 99;

  /**
   * This is the last id of the second block: (100 − 1) / 50 = 1.
   */
  private static final int LAYOUT_V6PAGEOPTIONMAP = 100;

  /**
   * Here (101 − 1) / 50 = 2, so the third block starts at this id and is served by
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_V6PAGESAVED = 101;

  private static final int LAYOUT_V6PAGESEARCHRESULT = 102;

  private static final int LAYOUT_V6PAGESELPREFER = 103;

  private static final int LAYOUT_V6PAGESELREGION = 104;

  private static final int LAYOUT_V6PAGESUGGEST = 105;

  private static final int LAYOUT_V6SHAREEDITOR = 106;

  private static final int LAYOUT_V6SHAREWINDOW = 107;

  /**
   * This is the second layout whose binding is built from a View array. The single-view path wraps
   * its one view in an array, while the multi-view path passes the caller's array.
   */
  private static final int LAYOUT_V6VIEWBTNROUNDRECT = 108;

  private static final int LAYOUT_VIEWCUSTOMPTABLEROW = 109;

  private static final int LAYOUT_VIEWLOGININPUT = 110;

  /**
   * This is the highest id, and (111 − 1) / 50 = 2, so the third block holds 11 layouts. An id
   * above 150 would give a quotient of 3. getDataBinder's switch has no case for 3, so such a
   * layout would fall through to null rather than reach any of the three methods.
   */
  private static final int LAYOUT_VIEWTABH = 111;

  /**
   * Translates an R.layout resource id into the internal id above, and getDataBinder finds a
   * layout only through it. It is created with room for the 111 entries put into it below. An id
   * that was never put comes back as 0, not as an exception.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(111);

  static {
    // Runs once, while the outer class initializes, before any method can read the table. If a key
    // is missing here, getDataBinder returns null for that layout. If the key is here but has no
    // case in the matching switch method, that method falls through to null. The tag string must
    // also be in InnerLayoutIdLookup, or getLayoutId returns 0 for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_concierge, LAYOUT_ACTIVITYCONCIERGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_result, LAYOUT_ACTIVITYDIGITALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_score, LAYOUT_ACTIVITYDIGITALSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meeting, LAYOUT_ACTIVITYMEETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_meridian_map, LAYOUT_ACTIVITYMERIDIANMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_beacon, LAYOUT_ACTIVITYTESTBEACON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_notification_ui, LAYOUT_ACTIVITYTESTNOTIFICATIONUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_timezone, LAYOUT_ACTIVITYTESTTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connection_attendee_list_page, LAYOUT_CONNECTIONATTENDEELISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_picker, LAYOUT_DIALOGBOTTOMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.followers_page, LAYOUT_FOLLOWERSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgotpwd_activity, LAYOUT_FORGOTPWDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author, LAYOUT_ITEMAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_content, LAYOUT_ITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_digital_result, LAYOUT_ITEMDIGITALRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_digital_score, LAYOUT_ITEMDIGITALSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meeting_menu, LAYOUT_ITEMMEETINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_select, LAYOUT_ITEMMULTISELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_sso_activity, LAYOUT_LOGINSSOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meridian_asset_tracking_page, LAYOUT_MERIDIANASSETTRACKINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meridian_asset_tracking_tab, LAYOUT_MERIDIANASSETTRACKINGTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.meridian_at_single_tag_page, LAYOUT_MERIDIANATSINGLETAGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_search_filters_item, LAYOUT_NEWSSEARCHFILTERSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_content_feed, LAYOUT_PAGECONTENTFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_profile, LAYOUT_PAGEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.page_profile_step2, LAYOUT_PAGEPROFILESTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_share, LAYOUT_POPSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_shareedit, LAYOUT_POPSHAREEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_2_social_editor, LAYOUT_SHARE2SOCIALEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_detail_header, LAYOUT_SPONSORSDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_detail_item, LAYOUT_SPONSORSDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_detail_page, LAYOUT_SPONSORSDETAILPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_home_item, LAYOUT_SPONSORSHOMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sponsors_home_page, LAYOUT_SPONSORSHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_comment_page, LAYOUT_STREAMCOMMENTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_comments_item, LAYOUT_STREAMCOMMENTSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_item_n, LAYOUT_STREAMITEMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stream_post_page, LAYOUT_STREAMPOSTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_chat, LAYOUT_V6ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_comments, LAYOUT_V6ACTIVITYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_create_profile, LAYOUT_V6ACTIVITYCREATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_guest, LAYOUT_V6ACTIVITYGUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_home, LAYOUT_V6ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_internal, LAYOUT_V6ACTIVITYINTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_map, LAYOUT_V6ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_news_item, LAYOUT_V6ACTIVITYNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_post_to_community, LAYOUT_V6ACTIVITYPOSTTOCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_select_attendees, LAYOUT_V6ACTIVITYSELECTATTENDEES);
    // The keys R.layout.v6_activity_send_notification and
    // R.layout.v6_activity_send_notification_v2 are different resources. They get ids 49 and 50,
    // so both stay in the first block, with _v2 as its last entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_send_notification, LAYOUT_V6ACTIVITYSENDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_send_notification_v2, LAYOUT_V6ACTIVITYSENDNOTIFICATIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_activity_with_title, LAYOUT_V6ACTIVITYWITHTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_dialog_list_select, LAYOUT_V6DIALOGLISTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_digital_score_header, LAYOUT_V6DIGITALSCOREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_digital_user_header, LAYOUT_V6DIGITALUSERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_footer_digital_score, LAYOUT_V6FOOTERDIGITALSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_home_calendar, LAYOUT_V6HOMECALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_home_message, LAYOUT_V6HOMEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_home_notifcation, LAYOUT_V6HOMENOTIFCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_home_p0, LAYOUT_V6HOMEP0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_attendees_header, LAYOUT_V6INCLUDEATTENDEESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_btn_round, LAYOUT_V6INCLUDEBTNROUND);
    // Maps to id 62, the one layout in the second block whose binding takes a View array. Both
    // getDataBinder overloads can reach it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_multi_filter_cell, LAYOUT_V6INCLUDEMULTIFILTERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_search_message, LAYOUT_V6INCLUDESEARCHMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_send_notification, LAYOUT_V6INCLUDESENDNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_include_toolbar, LAYOUT_V6INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_attendee, LAYOUT_V6ITEMATTENDEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_chat_left, LAYOUT_V6ITEMCHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_chat_right, LAYOUT_V6ITEMCHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_dialog_list_select, LAYOUT_V6ITEMDIALOGLISTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_find_friend, LAYOUT_V6ITEMFINDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_fiter_menu, LAYOUT_V6ITEMFITERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_home_news, LAYOUT_V6ITEMHOMENEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_home_search, LAYOUT_V6ITEMHOMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_inbox, LAYOUT_V6ITEMINBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_member_post, LAYOUT_V6ITEMMEMBERPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_multi_filter_header, LAYOUT_V6ITEMMULTIFILTERHEADER);
    // Maps the _1 variant to 77, one above the unsuffixed header at 76. Swapping these two values
    // would send each resource to the other's binding class and tag check, so every view of either
    // layout would fail its tag test and throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_multi_filter_header_1, LAYOUT_V6ITEMMULTIFILTERHEADER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_multi_filter_item, LAYOUT_V6ITEMMULTIFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_multi_filter_item_1, LAYOUT_V6ITEMMULTIFILTERITEM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_news_item, LAYOUT_V6ITEMNEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_notiys, LAYOUT_V6ITEMNOTIYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_saved, LAYOUT_V6ITEMSAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_select_attendee, LAYOUT_V6ITEMSELECTATTENDEE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_select_prefer, LAYOUT_V6ITEMSELECTPREFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_select_region, LAYOUT_V6ITEMSELECTREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_share_window, LAYOUT_V6ITEMSHAREWINDOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_special_event, LAYOUT_V6ITEMSPECIALEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_suggest, LAYOUT_V6ITEMSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_item_suvey, LAYOUT_V6ITEMSUVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_layout_banner, LAYOUT_V6LAYOUTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_layout_popup_search, LAYOUT_V6LAYOUTPOPUPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_mec_popup_search, LAYOUT_V6MECPOPUPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_navigation_adapter, LAYOUT_V6NAVIGATIONADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_news_footer, LAYOUT_V6NEWSFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_news_footer_item, LAYOUT_V6NEWSFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_attendee_profile, LAYOUT_V6PAGEATTENDEEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_content_detail, LAYOUT_V6PAGECONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_find_friend, LAYOUT_V6PAGEFINDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_mark_search, LAYOUT_V6PAGEMARKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_option_map, LAYOUT_V6PAGEOPTIONMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_saved, LAYOUT_V6PAGESAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_search_result, LAYOUT_V6PAGESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_sel_prefer, LAYOUT_V6PAGESELPREFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_sel_region, LAYOUT_V6PAGESELREGION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_page_suggest, LAYOUT_V6PAGESUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_share_editor, LAYOUT_V6SHAREEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_share_window, LAYOUT_V6SHAREWINDOW);
    // Id 108 is the array-built layout in the third block. Like 62, it is listed in both
    // getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.v6_view_btn_round_rect, LAYOUT_V6VIEWBTNROUNDRECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_custom_p_table_row, LAYOUT_VIEWCUSTOMPTABLEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login_input, LAYOUT_VIEWLOGININPUT);
    // This is the 111th put, which matches the capacity given to INTERNAL_LAYOUT_ID_LOOKUP. Each
    // value from 1 to 111 appears exactly once across these puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tabh, LAYOUT_VIEWTABH);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Every case follows one pattern: it compares the
   * root view's tag with the exact string "layout/<resource name>_0". On a match it constructs
   * that layout's binding from the component and view; otherwise it throws
   * IllegalArgumentException naming the layout and the tag that arrived. getDataBinder has already
   * turned a null tag into an exception, so tag is non-null here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is within 1..50 here, because getDataBinder calls this method only when
    // (internalId − 1) / 50 is 0, and each of those 50 values has its own case below.
    switch(internalId) {
      // For example, getDataBinder(component, view, R.layout.activity_concierge) looks up internal
      // id 1, computes (1 − 1) / 50 = 0 and arrives at this case.
      case  LAYOUT_ACTIVITYCONCIERGE: {
        // equals is called on the literal, so a tag of any non-String type just fails the match
        // and reaches the throw, with no cast error. A view tagged for a different layout, such as
        // "layout/activity_meeting_0", also fails here instead of receiving a binding of the wrong
        // class.
        if ("layout/activity_concierge_0".equals(tag)) {
          // component is passed to the constructor unchanged, and this class never inspects it.
          return new ActivityConciergeBindingImpl(component, view);
        }
        // The message builds its text from tag through string concatenation, so the received value
        // shows as its toString form. Nothing in this class catches the exception; it leaves
        // getDataBinder and reaches that method's caller.
        throw new IllegalArgumentException("The tag for activity_concierge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGITALRESULT: {
        if ("layout/activity_digital_result_0".equals(tag)) {
          return new ActivityDigitalResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIGITALSCORE: {
        if ("layout/activity_digital_score_0".equals(tag)) {
          return new ActivityDigitalScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_digital_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEETING: {
        if ("layout/activity_meeting_0".equals(tag)) {
          return new ActivityMeetingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meeting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMERIDIANMAP: {
        if ("layout/activity_meridian_map_0".equals(tag)) {
          return new ActivityMeridianMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meridian_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTBEACON: {
        if ("layout/activity_test_beacon_0".equals(tag)) {
          return new ActivityTestBeaconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_beacon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTNOTIFICATIONUI: {
        if ("layout/activity_test_notification_ui_0".equals(tag)) {
          return new ActivityTestNotificationUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_notification_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTTIMEZONE: {
        if ("layout/activity_test_timezone_0".equals(tag)) {
          return new ActivityTestTimezoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_timezone is invalid. Received: " + tag);
      }
      case  LAYOUT_CONNECTIONATTENDEELISTPAGE: {
        if ("layout/connection_attendee_list_page_0".equals(tag)) {
          return new ConnectionAttendeeListPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for connection_attendee_list_page is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMPICKER: {
        if ("layout/dialog_bottom_picker_0".equals(tag)) {
          return new DialogBottomPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWERSPAGE: {
        if ("layout/followers_page_0".equals(tag)) {
          return new FollowersPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for followers_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FORGOTPWDACTIVITY: {
        if ("layout/forgotpwd_activity_0".equals(tag)) {
          return new ForgotpwdActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgotpwd_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMAUTHOR: {
        if ("layout/item_author_0".equals(tag)) {
          return new ItemAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_author is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTENT: {
        if ("layout/item_content_0".equals(tag)) {
          return new ItemContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
      }
      // The tag "layout/item_digital_result_0" differs from case 2's
      // "layout/activity_digital_result_0" only in its prefix. Because equals compares whole
      // strings, a view tagged for one of these layouts throws if it is bound as the other.
      case  LAYOUT_ITEMDIGITALRESULT: {
        if ("layout/item_digital_result_0".equals(tag)) {
          return new ItemDigitalResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_digital_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDIGITALSCORE: {
        if ("layout/item_digital_score_0".equals(tag)) {
          return new ItemDigitalScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_digital_score is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEETINGMENU: {
        if ("layout/item_meeting_menu_0".equals(tag)) {
          return new ItemMeetingMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_meeting_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMULTISELECT: {
        if ("layout/item_multi_select_0".equals(tag)) {
          return new ItemMultiSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_multi_select is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINSSOACTIVITY: {
        if ("layout/login_sso_activity_0".equals(tag)) {
          return new LoginSsoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_sso_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MERIDIANASSETTRACKINGPAGE: {
        if ("layout/meridian_asset_tracking_page_0".equals(tag)) {
          return new MeridianAssetTrackingPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meridian_asset_tracking_page is invalid. Received: " + tag);
      }
      case  LAYOUT_MERIDIANASSETTRACKINGTAB: {
        if ("layout/meridian_asset_tracking_tab_0".equals(tag)) {
          return new MeridianAssetTrackingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meridian_asset_tracking_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_MERIDIANATSINGLETAGPAGE: {
        if ("layout/meridian_at_single_tag_page_0".equals(tag)) {
          return new MeridianAtSingleTagPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for meridian_at_single_tag_page is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSSEARCHFILTERSITEM: {
        if ("layout/news_search_filters_item_0".equals(tag)) {
          return new NewsSearchFiltersItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_search_filters_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGECONTENTFEED: {
        if ("layout/page_content_feed_0".equals(tag)) {
          return new PageContentFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_content_feed is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGEPROFILE: {
        if ("layout/page_profile_0".equals(tag)) {
          return new PageProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_profile is invalid. Received: " + tag);
      }
      // The digit in the resource name stays in the tag, "layout/page_profile_step2_0", ahead of
      // the _0 ending that every tag in this class shares.
      case  LAYOUT_PAGEPROFILESTEP2: {
        if ("layout/page_profile_step2_0".equals(tag)) {
          return new PageProfileStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_profile_step2 is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSHARE: {
        if ("layout/pop_share_0".equals(tag)) {
          return new PopShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_share is invalid. Received: " + tag);
      }
      case  LAYOUT_POPSHAREEDIT: {
        if ("layout/pop_shareedit_0".equals(tag)) {
          return new PopShareeditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_shareedit is invalid. Received: " + tag);
      }
      // The expected tag keeps every underscore of the resource name,
      // "layout/share_2_social_editor_0", even though the constant and class name drop them. A
      // hand-built tag must follow the resource name, not the class name.
      case  LAYOUT_SHARE2SOCIALEDITOR: {
        if ("layout/share_2_social_editor_0".equals(tag)) {
          return new Share2SocialEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for share_2_social_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSDETAILHEADER: {
        if ("layout/sponsors_detail_header_0".equals(tag)) {
          return new SponsorsDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSDETAILITEM: {
        if ("layout/sponsors_detail_item_0".equals(tag)) {
          return new SponsorsDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSDETAILPAGE: {
        if ("layout/sponsors_detail_page_0".equals(tag)) {
          return new SponsorsDetailPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_detail_page is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSHOMEITEM: {
        if ("layout/sponsors_home_item_0".equals(tag)) {
          return new SponsorsHomeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SPONSORSHOMEPAGE: {
        if ("layout/sponsors_home_page_0".equals(tag)) {
          return new SponsorsHomePageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sponsors_home_page is invalid. Received: " + tag);
      }
      case  LAYOUT_STREAMCOMMENTPAGE: {
        if ("layout/stream_comment_page_0".equals(tag)) {
          return new StreamCommentPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_comment_page is invalid. Received: " + tag);
      }
      case  LAYOUT_STREAMCOMMENTSITEM: {
        if ("layout/stream_comments_item_0".equals(tag)) {
          return new StreamCommentsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_comments_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STREAMITEMN: {
        if ("layout/stream_item_n_0".equals(tag)) {
          return new StreamItemNBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_item_n is invalid. Received: " + tag);
      }
      case  LAYOUT_STREAMPOSTPAGE: {
        if ("layout/stream_post_page_0".equals(tag)) {
          return new StreamPostPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stream_post_page is invalid. Received: " + tag);
      }
      // Internal id 39 is the first of the layouts whose names start with v6_; (39 − 1) / 50 = 0
      // keeps it in this method.
      case  LAYOUT_V6ACTIVITYCHAT: {
        if ("layout/v6_activity_chat_0".equals(tag)) {
          return new V6ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYCOMMENTS: {
        if ("layout/v6_activity_comments_0".equals(tag)) {
          return new V6ActivityCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYCREATEPROFILE: {
        if ("layout/v6_activity_create_profile_0".equals(tag)) {
          return new V6ActivityCreateProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_create_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYGUEST: {
        if ("layout/v6_activity_guest_0".equals(tag)) {
          return new V6ActivityGuestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_guest is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYHOME: {
        if ("layout/v6_activity_home_0".equals(tag)) {
          return new V6ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYINTERNAL: {
        if ("layout/v6_activity_internal_0".equals(tag)) {
          return new V6ActivityInternalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_internal is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYMAP: {
        if ("layout/v6_activity_map_0".equals(tag)) {
          return new V6ActivityMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_map is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYNEWSITEM: {
        if ("layout/v6_activity_news_item_0".equals(tag)) {
          return new V6ActivityNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYPOSTTOCOMMUNITY: {
        if ("layout/v6_activity_post_to_community_0".equals(tag)) {
          return new V6ActivityPostToCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_post_to_community is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYSELECTATTENDEES: {
        if ("layout/v6_activity_select_attendees_0".equals(tag)) {
          return new V6ActivitySelectAttendeesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_select_attendees is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ACTIVITYSENDNOTIFICATION: {
        if ("layout/v6_activity_send_notification_0".equals(tag)) {
          return new V6ActivitySendNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_send_notification is invalid. Received: " + tag);
      }
      // This is id 50, the last case here, since (50 − 1) / 50 = 0. Its tag differs from case 49's
      // only by "_v2", so a view tagged for send_notification fails this check, and a view tagged
      // for send_notification_v2 fails case 49's.
      case  LAYOUT_V6ACTIVITYSENDNOTIFICATIONV2: {
        if ("layout/v6_activity_send_notification_v2_0".equals(tag)) {
          return new V6ActivitySendNotificationV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_send_notification_v2 is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId that has no case in 1..50. getDataBinder never passes one, so
    // in practice each call here either returns a binding or throws.
    return null;
  }

  /**
   * Performs the same tag-checked construction as internalGetViewDataBinding0, for internal ids 51
   * to 100. One case here, v6_include_multi_filter_cell, builds its binding from a View array
   * rather than a single view.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // For example, R.layout.v6_home_p0 maps to 59, and (59 − 1) / 50 = 58 / 50 = 1, so
    // getDataBinder routes it here to the LAYOUT_V6HOMEP0 case.
    switch(internalId) {
      // This is id 51, the smallest id this method receives, because subtracting 1 before dividing
      // is what moves 51 out of block 0.
      case  LAYOUT_V6ACTIVITYWITHTITLE: {
        if ("layout/v6_activity_with_title_0".equals(tag)) {
          return new V6ActivityWithTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_activity_with_title is invalid. Received: " + tag);
      }
      case  LAYOUT_V6DIALOGLISTSELECT: {
        if ("layout/v6_dialog_list_select_0".equals(tag)) {
          return new V6DialogListSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_dialog_list_select is invalid. Received: " + tag);
      }
      case  LAYOUT_V6DIGITALSCOREHEADER: {
        if ("layout/v6_digital_score_header_0".equals(tag)) {
          return new V6DigitalScoreHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_digital_score_header is invalid. Received: " + tag);
      }
      case  LAYOUT_V6DIGITALUSERHEADER: {
        if ("layout/v6_digital_user_header_0".equals(tag)) {
          return new V6DigitalUserHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_digital_user_header is invalid. Received: " + tag);
      }
      case  LAYOUT_V6FOOTERDIGITALSCORE: {
        if ("layout/v6_footer_digital_score_0".equals(tag)) {
          return new V6FooterDigitalScoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_footer_digital_score is invalid. Received: " + tag);
      }
      case  LAYOUT_V6HOMECALENDAR: {
        if ("layout/v6_home_calendar_0".equals(tag)) {
          return new V6HomeCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_home_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_V6HOMEMESSAGE: {
        if ("layout/v6_home_message_0".equals(tag)) {
          return new V6HomeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_home_message is invalid. Received: " + tag);
      }
      case  LAYOUT_V6HOMENOTIFCATION: {
        if ("layout/v6_home_notifcation_0".equals(tag)) {
          return new V6HomeNotifcationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_home_notifcation is invalid. Received: " + tag);
      }
      case  LAYOUT_V6HOMEP0: {
        if ("layout/v6_home_p0_0".equals(tag)) {
          return new V6HomeP0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_home_p0 is invalid. Received: " + tag);
      }
      case  LAYOUT_V6INCLUDEATTENDEESHEADER: {
        if ("layout/v6_include_attendees_header_0".equals(tag)) {
          return new V6IncludeAttendeesHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_include_attendees_header is invalid. Received: " + tag);
      }
      case  LAYOUT_V6INCLUDEBTNROUND: {
        if ("layout/v6_include_btn_round_0".equals(tag)) {
          return new V6IncludeBtnRoundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_include_btn_round is invalid. Received: " + tag);
      }
      // This is internal id 62. The single-view path has just one root view, so it wraps that view
      // in a one-element array to fit the array-taking constructor.
      case  LAYOUT_V6INCLUDEMULTIFILTERCELL: {
        if ("layout/v6_include_multi_filter_cell_0".equals(tag)) {
          // The View[] overload of getDataBinder builds the same class from the caller's whole
          // array after the same tag check. Both paths accept only
          // "layout/v6_include_multi_filter_cell_0".
          return new V6IncludeMultiFilterCellBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for v6_include_multi_filter_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_V6INCLUDESEARCHMESSAGE: {
        if ("layout/v6_include_search_message_0".equals(tag)) {
          return new V6IncludeSearchMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_include_search_message is invalid. Received: " + tag);
      }
      case  LAYOUT_V6INCLUDESENDNOTIFICATION: {
        if ("layout/v6_include_send_notification_0".equals(tag)) {
          return new V6IncludeSendNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_include_send_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_V6INCLUDETOOLBAR: {
        if ("layout/v6_include_toolbar_0".equals(tag)) {
          return new V6IncludeToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_include_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMATTENDEE: {
        if ("layout/v6_item_attendee_0".equals(tag)) {
          return new V6ItemAttendeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_attendee is invalid. Received: " + tag);
      }
      // The chat left and chat right layouts (67 and 68) have separate tags and binding classes,
      // so views from one cannot be bound as the other.
      case  LAYOUT_V6ITEMCHATLEFT: {
        if ("layout/v6_item_chat_left_0".equals(tag)) {
          return new V6ItemChatLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_chat_left is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMCHATRIGHT: {
        if ("layout/v6_item_chat_right_0".equals(tag)) {
          return new V6ItemChatRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_chat_right is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMDIALOGLISTSELECT: {
        if ("layout/v6_item_dialog_list_select_0".equals(tag)) {
          return new V6ItemDialogListSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_dialog_list_select is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMFINDFRIEND: {
        if ("layout/v6_item_find_friend_0".equals(tag)) {
          return new V6ItemFindFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_find_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMFITERMENU: {
        if ("layout/v6_item_fiter_menu_0".equals(tag)) {
          return new V6ItemFiterMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_fiter_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMHOMENEWS: {
        if ("layout/v6_item_home_news_0".equals(tag)) {
          return new V6ItemHomeNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_home_news is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMHOMESEARCH: {
        if ("layout/v6_item_home_search_0".equals(tag)) {
          return new V6ItemHomeSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_home_search is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMINBOX: {
        if ("layout/v6_item_inbox_0".equals(tag)) {
          return new V6ItemInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMMEMBERPOST: {
        if ("layout/v6_item_member_post_0".equals(tag)) {
          return new V6ItemMemberPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_member_post is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMMULTIFILTERHEADER: {
        if ("layout/v6_item_multi_filter_header_0".equals(tag)) {
          return new V6ItemMultiFilterHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_multi_filter_header is invalid. Received: " + tag);
      }
      // Two numeric parts end this tag, the _1 from the resource name and the shared _0, giving
      // "layout/v6_item_multi_filter_header_1_0". Leaving off either part makes the check fail.
      case  LAYOUT_V6ITEMMULTIFILTERHEADER1: {
        if ("layout/v6_item_multi_filter_header_1_0".equals(tag)) {
          return new V6ItemMultiFilterHeader1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_multi_filter_header_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMMULTIFILTERITEM: {
        if ("layout/v6_item_multi_filter_item_0".equals(tag)) {
          return new V6ItemMultiFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_multi_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMMULTIFILTERITEM1: {
        if ("layout/v6_item_multi_filter_item_1_0".equals(tag)) {
          return new V6ItemMultiFilterItem1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_multi_filter_item_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMNEWSITEM: {
        if ("layout/v6_item_news_item_0".equals(tag)) {
          return new V6ItemNewsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_news_item is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMNOTIYS: {
        if ("layout/v6_item_notiys_0".equals(tag)) {
          return new V6ItemNotiysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_notiys is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSAVED: {
        if ("layout/v6_item_saved_0".equals(tag)) {
          return new V6ItemSavedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_saved is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSELECTATTENDEE: {
        if ("layout/v6_item_select_attendee_0".equals(tag)) {
          return new V6ItemSelectAttendeeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_select_attendee is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSELECTPREFER: {
        if ("layout/v6_item_select_prefer_0".equals(tag)) {
          return new V6ItemSelectPreferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_select_prefer is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSELECTREGION: {
        if ("layout/v6_item_select_region_0".equals(tag)) {
          return new V6ItemSelectRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_select_region is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSHAREWINDOW: {
        if ("layout/v6_item_share_window_0".equals(tag)) {
          return new V6ItemShareWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_share_window is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSPECIALEVENT: {
        if ("layout/v6_item_special_event_0".equals(tag)) {
          return new V6ItemSpecialEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_special_event is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSUGGEST: {
        if ("layout/v6_item_suggest_0".equals(tag)) {
          return new V6ItemSuggestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_suggest is invalid. Received: " + tag);
      }
      case  LAYOUT_V6ITEMSUVEY: {
        if ("layout/v6_item_suvey_0".equals(tag)) {
          return new V6ItemSuveyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_item_suvey is invalid. Received: " + tag);
      }
      case  LAYOUT_V6LAYOUTBANNER: {
        if ("layout/v6_layout_banner_0".equals(tag)) {
          return new V6LayoutBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_layout_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_V6LAYOUTPOPUPSEARCH: {
        if ("layout/v6_layout_popup_search_0".equals(tag)) {
          return new V6LayoutPopupSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_layout_popup_search is invalid. Received: " + tag);
      }
      case  LAYOUT_V6MECPOPUPSEARCH: {
        if ("layout/v6_mec_popup_search_0".equals(tag)) {
          return new V6MecPopupSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_mec_popup_search is invalid. Received: " + tag);
      }
      case  LAYOUT_V6NAVIGATIONADAPTER: {
        if ("layout/v6_navigation_adapter_0".equals(tag)) {
          return new V6NavigationAdapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_navigation_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_V6NEWSFOOTER: {
        if ("layout/v6_news_footer_0".equals(tag)) {
          return new V6NewsFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_news_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_V6NEWSFOOTERITEM: {
        if ("layout/v6_news_footer_item_0".equals(tag)) {
          return new V6NewsFooterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_news_footer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGEATTENDEEPROFILE: {
        if ("layout/v6_page_attendee_profile_0".equals(tag)) {
          return new V6PageAttendeeProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_attendee_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGECONTENTDETAIL: {
        if ("layout/v6_page_content_detail_0".equals(tag)) {
          return new V6PageContentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_content_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGEFINDFRIEND: {
        if ("layout/v6_page_find_friend_0".equals(tag)) {
          return new V6PageFindFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_find_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGEMARKSEARCH: {
        if ("layout/v6_page_mark_search_0".equals(tag)) {
          return new V6PageMarkSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_mark_search is invalid. Received: " + tag);
      }
      // This is id 100, the last case here: (100 − 1) / 50 = 1. The next id, 101, already belongs
      // to internalGetViewDataBinding2.
      case  LAYOUT_V6PAGEOPTIONMAP: {
        if ("layout/v6_page_option_map_0".equals(tag)) {
          return new V6PageOptionMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_option_map is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51..100, which getDataBinder does not send to this method.
    return null;
  }

  /**
   * Performs the same tag-checked construction for internal ids 101 to 111, eleven cases in all.
   * One of them, v6_view_btn_round_rect, builds its binding from a View array.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // For example, R.layout.view_tabh maps to 111, and (111 − 1) / 50 = 110 / 50 = 2, so it
    // arrives here. Ids up to 150 would also map to this method, but only 101 to 111 have cases.
    switch(internalId) {
      // This is id 101, the first case of the third block.
      case  LAYOUT_V6PAGESAVED: {
        if ("layout/v6_page_saved_0".equals(tag)) {
          return new V6PageSavedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_saved is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGESEARCHRESULT: {
        if ("layout/v6_page_search_result_0".equals(tag)) {
          return new V6PageSearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGESELPREFER: {
        if ("layout/v6_page_sel_prefer_0".equals(tag)) {
          return new V6PageSelPreferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_sel_prefer is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGESELREGION: {
        if ("layout/v6_page_sel_region_0".equals(tag)) {
          return new V6PageSelRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_sel_region is invalid. Received: " + tag);
      }
      case  LAYOUT_V6PAGESUGGEST: {
        if ("layout/v6_page_suggest_0".equals(tag)) {
          return new V6PageSuggestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_page_suggest is invalid. Received: " + tag);
      }
      case  LAYOUT_V6SHAREEDITOR: {
        if ("layout/v6_share_editor_0".equals(tag)) {
          return new V6ShareEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_share_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_V6SHAREWINDOW: {
        if ("layout/v6_share_window_0".equals(tag)) {
          return new V6ShareWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for v6_share_window is invalid. Received: " + tag);
      }
      case  LAYOUT_V6VIEWBTNROUNDRECT: {
        if ("layout/v6_view_btn_round_rect_0".equals(tag)) {
          // The one view from the single-view path is wrapped into a one-element array for this
          // array-taking constructor. The View[] overload of getDataBinder passes the caller's
          // array instead.
          return new V6ViewBtnRoundRectBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for v6_view_btn_round_rect is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCUSTOMPTABLEROW: {
        if ("layout/view_custom_p_table_row_0".equals(tag)) {
          return new ViewCustomPTableRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_custom_p_table_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGININPUT: {
        if ("layout/view_login_input_0".equals(tag)) {
          return new ViewLoginInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_input is invalid. Received: " + tag);
      }
      // This is id 111, the highest internal id and the last case of the last method.
      case  LAYOUT_VIEWTABH: {
        if ("layout/view_tabh_0".equals(tag)) {
          return new ViewTabhBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tabh is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 101..111, which getDataBinder does not send here.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It resolves the resource id, requires a tag
   * on the view and dispatches to the method that owns the id's block of 50. It returns null when
   * layoutId is not one of the 111 layouts in the table. It throws when the layout is known but
   * the tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for any resource id not put in the static block, which the next
    // test treats as "not found".
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go any further. For an unknown id the view's tag is never read, so an
    // untagged view passed with a foreign layout id gets null rather than an exception.
    if(internalId > 0) {
      // The root view's tag is the only link checked between the view and the requested layout. It
      // must equal "layout/<resource name>_0" for exactly the layout that layoutId names.
      Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a missing tag is an error and not a miss, so it raises
        // RuntimeException instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of 50: 1–50 gives 0, 51–100 gives 1 and
      // 101–111 gives 2. Subtracting 1 first keeps 50 and 100 in the lower block. Without it, 50 /
      // 50 = 1 would send id 50 to internalGetViewDataBinding1, which has no case for it and would
      // return null.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Case 2 covers ids up to 150, but the table currently stops at 111. A quotient of 3 or
        // more matches no case and falls through to the null below.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
      }
    }
    // Unknown layout ids end here, and so would any quotient that has no case.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. It recognizes only the two layouts
   * whose binding classes take a View array, ids 62 and 108. Any other known id falls through to
   * null even with a valid tag, and so does an unknown id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This is also what keeps the views[0]
    // read below within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same resource-to-internal-id table is used as in the single-view overload, with 0 again
    // meaning an unknown layout.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first view's tag is checked. The remaining views go to the binding constructor
      // without any tag test here.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch uses the internal id directly rather than its block of 50, because only two
      // cases exist and they sit in different blocks, 62 in the second and 108 in the third.
      switch(internalId) {
        case  LAYOUT_V6INCLUDEMULTIFILTERCELL: {
          if ("layout/v6_include_multi_filter_cell_0".equals(tag)) {
            // Receives the caller's full array, whereas the single-view overload builds a
            // one-element array around its view.
            return new V6IncludeMultiFilterCellBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for v6_include_multi_filter_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_V6VIEWBTNROUNDRECT: {
          if ("layout/v6_view_btn_round_rect_0".equals(tag)) {
            return new V6ViewBtnRoundRectBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for v6_view_btn_round_rect is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layout id and for any known id other than 62 and 108.
    return null;
  }

  /**
   * Works in the reverse direction from the tag checks, turning a tag string into a layout
   * resource id. For example, "layout/view_tabh_0" yields R.layout.view_tabh. A null tag, or any
   * string not in the table such as "layout/view_tabh" without the _0 ending, yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also means the InnerLayoutIdLookup holder is not initialized by
    // this call.
    if (tag == null) {
      return 0;
    }
    // The first lookup here initializes InnerLayoutIdLookup, which fills its map at that moment.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException when the tag has no entry,
    // and turns that miss into 0, the same value used for "no layout" elsewhere in this class.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored under binding variable index localId. Indices 0 to 70 are filled; for
   * example, 61 gives "title" and 0 gives "_all". Any other index, including a negative one,
   * yields null, since SparseArray.get returns null for an absent key and nothing here replaces it
   * with a default.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and builds its whole table at that point.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // May return null, so callers that print or compare the name need to allow for it.
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding four newly constructed mappers. The first is the
   * data binding library's base-adapters mapper and the other three come from other packages.
   * Nothing here caches the list, so each call creates fresh instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // An initial capacity of 4 matches the four adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Fully qualified names are used because each of these classes has the same simple name as
    // this one, DataBinderMapperImpl, and importing it would clash.
    result.add(new com.app.deprecated.DataBinderMapperImpl());
    result.add(new com.ixrodex.DataBinderMapperImpl());
    result.add(new com.melvetix.DataBinderMapperImpl());
    return result;
  }

  /**
   * Acts as a holder class. Java initializes a nested class on first use, so this table is built
   * on the first convertBrIdToString call rather than when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds 71 entries with dense indices 0 to 70. After "_all" at 0, names are in character-code
     * order, so capitals sort first: "mLocalSelected" comes before "meeting", and "viewModel"
     * before "viewmodel".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(71);

    static {
      // Index 0 holds "_all", the name that the data binding library reserves for a change to all
      // properties at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "ag");
      sKeys.put(2, "author");
      sKeys.put(3, "avatarUrl");
      sKeys.put(4, "backBtnVisible");
      sKeys.put(5, "banner");
      sKeys.put(6, "builder");
      sKeys.put(7, "content");
      sKeys.put(8, "count");
      sKeys.put(9, "data");
      sKeys.put(10, "description");
      sKeys.put(11, "entities");
      sKeys.put(12, "entity");
      sKeys.put(13, "feed");
      sKeys.put(14, "fields");
      sKeys.put(15, "food");
      sKeys.put(16, "fragment");
      sKeys.put(17, "hasArrow");
      sKeys.put(18, "header");
      sKeys.put(19, "headerHeight");
      sKeys.put(20, "icon");
      sKeys.put(21, "id");
      sKeys.put(22, "image");
      sKeys.put(23, "isCheck");
      sKeys.put(24, "isEnable");
      sKeys.put(25, "isHasLearnMore");
      sKeys.put(26, "isHasSubmit");
      sKeys.put(27, "isHideComment");
      sKeys.put(28, "isHideFollow");
      sKeys.put(29, "isHideImage");
      sKeys.put(30, "isHideIndicator");
      sKeys.put(31, "isHideLike");
      sKeys.put(32, "isHideMessage");
      sKeys.put(33, "isHidePlay");
      sKeys.put(34, "isHideSaved");
      sKeys.put(35, "isHideShare");
      sKeys.put(36, "isHideToggle");
      sKeys.put(37, "isLoading");
      sKeys.put(38, "isPlayList");
      sKeys.put(39, "isSelected");
      sKeys.put(40, "isShowHeaderIcon");
      sKeys.put(41, "isShowLabel");
      sKeys.put(42, "isSocial");
      sKeys.put(43, "item");
      sKeys.put(44, "label");
      sKeys.put(45, "left");
      sKeys.put(46, "mLocalSelected");
      sKeys.put(47, "meeting");
      sKeys.put(48, "model");
      sKeys.put(49, "name");
      sKeys.put(50, "navigationSubTitle");
      sKeys.put(51, "navigationTitle");
      sKeys.put(52, "onItemClickListener");
      sKeys.put(53, "position");
      sKeys.put(54, "promoImage");
      sKeys.put(55, "regions");
      sKeys.put(56, "right");
      sKeys.put(57, "secondTitle");
      sKeys.put(58, "selected");
      sKeys.put(59, "shareUrl");
      sKeys.put(60, "time");
      sKeys.put(61, "title");
      sKeys.put(62, "titlemode");
      sKeys.put(63, "titlteVm");
      sKeys.put(64, "type");
      sKeys.put(65, "user");
      sKeys.put(66, "view");
      // "viewModel" (67) and "viewmodel" (68) differ only in case, yet they are separate entries
      // with their own indices.
      sKeys.put(67, "viewModel");
      sKeys.put(68, "viewmodel");
      sKeys.put(69, "vm");
      // This is the last index, 70, so the table holds 71 names in total, matching the capacity
      // given above.
      sKeys.put(70, "vo");
    }
  }

  /**
   * Acts as a holder class that is initialized on the first getLayoutId call with a non-null tag.
   * It then builds the tag-to-resource map used by that method.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 111 is an initial capacity for the 111 puts below. It is only a starting size, so more
     * entries would still be accepted.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(111);

    static {
      // The keys are the same literal strings that the switch cases compare against. If a key
      // changes here without the matching case, getLayoutId and getDataBinder disagree about which
      // tag belongs to a layout.
      sKeys.put("layout/activity_concierge_0", R.layout.activity_concierge);
      sKeys.put("layout/activity_digital_result_0", R.layout.activity_digital_result);
      sKeys.put("layout/activity_digital_score_0", R.layout.activity_digital_score);
      sKeys.put("layout/activity_meeting_0", R.layout.activity_meeting);
      sKeys.put("layout/activity_meridian_map_0", R.layout.activity_meridian_map);
      sKeys.put("layout/activity_test_beacon_0", R.layout.activity_test_beacon);
      sKeys.put("layout/activity_test_notification_ui_0", R.layout.activity_test_notification_ui);
      sKeys.put("layout/activity_test_timezone_0", R.layout.activity_test_timezone);
      sKeys.put("layout/connection_attendee_list_page_0", R.layout.connection_attendee_list_page);
      sKeys.put("layout/dialog_bottom_picker_0", R.layout.dialog_bottom_picker);
      sKeys.put("layout/followers_page_0", R.layout.followers_page);
      sKeys.put("layout/forgotpwd_activity_0", R.layout.forgotpwd_activity);
      sKeys.put("layout/item_author_0", R.layout.item_author);
      sKeys.put("layout/item_content_0", R.layout.item_content);
      sKeys.put("layout/item_digital_result_0", R.layout.item_digital_result);
      sKeys.put("layout/item_digital_score_0", R.layout.item_digital_score);
      sKeys.put("layout/item_meeting_menu_0", R.layout.item_meeting_menu);
      sKeys.put("layout/item_multi_select_0", R.layout.item_multi_select);
      sKeys.put("layout/login_sso_activity_0", R.layout.login_sso_activity);
      sKeys.put("layout/meridian_asset_tracking_page_0", R.layout.meridian_asset_tracking_page);
      sKeys.put("layout/meridian_asset_tracking_tab_0", R.layout.meridian_asset_tracking_tab);
      sKeys.put("layout/meridian_at_single_tag_page_0", R.layout.meridian_at_single_tag_page);
      sKeys.put("layout/news_search_filters_item_0", R.layout.news_search_filters_item);
      sKeys.put("layout/page_content_feed_0", R.layout.page_content_feed);
      sKeys.put("layout/page_profile_0", R.layout.page_profile);
      sKeys.put("layout/page_profile_step2_0", R.layout.page_profile_step2);
      sKeys.put("layout/pop_share_0", R.layout.pop_share);
      sKeys.put("layout/pop_shareedit_0", R.layout.pop_shareedit);
      sKeys.put("layout/share_2_social_editor_0", R.layout.share_2_social_editor);
      sKeys.put("layout/sponsors_detail_header_0", R.layout.sponsors_detail_header);
      sKeys.put("layout/sponsors_detail_item_0", R.layout.sponsors_detail_item);
      sKeys.put("layout/sponsors_detail_page_0", R.layout.sponsors_detail_page);
      sKeys.put("layout/sponsors_home_item_0", R.layout.sponsors_home_item);
      sKeys.put("layout/sponsors_home_page_0", R.layout.sponsors_home_page);
      sKeys.put("layout/stream_comment_page_0", R.layout.stream_comment_page);
      sKeys.put("layout/stream_comments_item_0", R.layout.stream_comments_item);
      sKeys.put("layout/stream_item_n_0", R.layout.stream_item_n);
      sKeys.put("layout/stream_post_page_0", R.layout.stream_post_page);
      sKeys.put("layout/v6_activity_chat_0", R.layout.v6_activity_chat);
      sKeys.put("layout/v6_activity_comments_0", R.layout.v6_activity_comments);
      sKeys.put("layout/v6_activity_create_profile_0", R.layout.v6_activity_create_profile);
      sKeys.put("layout/v6_activity_guest_0", R.layout.v6_activity_guest);
      sKeys.put("layout/v6_activity_home_0", R.layout.v6_activity_home);
      sKeys.put("layout/v6_activity_internal_0", R.layout.v6_activity_internal);
      sKeys.put("layout/v6_activity_map_0", R.layout.v6_activity_map);
      sKeys.put("layout/v6_activity_news_item_0", R.layout.v6_activity_news_item);
      sKeys.put("layout/v6_activity_post_to_community_0", R.layout.v6_activity_post_to_community);
      sKeys.put("layout/v6_activity_select_attendees_0", R.layout.v6_activity_select_attendees);
      sKeys.put("layout/v6_activity_send_notification_0", R.layout.v6_activity_send_notification);
      // The _v2 in the resource name appears in the key before the shared _0 ending, giving
      // "layout/v6_activity_send_notification_v2_0".
      sKeys.put("layout/v6_activity_send_notification_v2_0", R.layout.v6_activity_send_notification_v2);
      sKeys.put("layout/v6_activity_with_title_0", R.layout.v6_activity_with_title);
      sKeys.put("layout/v6_dialog_list_select_0", R.layout.v6_dialog_list_select);
      sKeys.put("layout/v6_digital_score_header_0", R.layout.v6_digital_score_header);
      sKeys.put("layout/v6_digital_user_header_0", R.layout.v6_digital_user_header);
      sKeys.put("layout/v6_footer_digital_score_0", R.layout.v6_footer_digital_score);
      sKeys.put("layout/v6_home_calendar_0", R.layout.v6_home_calendar);
      sKeys.put("layout/v6_home_message_0", R.layout.v6_home_message);
      sKeys.put("layout/v6_home_notifcation_0", R.layout.v6_home_notifcation);
      sKeys.put("layout/v6_home_p0_0", R.layout.v6_home_p0);
      sKeys.put("layout/v6_include_attendees_header_0", R.layout.v6_include_attendees_header);
      sKeys.put("layout/v6_include_btn_round_0", R.layout.v6_include_btn_round);
      sKeys.put("layout/v6_include_multi_filter_cell_0", R.layout.v6_include_multi_filter_cell);
      sKeys.put("layout/v6_include_search_message_0", R.layout.v6_include_search_message);
      sKeys.put("layout/v6_include_send_notification_0", R.layout.v6_include_send_notification);
      sKeys.put("layout/v6_include_toolbar_0", R.layout.v6_include_toolbar);
      sKeys.put("layout/v6_item_attendee_0", R.layout.v6_item_attendee);
      sKeys.put("layout/v6_item_chat_left_0", R.layout.v6_item_chat_left);
      sKeys.put("layout/v6_item_chat_right_0", R.layout.v6_item_chat_right);
      sKeys.put("layout/v6_item_dialog_list_select_0", R.layout.v6_item_dialog_list_select);
      sKeys.put("layout/v6_item_find_friend_0", R.layout.v6_item_find_friend);
      sKeys.put("layout/v6_item_fiter_menu_0", R.layout.v6_item_fiter_menu);
      sKeys.put("layout/v6_item_home_news_0", R.layout.v6_item_home_news);
      sKeys.put("layout/v6_item_home_search_0", R.layout.v6_item_home_search);
      sKeys.put("layout/v6_item_inbox_0", R.layout.v6_item_inbox);
      sKeys.put("layout/v6_item_member_post_0", R.layout.v6_item_member_post);
      sKeys.put("layout/v6_item_multi_filter_header_0", R.layout.v6_item_multi_filter_header);
      // The key carries both the _1 of the resource name and the _0 ending, matching the tag
      // compared in the header_1 case of internalGetViewDataBinding1.
      sKeys.put("layout/v6_item_multi_filter_header_1_0", R.layout.v6_item_multi_filter_header_1);
      sKeys.put("layout/v6_item_multi_filter_item_0", R.layout.v6_item_multi_filter_item);
      sKeys.put("layout/v6_item_multi_filter_item_1_0", R.layout.v6_item_multi_filter_item_1);
      sKeys.put("layout/v6_item_news_item_0", R.layout.v6_item_news_item);
      sKeys.put("layout/v6_item_notiys_0", R.layout.v6_item_notiys);
      sKeys.put("layout/v6_item_saved_0", R.layout.v6_item_saved);
      sKeys.put("layout/v6_item_select_attendee_0", R.layout.v6_item_select_attendee);
      sKeys.put("layout/v6_item_select_prefer_0", R.layout.v6_item_select_prefer);
      sKeys.put("layout/v6_item_select_region_0", R.layout.v6_item_select_region);
      sKeys.put("layout/v6_item_share_window_0", R.layout.v6_item_share_window);
      sKeys.put("layout/v6_item_special_event_0", R.layout.v6_item_special_event);
      sKeys.put("layout/v6_item_suggest_0", R.layout.v6_item_suggest);
      sKeys.put("layout/v6_item_suvey_0", R.layout.v6_item_suvey);
      sKeys.put("layout/v6_layout_banner_0", R.layout.v6_layout_banner);
      sKeys.put("layout/v6_layout_popup_search_0", R.layout.v6_layout_popup_search);
      sKeys.put("layout/v6_mec_popup_search_0", R.layout.v6_mec_popup_search);
      sKeys.put("layout/v6_navigation_adapter_0", R.layout.v6_navigation_adapter);
      sKeys.put("layout/v6_news_footer_0", R.layout.v6_news_footer);
      sKeys.put("layout/v6_news_footer_item_0", R.layout.v6_news_footer_item);
      sKeys.put("layout/v6_page_attendee_profile_0", R.layout.v6_page_attendee_profile);
      sKeys.put("layout/v6_page_content_detail_0", R.layout.v6_page_content_detail);
      sKeys.put("layout/v6_page_find_friend_0", R.layout.v6_page_find_friend);
      sKeys.put("layout/v6_page_mark_search_0", R.layout.v6_page_mark_search);
      sKeys.put("layout/v6_page_option_map_0", R.layout.v6_page_option_map);
      sKeys.put("layout/v6_page_saved_0", R.layout.v6_page_saved);
      sKeys.put("layout/v6_page_search_result_0", R.layout.v6_page_search_result);
      sKeys.put("layout/v6_page_sel_prefer_0", R.layout.v6_page_sel_prefer);
      sKeys.put("layout/v6_page_sel_region_0", R.layout.v6_page_sel_region);
      sKeys.put("layout/v6_page_suggest_0", R.layout.v6_page_suggest);
      sKeys.put("layout/v6_share_editor_0", R.layout.v6_share_editor);
      sKeys.put("layout/v6_share_window_0", R.layout.v6_share_window);
      sKeys.put("layout/v6_view_btn_round_rect_0", R.layout.v6_view_btn_round_rect);
      sKeys.put("layout/view_custom_p_table_row_0", R.layout.view_custom_p_table_row);
      sKeys.put("layout/view_login_input_0", R.layout.view_login_input);
      // This is the 111th key. Each layout in INTERNAL_LAYOUT_ID_LOOKUP has exactly one tag string
      // here.
      sKeys.put("layout/view_tabh_0", R.layout.view_tabh);
    }
  }
}

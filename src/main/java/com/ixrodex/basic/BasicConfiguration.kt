/*
 * Holds the app's settings as open properties with defaults, which a subclass overrides for each
 * product. Most are constant flags and strings. END_POINT is read from the System property on each
 * access. getImageUrl adds it in front of server-relative paths: "/img/a.png" becomes END_POINT
 * followed by "img/a.png", because the leading slash is dropped so the base's own trailing slash
 * is not doubled. A URL that contains "://" is returned as it is, and null or empty input gives an
 * empty string. isOpenCriticalAlerts is true only when the global setting exists and its value is
 * exactly true.
 */
package com.ixrodex.basic

import com.ixrodex.CheckInDialogStyle
import com.ixrodex.utils.GlobalSetting
import com.melvetix.common.ext.TextCase
import com.melvetix.widget.title.TitleGlobal

/** The app's settings; AppConfig overrides the product's own choices. */
abstract class BasicConfiguration {
    /**
     * The two home filter modes; HOME_CONTENT_FILTER_MODE picks one and defaults to FILTER_TYPE.
     */
    enum class HomeContentFilter { FILTER_TYPE, FILTER_REGION }

    /** The backend's base URL: the System property "ixrodex.endpoint", else this machine. */
    open val END_POINT: String get() = System.getProperty("ixrodex.endpoint") ?: "http://127.0.0.1:8089/"

    open val mMapEditorToken = ""
    open val IS_USE_GUEST_MODE = false
    open val INTERNAL_MAIL = arrayOf<String>()
    open val IS_MULTI_SELECT_FILTER = false
    open val IS_MULTI_SELECT_ONE_COLUMN = false
    open val HOME_CONTENT_FILTER_MODE = HomeContentFilter.FILTER_TYPE
    open val IS_HIDE_PROMOTIONS = false
    open val IS_USE_SKIP_REGION = false
    open val IS_HIDE_PREFERENCES_DESCRIPTION = false
    open val IS_USE_HTTPS = true
    open val IS_HAS_FOLLOWERS = false
    open val HAS_CHECK_LOGIN_UI = false
    open val userInfoMsg = false
    open val showLessItemInAttendeeHome = false
    /**
     * Unlike its neighbours, this is a var, so the title can be reassigned at runtime as well as
     * overridden.
     */
    open var campus_attendee_title = "Attendees"
    open val allowLocation = false
    open val hasGdUserAttributes = false
    open val hasGlobalDirectory = false
    open val hasGdDepartment = false
    open val TITLE_CASE: TextCase get() = TextCase.Firstcase
    /**
     * Follows TITLE_CASE unless it is overridden itself, so a subclass that changes only
     * TITLE_CASE changes button text too.
     */
    open val BUTTON_CASE: TextCase get() = TITLE_CASE
    /**
     * Returns the object held in TitleGlobal.mTitleConfig rather than building a configuration.
     */
    open fun initGlobalTitleBar(): TitleGlobal.Configuration = TitleGlobal.mTitleConfig
    open val usingLoginButtonAfterSplash = false
    open val IS_HAS_SHARE2MEMBER = false
    open val avatarHasCircleRing = false
    open val hasStartEndTime = false
    open val coverDesksByRooms = false
    open val hasAutoCheckIn = false
    open val hasSeeBooking = false
    open val slideMenuMeetingIcon = "#000000"
    open val campusOverViewIcon = "#000000"
    open val hasMecSelector = false
    open val hasSpacesMeetingTimezoneSupport = false
    open val linkedinClientId = ""
    open val linkedinSecretKey = ""
    open val TWEET_KEY = ""
    open val TWEET_SECRET = ""

    open val checkInDialogStyle = CheckInDialogStyle.VERSION_2
    open val isReplaceSpaces1toSpaces2 = true
    open val hasDirection2AvailableMap = true
    open val includeJBMap = true
    /**
     * The only nullable flag here, so readers must handle null as well as true and false.
     */
    open val showParkingSchedulingWithoutMapPoints: Boolean? = null
    open val useGoogleMapWebInMeridianMap = true
    open val spaces2HasSuggestion = true
    open val hasUniSearchApi = true
    /** The backend's "criticalalert" global setting. */
    open fun isOpenCriticalAlerts() = GlobalSetting.criticalAlert()?.value == true

    /** Server-relative image paths are read from the backend. */
    open fun getImageUrl(url: String?): String =
        if (url.isNullOrEmpty() || url.contains("://")) url.orEmpty() else END_POINT + url.removePrefix("/")
}

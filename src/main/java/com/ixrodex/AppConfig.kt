/*
 * Supplies app-wide feature switches and settings as a singleton that overrides BasicConfiguration
 * members. Most members are fixed vals; a few are getters that return a constant on each read, and
 * campus_attendee_title is the one writable property. initGlobalTitleBar fills the shared
 * TitleGlobal title configuration from colour resources and TITLE_CASE.
 */
package com.ixrodex

import com.ixrodex.basic.BasicConfiguration
import com.ixrodex.basic.BusinessApp
import com.melvetix.common.ext.color
import com.melvetix.common.ext.TextCase
import com.melvetix.widget.title.TitleGlobal

object AppConfig : BasicConfiguration() {

    /**
     * 地图编辑器 token
     */
    override val mMapEditorToken = "YOUR_MAP_EDITOR_TOKEN"

    override val IS_USE_GUEST_MODE = false

    /*
     * 内部邮箱
     */
    override val INTERNAL_MAIL = arrayOf<String>()

    /**
     * 多选过滤条件
     */
    override val IS_MULTI_SELECT_FILTER = true

    /**
     * 每行只能一个筛选条件
     */
    override val IS_MULTI_SELECT_ONE_COLUMN= false

    /**
     * 首页内容筛选模式
     */
     override val HOME_CONTENT_FILTER_MODE = BasicConfiguration.HomeContentFilter.FILTER_TYPE

    /**
     * 是否隐藏促销码
     */
    override val IS_HIDE_PROMOTIONS = true

    /**
     * 是否使用跳过区域选择
     */
    override val IS_USE_SKIP_REGION = true

    /**
     * 是否隐藏preferences description
     */
    override val IS_HIDE_PREFERENCES_DESCRIPTION = false

    /**
     * A getter with no backing field that returns true on every read.
     */
    override val IS_USE_HTTPS: Boolean
        get() = true

    override val IS_HAS_FOLLOWERS = true

    /**
     * CheckLoginUI
     */
    override val HAS_CHECK_LOGIN_UI = true

    override val userInfoMsg = true

    /**
     * Directory Home Page
     */
    override val showLessItemInAttendeeHome= true
    /**
     * Declared var, unlike every other member here, so the directory title can be reassigned at
     * runtime.
     */
    override var campus_attendee_title = "Directory"

    /**
     * 是否允许位置信息
     */
    override val allowLocation = true

    /**
     * Only Global Directory
     */
    override val hasGdUserAttributes = false
    override val hasGlobalDirectory = true

    override val hasGdDepartment = false

    /** 标题样式 */
    override val TITLE_CASE: TextCase get() = TextCase.Firstcase

    /**
     * Edits TitleGlobal.mTitleConfig in place and returns that same shared object, so every holder
     * of it sees these values. Colours are resolved to ints through the BusinessApp instance at
     * call time.
     */
    override fun initGlobalTitleBar():TitleGlobal.Configuration {
        val mTitleConfig = TitleGlobal.mTitleConfig
        mTitleConfig.apply {
            backgroundRes = R.color.main_title_background
            mainTitleCase = TITLE_CASE
            // The main and minor titles use the same font colour resource.
            mainTitleColor = BusinessApp.instance().color(R.color.main_title_font)
            minorTitleColor = BusinessApp.instance().color(R.color.main_title_font)
        }
        return mTitleConfig
    }

    override val usingLoginButtonAfterSplash = true

    override val IS_HAS_SHARE2MEMBER = true

    override val avatarHasCircleRing = true

    /**
     * 使用开始/结束时间
     */
    override val hasStartEndTime = true

    override val coverDesksByRooms = true

    /**
     * 关闭auto check-in
     */
    override val hasAutoCheckIn = false

    override val hasSeeBooking = true

    /** override slide drawer menu bar the meeting icon color */
    override val slideMenuMeetingIcon = "#969696"

    /**
     * Like slideMenuMeetingIcon, this colour is a #RRGGBB hex string rather than a resource id.
     */
    override val campusOverViewIcon = "#515659"

    override val hasMecSelector = true

    /***
     * 会议室时区支持
     */
    override val hasSpacesMeetingTimezoneSupport = true

    /**
     * The LinkedIn and Twitter credentials are getters rather than stored fields, and each read
     * returns the same constant string.
     */
    override val linkedinClientId: String
        get() = "YOUR_LINKEDIN_CLIENT_ID"
    override val linkedinSecretKey: String
        get() = "YOUR_LINKEDIN_SECRET_KEY"

    override val TWEET_KEY: String
        get() = "YOUR_TWITTER_KEY"

    override val TWEET_SECRET: String
        get() = "YOUR_TWITTER_SECRET"
}

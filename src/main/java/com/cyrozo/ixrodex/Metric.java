/*
 * Builds one usage event as a JsonObject through chained calls and posts it with LegacyApi's
 * metric call. visit, clickAction and viewPage each set "type" plus their own fields, and commit
 * hands the object to send. send is static, so it also posts objects built elsewhere.
 */
package com.cyrozo.ixrodex;

import com.google.gson.JsonObject;
import com.ixrodex.api.entity.ApiResponse;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One usage event, built up and then sent to the backend by commit; a failed send is only logged.
 */
public class Metric {
    public static final String M_COMMUNITY_MENU_ADMIN = "m_community_menu_admin";
    public static final String C_NEWS_SHARE_EMAIL = "c_news_share_email";
    public static final String C_NEWS_SHARE_MESSAGE = "c_news_share_message";
    public static final String C_NEWS_SHARE_LINKEDIN = "c_news_share_linkedin";
    public static final String C_NEWS_SHARE_TWITTER = "c_news_share_twitter";
    public static final String C_NEWS_SHARE_FACEBOOK = "c_news_share_facebook";
    /**
     * Each instance owns one event. addProperty replaces an existing key, so a second type call
     * overwrites "type": visit then clickAction leaves "click", with the fields of both calls.
     */
    private final JsonObject event = new JsonObject();

    public static Metric init() {
        return new Metric();
    }

    public Metric visit() {
        event.addProperty("type", "visit");
        return this;
    }

    public Metric clickAction(String action, String value) {
        event.addProperty("type", "click");
        event.addProperty("action", action);
        event.addProperty("value", value);
        return this;
    }

    /**
     * A null argument is stored as JSON null.
     */
    public Metric viewPage(String page, String vid, String meetingId) {
        event.addProperty("type", "view");
        event.addProperty("page", page);
        event.addProperty("vid", vid);
        event.addProperty("meetingId", meetingId);
        return this;
    }

    public void commit() {
        send(event);
    }

    public static void send(JsonObject event) {
        LegacyApi.INSTANCE.getApi().metric(event).enqueue(new Callback<ApiResponse<Object>>() {
            // Any HTTP answer arrives here and is ignored, error codes included; only a failed
            // transfer reaches onFailure.
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                Logger.e(t, "metric not sent");
            }
        });
    }
}

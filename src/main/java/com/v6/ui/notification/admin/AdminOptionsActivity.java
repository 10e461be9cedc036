/*
 * Admin menu screen that shows the current community meeting's name in the title bar and offers
 * two entries: sending a notification, and opening an in-app browser page for adding attendees to
 * the current meeting. Opening it through toAdminOptionsActivity logs a click metric, and creating
 * it logs a page view. Each resume re-checks that the signed-in user is an app admin and closes
 * the screen otherwise.
 */
package com.v6.ui.notification.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixrodex.browser.BrowserActivity;
import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.utils.GlobalHelper;
import com.melvetix.widget.title.TitleBar;
import com.v6.BaseActivity;
import com.v6.utils.CXGlobalTools;
import com.cyrozo.ixrodex.Metric;
import com.cyrozo.ixrodex.ui.main.MainActivity;

public class AdminOptionsActivity extends BaseActivity {

    /**
     * Logs the admin-menu click against the main screen's meeting id before starting the activity,
     * so the click is recorded even if the screen then closes itself in onResume.
     */
    public static void toAdminOptionsActivity(Context mContext) {
        Metric.init().clickAction(Metric.M_COMMUNITY_MENU_ADMIN, MainActivity.getMeetingId()).commit();
        mContext.startActivity(new Intent(mContext, AdminOptionsActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The admin check runs on every resume, not only in onCreate, so a user who loses admin
        // rights or signs out while the screen is in the background is turned away on return; a
        // missing user or any exception while reading it also finishes the screen.
        try {
            UserEntity user = GlobalHelper.INSTANCE.getUser();
            if (user != null && user.isAppAdmin()) {
                Log.d("isAppAdmin", "isAppAdmin");
            } else {
                finish();
            }
        }catch (Exception e){
            finish();
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cyrozo.ixrodex.R.layout.v6_activity_admin_options);
        TitleBar bar = findViewById(com.ixrodex.lenovo2.R.id.title_bar);
        // The meeting name appears as the minor title only when a current meeting exists and is a
        // community.
        if (!CXGlobalTools.INSTANCE.isEmptyMeeting() && CXGlobalTools.INSTANCE.getCurrentMeeting().isCommunity()) {
            bar.setMMinorTitle(CXGlobalTools.INSTANCE.getCurrentMeeting().getName());
        }
        findViewById(com.cyrozo.ixrodex.R.id.to_send_notification).setOnClickListener(v -> SendNotificationActivity.Companion.toSendNotificationActivityV2(this));
        findViewById(com.cyrozo.ixrodex.R.id.to_add_attendee).setOnClickListener(v->{
            // The meeting id is read at tap time, not at creation, so the page opens for whichever
            // meeting is current when the button is pressed.
            String meetingId = CXGlobalTools.INSTANCE.getCurrentMeeting().getId();
            BrowserActivity.Companion.start(AdminOptionsActivity.this,"https://kiosk.example/kiosk#/login-email?meetingId=" +meetingId , "Add Attendees",true,true,false);
        });
        Metric.init().viewPage("p_admin", MainActivity.getVId(), MainActivity.getMeetingId()).commit();
    }

}

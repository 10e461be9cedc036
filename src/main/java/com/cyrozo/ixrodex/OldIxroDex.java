/*
 * Subclass of App that, on start, opens the local meeting and notification database, refreshes the
 * flavor settings, prepares Paper storage, records a visit when a user is already signed in,
 * installs a crash handler and binds to the beacon service. The instance is kept in a static
 * field, so the static helpers (getContext, getApplication, the browser, PDF and network helpers)
 * can reach it from anywhere once onCreate has run; before that they see null. Database lookups go
 * through DBSession, which opens a new session from one shared DaoMaster on each call. Binding the
 * BeaconManager later leads to onBeaconServiceConnect, which hands the manager to CxBeacon to
 * start ranging.
 */
package com.cyrozo.ixrodex;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import pellara.widget.app.App;
import pellara.widget.net.InterNetUtils;

import com.ixrodex.browser.BrowserActivity;
import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.utils.GlobalHelper;
import com.melvetix.common.ext.ContextKt;
import com.v6.BaseActivity;
import com.v6.utils.CXGlobalTools;
import com.v6.utils.DataConvert;
import com.cyrozo.ixrodex.beacon.CxBeacon;
import com.cyrozo.ixrodex.greendao.DaoMaster;
import com.cyrozo.ixrodex.greendao.DaoSession;
import com.cyrozo.ixrodex.greendao.Meeting;
import com.cyrozo.ixrodex.greendao.MeetingDao;
import com.cyrozo.ixrodex.greendao.Notication;
import com.cyrozo.ixrodex.greendao.NoticationDao;
import com.cyrozo.ixrodex.temp.CrashHandler;
import com.cyrozo.ixrodex.utils.AppUtil;
import com.cyrozo.ixrodex.utils.DialogUtil;
import com.cyrozo.ixrodex.utils.NetUtil;
import com.cyrozo.ixrodex.utils.UiThread;

import io.paperdb.Paper;

import java.io.File;
import java.util.Date;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;

public class OldIxroDex extends App implements BeaconConsumer {
    /**
     * Fixed meeting id for the guest meeting row. enterGuestMode always writes under this id, so
     * there is at most one such row.
     */
    private final String GUEST_ID = "nowIsGuestMode";
    /**
     * Set in onCreate. The static helpers return it, so they yield null if called before the
     * application has been created.
     */
    private static OldIxroDex mApp;
    /**
     * Filled from R.string.app_name in onCreate and used as the title by the two-argument
     * openBrowser. It stays empty until then.
     */
    public static String appName = "";
    private BeaconManager beaconManager;

    public BeaconManager getBeaconManager() {
        return beaconManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before appName is read below, because that read goes through mApp.
        mApp = (OldIxroDex) getApplicationContext();

        setupDatabase();

        appName = mApp.getString(R.string.app_name);

        setUpProjectByFlavor();

        Paper.init(this);

        // A visit metric is committed only when a user is already present at start-up. A start
        // with nobody signed in records nothing.
        if (getCurrentUser() != null) {
            Metric.init().visit().commit();
        }

        CrashHandler.INSTANCE.init(this);

        // bind leads to onBeaconServiceConnect once the beacon service connects, and ranging
        // starts there.
        beaconManager = BeaconManager.getInstanceForApplication(this);
        beaconManager.bind(this);
    }

    private void setUpProjectByFlavor() {
        AppFlavorManager.getInstance().refreshConfig();
    }

    private DaoMaster daoMaster;
    private SQLiteDatabase db;

    private void setupDatabase() {
        // The database file is "ixrodex-db"; createAllTables with true only adds tables that are
        // missing and keeps existing rows.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "ixrodex-db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        DaoMaster.createAllTables(db, true);
    }

    /**
     * Rebuilds the database when daoMaster is still unset, so DBSession also works if called
     * before onCreate's setup.
     */
    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            setupDatabase();
        }
        return daoMaster;
    }

    public UserEntity getCurrentUser() {
        return GlobalHelper.INSTANCE.getUser();
    }

    /**
     * Always false, even after enterGuestMode has stored the guest meeting.
     */
    public boolean isInGuestMode() {
        return false;
    }

    /**
     * Signed in means GlobalHelper holds a user. The guest meeting is not consulted.
     */
    public boolean isLogin() {
        return GlobalHelper.INSTANCE.getUser() != null;
    }


    /**
     * Writes a placeholder meeting under GUEST_ID with the app name as title, the current date,
     * empty partner labels and both features off. userId is not used. insertOrReplace makes
     * repeated calls overwrite the same row instead of adding new ones.
     */
    public void enterGuestMode(String userId) {
        Meeting meeting = new Meeting();
        meeting.setName("public meeting");
        meeting.setId(GUEST_ID);
        meeting.setNavigationTitle(getString(R.string.app_name));
        meeting.setChoiceDate(new Date());
        meeting.setPartnersIconLabel("");
        meeting.setPartnersPageButtonLabel("");
        meeting.setPartnersPageTitleLabel("");
        meeting.setEnableDigitalTransformation(false);
        meeting.setIncludeMemberPosts(false);
        DBSession().getMeetingDao().insertOrReplace(meeting);
    }

    public Meeting getLastSelectedMeeting() {
        try {
            // Converts the meeting held by CXGlobalTools into the local Meeting type and passes it
            // through checkNull. Any failure in the conversion is logged and reported as null.
            Meeting meeting = DataConvert.v62Meeting2Meeting(CXGlobalTools.INSTANCE.getCurrentMeeting());
            return meeting != null ? meeting.checkNull() : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Meeting getMeetingById(String meetingId) {
        try {
            // uniqueOrThrow throws when no row matches. The catch turns that, like any other query
            // error, into null, so callers cannot tell a missing row from a failed query.
            return getApplication().DBSession().getMeetingDao().queryBuilder().where(MeetingDao.Properties.Id.eq(meetingId)).limit(1).uniqueOrThrow();
        } catch (Exception e) {
            return null;
        }
    }

    public Notication getNoticationByUUid(String noticationId, String userId) {
        try {
            // Notifications are keyed by the notification id followed directly by the user id. For
            // example, id "n1" for user "u7" is looked up as "n1u7".
            return getApplication().DBSession().getNoticationDao().queryBuilder().where(NoticationDao.Properties.Uuid.eq(noticationId + userId)).limit(1).uniqueOrThrow();
        } catch (Exception e) {
            return null;
        }
    }

    public Notication getNoticationByLinkto(String linkTo) {
        try {
            return getApplication().DBSession().getNoticationDao().queryBuilder().where(NoticationDao.Properties.LinkTo.eq(linkTo)).limit(1).uniqueOrThrow();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each call opens a new session on the shared DaoMaster rather than reusing one.
     */
    public DaoSession DBSession() {
        return getDaoMaster().newSession();
    }

    public static Context getContext() {
        return mApp;
    }

    public static OldIxroDex getApplication() {
        return mApp;
    }

    public static void openBrowser(Context context, String openUrl) {
        {
            // A null context returns without opening anything; the four-argument overload has no
            // such check.
            if (context == null) {
                return;
            }
            openBrowser(context, appName, openUrl, null);
        }
    }

    public static void openBrowser(Context context, String title, String url, String id) {
        // Opens the in-app BrowserActivity with url and title. The id argument is not passed on.
        BrowserActivity.Companion.start(context, url, title, true, true,
                false);
    }

    public static void openPdf(final BaseActivity mainActivity, final String pdf) {

        // Write permission is checked because the PDF is saved to the public Download folder
        // before it is shown.
        int permissionCheck = ContextCompat.checkSelfPermission(mainActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            boolean show = ActivityCompat.shouldShowRequestPermissionRationale(mainActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // In both branches below, the PDF is not opened in this call. Only an already granted
            // permission reaches startOpenPdf.
            if (show) {

                DialogUtil.showOKDialog(mainActivity, "warning", "Please give app permission to " +
                        "read sdcard", null);
            } else {

                // Request code 123 identifies this request in the activity's permission result.
                ActivityCompat.requestPermissions(mainActivity, new String[]{android.Manifest
                        .permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        } else {
            startOpenPdf(mainActivity, pdf);
        }
    }


    private static void startOpenPdf(final BaseActivity mainActivity, String pdf) {

        mainActivity.showLoading(true);
        // The loading indicator shown here is closed in runInUi. The download runs in runInThread,
        // which receives pdf as its object.
        UiThread.init(mainActivity).setObject(pdf).showDialog("loading..", true).start(

                new UiThread.UIThreadEvent() {

                    // Downloads the PDF into the public Download folder, reusing an existing copy
                    @Override
                    public Object runInThread(String flag, Object obj, UiThread.Publisher publisher) {
                        final String pdf = obj.toString();
                        String pdfName = "";
                        int lastSlash = pdf.lastIndexOf('/');
                        if (lastSlash > 0)
                            pdfName = pdf.substring(lastSlash + 1, pdf.length());
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";
                        // Creates the Download folder if it is absent, so the existence check and
                        // the download target have a parent directory.
                        new File(path).mkdirs();
                        File f1 = new File(path, pdfName);
                        // An existing file with the same name is reused without downloading, even
                        // if the remote file has changed since.
                        if (f1.exists()) {
                            String p = path + "/" + pdfName;
                            return p;


                        } else {
                            if (NetUtil.downLoad(pdf, new File(path, pdfName))) {
                                String p = path + "/" + pdfName;
                                return p;
                            } else {
                                {
                                    try {

                                        // Removes any partial file left by a failed download, so a
                                        // later call does not take it for a finished copy at the
                                        // existence check above.
                                        f1.delete();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    return null;

                                }
                            }
                        }


                    }

                    @Override
                    public void runInUi(String threadName, Object obj, boolean isPublish,
                                        float percent) {
                        mainActivity.closeLoading();

                        // A null result means runInThread could not download the file.
                        if (obj == null) {

                            DialogUtil.showOKDialog(mainActivity, "Warning", "file download " +
                                    "fail", null);

                        } else {

                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);

                                File input = new File(obj.toString());
                                // The file is passed as a content Uri from AppUtil and typed as
                                // application/pdf, so another app shows it. If no app can,
                                // startActivity throws and the catch shows a warning.
                                intent.setDataAndType(AppUtil.getImageContentUri(getContext(),
                                        input), "application/pdf");
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mainActivity.startActivity(intent);
                            } catch (Exception e) {
                                DialogUtil.showOKDialog(mainActivity, "Warning", "your do not " +
                                        "have application to  open pdf", null);
                                e.printStackTrace();
                            }


                        }

                    }
                });

    }

    public static boolean isNetworkAvailable(Activity context) {
        // The check uses the application context. The toast is posted with runOnUiThread, so
        // callers on a background thread can use this too.
        boolean isAvailable = InterNetUtils.isNetworkAvailable(OldIxroDex.getApplication());
        if (!isAvailable)
            context.runOnUiThread(() -> Toast.makeText(context, "No network connection", Toast.LENGTH_LONG).show());
        return isAvailable;
    }

    public static void openExternalUrl(Activity context, String url) {
        // Both overloads hand the URL unchanged to ContextKt.openBrowser, unlike openBrowser
        // above, which uses the in-app BrowserActivity.
        ContextKt.openBrowser(context, url);
    }

    public static void openExternalUrl(Context context, String url) {
        ContextKt.openBrowser(context, url);
    }

    @Override
    public void onBeaconServiceConnect() {
        // Runs once the bind in onCreate has connected. It passes the shared BeaconManager to
        // CxBeacon to start range notifications.
        CxBeacon.CB().startRangeNotifier(beaconManager);
    }
}

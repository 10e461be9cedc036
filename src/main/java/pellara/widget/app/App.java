/*
 * On creation, stores itself in a static field, sets up the logger and records the screen size,
 * then serves these through static helpers for unit conversion, context access and network checks.
 * The static getters return null or 0 until onCreate has run.
 */
package pellara.widget.app;

import android.content.Context;
import android.view.WindowManager;

import pellara.widget.net.InterNetUtils;

import com.ixrodex.basic.BusinessApp;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

public class App extends BusinessApp {
    private static App mApplication;
    private static int screenWidth;
    private static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static helpers work for code that runs afterwards.
        mApplication = (App)getApplicationContext();

        initLibrary();

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Read once here, so later display changes are not reflected.
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * 关闭程序
     */
    public static void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public static int dpToPx(float dp) {
        // Multiplies by density and truncates: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (int) (dp * mApplication.getResources().getDisplayMetrics().density);
    }
    public static int pxToDp(int px)
    {
        // Divides by xdpi/160 and rounds: with xdpi 320, 45 px gives 22.5, rounded to 23.
        return Math.round(px / (getContext().getResources().getDisplayMetrics().xdpi / 160.0f));
    }

    private void initLibrary(){
        Logger.init("CX app")
                .methodCount(10)
                .logLevel(LogLevel.FULL)
                .methodOffset(10);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }
    public static Context getContext() {
        return mApplication;
    }

    public static App getApp() {
        return mApplication;
    }
    public static boolean isNetworkAvailable() {
        return InterNetUtils.isNetworkAvailable(getApp());
    }
}

package com.ixrodex.map

import android.graphics.PointF
import android.os.Looper
import com.arubanetworks.meridian.editor.EditorKey
import com.arubanetworks.meridian.location.LocationRequest
import com.arubanetworks.meridian.location.MeridianLocation
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppDriver
import com.ixrodex.R
import com.ixrodex.map.map.MRMapFragment
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A signed-in user on the Paris campus, the backend stand-in, and the live map page. */
@RunWith(RobolectricTestRunner::class)
abstract class LiveMapTest {
  val driver = AppDriver()
  val backend = driver.backend
  lateinit var fragment: MRMapFragment

  @Before
  fun runRxInPlace() {
    // Trampoline runs IO and main-thread Rx work on the calling thread, so map data arrives before
    // the next assertion.
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
  }

  @After
  fun stop() {
    backend.stop()
    // The position is static, so it is cleared to keep one test's user location from reaching the
    // next.
    LocationRequest.position = null
  }

  /** From the start: sign in, choose the Paris campus, open the live map from home. */
  fun openMap(): MRMapFragment {
    driver.launch().signIn("bob@ixrodex.example", "bob123").tap("Paris Campus").tap("Live map")
    fragment = (driver.activity as MRMapActivity).supportFragmentManager.fragments.first { it is MRMapFragment } as MRMapFragment
    return fragment
  }

  /** The user stands at (x, y) on the first floor. */
  fun LocationRequest_at(fragment: MRMapFragment, x: Float, y: Float) {
    // The floor key reuses the map view's app key with floor id f1, and the fix is stamped with
    // the current time.
    LocationRequest.position = MeridianLocation(EditorKey.forMap("f1", fragment.mapView.appKey), PointF(x, y), System.currentTimeMillis())
  }

  fun idle(ms: Long = 400) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  fun <T : View> v(id: Int): T = fragment.mapView.findViewById(id)

  fun click(id: Int) = v<View>(id).performClick().also { idle() }

  fun type(input: EditText, text: String) {
    input.requestFocus()
    input.setText(text)
    idle()
  }

  fun RecyclerView.layoutNow() = apply {
    // Width is exactly 1080 and height at most 1920; after layout at the measured height the
    // adapter's rows exist as children to read.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
  }
}

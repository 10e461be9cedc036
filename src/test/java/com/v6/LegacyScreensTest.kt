/*
 * Exercises older screens one at a time with Robolectric.buildActivity instead of driving the
 * whole app, against a backend started per test instance and stopped afterwards. Before each test,
 * GlobalHelper.meeting is set to Paris Campus, id c1, and that id reaches both the kiosk URL and
 * the sent notification. Besides what each screen shows, tests read rows the backend stored,
 * including metrics events picked by type through events. waitFor is given blocks that yield null
 * until the row or state they wait for is there.
 */
package com.v6

import com.ixrodex.startBackend
import com.ixrodex.signIn
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyrozo.ixrodex.R
import com.cyrozo.ixrodex.ui.main.MainActivity
import com.cyrozo.ixrodex.waitFor
import com.google.gson.Gson
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.user.source.entities.UserEntity
import com.ixrodex.utils.GlobalHelper
import com.v6.data.response.NewsItem
import com.v6.data.response.PreferRes
import com.v6.ui.notification.admin.AdminOptionsActivity
import com.v6.ui.notification.admin.SendNotificationActivity
import com.v6.ui.profile.PreferAdapter
import com.v6.ui.profile.PreferBindings
import com.v6.ui.profile.RegionAdapter
import com.v6.ui.profile.widget.IndicatorViewPager
import com.v6.widget.select.MultiSelectActivity
import com.v6.widget.select.PickerEntity
import com.v6.widget.share.ShareWindow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LegacyScreensTest {
    private val backend = startBackend()

    @Before
    fun pointAppAtBackend() {
        // Screens read the current meeting from this global, so each test starts from the same
        // one.
        GlobalHelper.meeting = Gson().fromJson("""{"id":"c1","name":"Paris Campus"}""", Meeting::class.java)
    }

    @After
    fun stop() = backend.stop()

    /**
     * Returns the metrics rows of one type, such as view, click or firebase.
     */
    private fun events(type: String) = backend.store.rows("metrics").filter { it.get("type").asString == type }

    @Test
    fun adminOpensTheKioskPageAndSendsANotification() {
        signIn("alice@ixrodex.example", "alice123")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles the main looper so the home screen finishes its posted work and the Admin Options
        // entry exists before it is searched for.
        shadowOf(Looper.getMainLooper()).idle()
        ArrayList<View>().also { home.window.decorView.findViewsWithText(it, "Admin Options", View.FIND_VIEWS_WITH_TEXT) }[0].performClick()
        // Each next screen is built from the intent the previous one started, so its extras carry
        // over as they would in the app.
        val admin = Robolectric.buildActivity(AdminOptionsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The signed-in user passes this screen's check, so it stays open; nonAdminIsSentBack
        // shows it finishing for an empty user.
        assertFalse(admin.isFinishing)
        admin.findViewById<View>(R.id.to_add_attendee).performClick()
        shadowOf(admin).nextStartedActivity.run {
            assertEquals(BrowserActivity::class.java.name, component?.className)
            assertEquals("https://kiosk.example/kiosk#/login-email?meetingId=c1", getStringExtra("url"))
        }
        admin.findViewById<View>(R.id.to_send_notification).performClick()
        val send = Robolectric.buildActivity(SendNotificationActivity::class.java, shadowOf(admin).nextStartedActivity).setup().get()
        send.findViewById<EditText>(R.id.notification_message).setText("Fire drill at 3 pm")
        send.findViewById<View>(R.id.submit).performClick()
        val sent = waitFor { backend.store.rows("notifications").firstOrNull() }
        assertEquals("c1", sent.get("meetingId").asString)
        assertEquals("Fire drill at 3 pm", sent.get("message").asString)
        // takeIf turns false into null, so waitFor keeps waiting until the screen finishes after
        // sending.
        assertTrue(waitFor { send.isFinishing.takeIf { it } })
        // Both the page view and the admin menu click must be logged as metrics.
        assertEquals("p_admin", waitFor { events("view").firstOrNull() }.get("page").asString)
        assertEquals("m_community_menu_admin", waitFor { events("click").firstOrNull() }.get("action").asString)
    }

    @Test
    fun nonAdminIsSentBack() {
        // With an empty user set globally, the screen must finish during setup.
        GlobalHelper.user = UserEntity()
        assertTrue(Robolectric.buildActivity(AdminOptionsActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun multiSelectReturnsTheChosenEntitiesOrClosesWithoutData() {
        val caller = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val data = arrayListOf(PickerEntity("1", "Paris"), PickerEntity("2", "Tokyo"), PickerEntity("3", "Austin"))
        // Paris is passed as already chosen, along with the full list of three.
        MultiSelectActivity.toMultiSelectActivity(caller, 7, -1, data, arrayListOf(PickerEntity("1", "Paris")), "Done")
        val picker = Robolectric.buildActivity(MultiSelectActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Measuring and laying out by hand gives the list a size so it binds its view holders;
        // without this the position lookup returns null.
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        picker.findViewById<View>(R.id.submit).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val chosen = shadowOf(picker).resultIntent.getParcelableArrayListExtra<PickerEntity>(MultiSelectActivity.MULTI_SELECT_ACTIVITY_DATA)!!
        // Clicking position 2 adds Austin, id 3, to the preselected Paris, so the result holds ids
        // 1 and 3.
        assertEquals(listOf("1", "3"), chosen.map { it.id })

        // Started with no intent extras, the picker has no data to show, so it shows a toast and
        // finishes.
        val empty = Robolectric.buildActivity(MultiSelectActivity::class.java).setup().get()
        assertEquals("Data was empty!", ShadowToast.getTextOfLatestToast())
        assertTrue(empty.isFinishing)
    }

    @Test
    fun shareSheetSendsByMailAndOpensTheEditorForLinkedIn() {
        signIn("bob@ixrodex.example", "bob123")
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val item = NewsItem().apply { title = "Campus news"; canonicalUrl = "https://news.example/1"; contentTypeName = "Article" }
        val sheet = ShareWindow(activity).apply { setData(item); show() }
        // Mail sharing opens a mailto: intent that carries the article URL as its text.
        sheet.contentView.findViewById<View>(R.id.share_mail).performClick()
        shadowOf(activity).nextStartedActivity.run {
            assertEquals("mailto:", dataString)
            assertEquals("https://news.example/1", getStringExtra(android.content.Intent.EXTRA_TEXT))
        }
        // LinkedIn closes the sheet and opens an editor instead, prefilled with a blank line and
        // the title, with LinkedIn marked as the target.
        sheet.contentView.findViewById<View>(R.id.share_linked_in).performClick()
        assertFalse(sheet.isShowing)
        val editor = sheet.editor.contentView
        assertEquals("\nCampus news", editor.findViewById<EditText>(R.id.share_content).text.toString())
        assertTrue(editor.findViewById<View>(R.id.share_linked_in).isActivated)
        // There is one firebase event per channel, told apart by addition1, and the click event
        // carries the signed-in user's id, u2.
        assertEquals(setOf("email", "linkedin"), waitFor { events("firebase").takeIf { it.size == 2 } }.map { it.get("addition1").asString }.toSet())
        assertEquals("u2", events("click").first().get("userId").asString)
    }

    @Test
    fun preferencePagersPutAllFirstAndSelectEveryEntryThroughIt() {
        val context = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        fun entry(id: String, selected: Boolean) = PreferRes.Data.Regions().apply { this.id = id; name = "R$id"; isSelected = selected }
        // Sets up regions 1 (chosen) and 2 (not chosen) and one filter, Topics, whose two entries
        // are both chosen.
        val data = PreferRes(PreferRes.Data(listOf(entry("1", true), entry("2", false)), listOf(),
            listOf(PreferRes.Data.Filters("Topics", listOf(entry("t1", true), entry("t2", true))))))
        val regions = IndicatorViewPager(context).apply { setAdapter(RegionAdapter(context)) }
        PreferBindings.profileRegionViewPager(regions, data)
        val regionList = (regions.getAdapter() as RegionAdapter).list
        // An All entry with id -1 is put first; it starts unselected because region 2 is not
        // chosen.
        assertEquals(listOf("-1", "1", "2"), regionList.map { it.id })
        assertFalse(regionList[0].isSelected)
        context.setContentView(regions)
        // Idles so the pager gets laid out; the first page of its inner ViewPager is the All
        // entry, and clicking it must select every region.
        shadowOf(Looper.getMainLooper()).idle()
        (regions.getChildAt(0) as ViewPager).getChildAt(0).performClick()
        assertTrue(regionList.all { it.isSelected })

        val sections = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        PreferBindings.profilePreferViewPager(sections, data, context.supportFragmentManager)
        // One filter section gives two children, and the second one is its pager.
        assertEquals(2, sections.childCount)
        sections.measure(View.MeasureSpec.makeMeasureSpec(1050, View.MeasureSpec.EXACTLY), 0)
        // Measured at an exact width of 1050, the pager must take the full width.
        assertEquals(1050, sections.getChildAt(1).measuredWidth)
        val topics = ((sections.getChildAt(1) as IndicatorViewPager).getAdapter() as PreferAdapter).list
        assertEquals("All Topics", topics[0].name)
        // All Topics starts selected because every topic under it already is.
        assertTrue(topics[0].isSelected)
    }
}

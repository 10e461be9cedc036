/*
 * Checks the generated binding for an attendee row. Binding an entity and a selection flag fills
 * the name, title and company texts, the match percentage and its sentence, the link icon and the
 * checkbox. Clearing them unchecks the box and hides the empty title and the icon.
 */
package com.ixrodex.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.BR
import com.ixrodex.R
import com.ixrodex.attendees.source.entities.AttendeeEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttendeesItemBindingTest {

    /**
     * Inflated detached from any parent with the app theme, so no activity is needed.
     */
    private val binding = AttendeesItemBinding.inflate(
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), null, false)

    private fun texts(): List<TextView> {
        // The row's second child is the text column; its first three children are read in order as
        // name, title and company.
        val column = (binding.root as ViewGroup).getChildAt(1) as ViewGroup
        return (0..2).map { column.getChildAt(it) as TextView }
    }

    private fun linkedIn() = (binding.attendeeItemSelectorAvatar.getChildAt(1) as ImageView)

    @Test
    fun showsAttendeeAndSelection() {
        binding.setEntity(AttendeeEntity("Ann Lee", "Engineer", "Acme", "87", "https://in.example/ann", true))
        assertTrue(binding.setVariable(BR.isSelected, true))
        // Binding updates are posted, so the looper is run before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Ann Lee", "Engineer", "Acme"), texts().map { it.text.toString() })
        assertEquals("87%", binding.attendeesItemSmPercent.text.toString())
        assertEquals("Your profile match is 87%", binding.attendeesItemSmLabel2.text.toString())
        assertEquals(View.VISIBLE, linkedIn().visibility)
        assertTrue(binding.attendeeItemSelectorBox.isChecked)

        binding.setIsSelected(null)
        binding.setEntity(AttendeeEntity("Bo", title = "", linkedInURL = "https://in.example/bo", isLinkedInShown = false))
        binding.executePendingBindings()
        assertFalse(binding.attendeeItemSelectorBox.isChecked)
        assertEquals(View.GONE, texts()[1].visibility)
        assertEquals(View.GONE, linkedIn().visibility)
        // Variable id 0 is not one this binding takes, so setVariable returns false.
        assertFalse(binding.setVariable(0, null))
    }
}

/*
 * Inflates every listed view binding class through its static inflate(LayoutInflater) method and
 * fails if the root or any field the binding holds comes back null. The classes are grouped into
 * four tests by screen area: start and profile, map, spaces, and ticket and search. Each group
 * stops at its first failing class.
 */
package com.ixrodex.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.ixrodex.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewBindingsInflateTest {

    /**
     * The bare Application is wrapped in the app theme so the layouts inflate under it.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    private fun inflateAll(vararg bindings: Class<out ViewBinding>) = bindings.forEach { type ->
        val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
        // The class name is the failure message for a null root.
        assertNotNull(type.simpleName, binding.root)
        // Only public instance fields are checked, which on generated bindings are the views kept
        // by id; each failure message names Type.field.
        type.fields.filter { !Modifier.isStatic(it.modifiers) }.forEach { assertNotNull("${type.simpleName}.${it.name}", it.get(binding)) }
    }

    @Test
    fun startAndProfileLayouts() = inflateAll(
        LaunchSplashBinding::class.java, LoginStartFragmentBinding::class.java, LoginStep1CheckEmailBinding::class.java,
        LoginStep2CheckPasswordBinding::class.java, MediaPodcastViewBinding::class.java, UserProfileFragmentBinding::class.java,
    )

    @Test
    fun mapLayouts() = inflateAll(
        MrContainerFragmentBinding::class.java, MrDirectionsLabelContainerHookBinding::class.java,
        MrGoogleMapSearchActivityBinding::class.java, MrGoogleMapSearchFragmentBinding::class.java, MrMapActivityBinding::class.java,
        MrMapControlsBinding::class.java, MrMapCxControlsSearchBinding::class.java, MrMapDropdownPopupBinding::class.java,
        MrMapFloorsDialogBinding::class.java, MrMapFloorsHeaderBinding::class.java, MrMapFloorsItemsBinding::class.java,
        MrMapFriendsFragmentBinding::class.java, MrMapFriendsItemBinding::class.java, MrMapPlacemarkDialogBinding::class.java,
        MrMapPlacemarkDialogItemBinding::class.java, MrMapSearchFragmentBinding::class.java, MrMapSearchItemBinding::class.java,
    )

    @Test
    fun spacesLayouts() = inflateAll(
        Spaces2BookFragmentBinding::class.java, Spaces2DatetimerPickerBinding::class.java, Spaces2DelegateFragmentBinding::class.java,
        Spaces2MapFragmentBinding::class.java, Spaces2ReservationEditFragmentBinding::class.java, SpacesCheckinDialogBinding::class.java,
    )

    @Test
    fun ticketAndSearchLayouts() = inflateAll(
        StPickDialogBinding::class.java, StSubListLabelItemBinding::class.java, SubmitTicketMainLayoutBinding::class.java,
        UniversalSearchFragmentBinding::class.java, UniversalSearchNewsItemBinding::class.java,
        UniversalSearchPeopleItemBinding::class.java, UniversalSearchSpaces2ItemBinding::class.java,
    )
}

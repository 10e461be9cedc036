/*
 * onCreateView fills the screen from the user held in GlobalHelper and returns the bare layout
 * when nobody is signed in. onViewCreated then sets up the debug actions and hides the host's
 * title bar. The edit-profile, edit-preference and LinkedIn buttons are hidden, and a single
 * CButton is added for the onsite popup.
 */
package com.ixrodex.user.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrodex.R
import com.ixrodex.basic.fullname
import com.ixrodex.databinding.UserProfileFragmentBinding
import com.ixrodex.onsite.CxOnsitePopup
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.CButton
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicFragment

/** The signed-in user's profile: avatar, name, title, company, and the way to the onsite schedule. */
class ProfileFragment : BasicFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = UserProfileFragmentBinding.inflate(inflater, container, false)
        // Without a user, the title, texts and onsite button are never set up, but onViewCreated
        // still runs.
        val user = GlobalHelper.getUser() ?: return binding.root
        binding.titleBar.setMainTitle(R.string.profile_title)
        binding.userAvatar.bindAvatar(user.firstName, user.lastName, user.image)
        binding.username.text = user.fullname()
        binding.userTitle.text = user.title
        binding.userCompany.text = user.company
        // These buttons are always hidden here, whatever the layout's own visibility says.
        listOf(binding.btnEditPreference1, binding.btnEditPreference2, binding.btnEditProfile1, binding.btnEditProfile2, binding.btnLinkedin)
            .forEach { it.visibility = View.GONE }
        binding.edtOneBtnStyle.addView(CButton(inflater.context, null).apply {
            setText(R.string.profile_onsite_schedule)
            // The popup receives the user captured when the view was created, so a later
            // replacement of GlobalHelper's user does not reach it.
            setOnClickListener { CxOnsitePopup(requireActivity(), user).showPopup() }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDebugActions(view)
        hideHostTitleBar()
    }
}

// Stands in for the Kotlin Android Extensions view properties of layout spaces2_book_fragment_online_meeting (the plugin no longer exists).
package kotlinx.android.synthetic.main.spaces2_book_fragment_online_meeting.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.ixrodex.R

val View.spaces2_book_online_meeting_label: TextView get() = findViewById(R.id.spaces2_book_online_meeting_label)
val View.spaces2_book_team_icon: ImageView get() = findViewById(R.id.spaces2_book_team_icon)
val View.spaces2_book_teams: SwitchButton get() = findViewById(R.id.spaces2_book_teams)

// Stands in for the Kotlin Android Extensions view properties of layout spaces2_book_fragment (the plugin no longer exists).
package kotlinx.android.synthetic.main.spaces2_book_fragment.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melvetix.widget.SVGImageColorView
import com.ixrodex.R

/**
 * Each property runs findViewById on every read, searching this view and its descendants. Nothing
 * is cached, so store the result when it is used repeatedly.
 */
val View.spaces2_book_teams_layout: LinearLayout get() = findViewById(R.id.spaces2_book_teams_layout)
val View.spaces2_book_title_layout: LinearLayout get() = findViewById(R.id.spaces2_book_title_layout)
val View.spaces2_book_desc_layout: LinearLayout get() = findViewById(R.id.spaces2_book_desc_layout)
val View.spaces2_book_book_for: LinearLayout get() = findViewById(R.id.spaces2_book_book_for)
val View.spaces2_book_tips: LinearLayout get() = findViewById(R.id.spaces2_book_tips)
/**
 * These separators are typed as plain View, so any widget with the id fits.
 */
val View.spaces2_book_title_line: View get() = findViewById(R.id.spaces2_book_title_line)
val View.spaces2_book_desc_line: View get() = findViewById(R.id.spaces2_book_desc_line)
val View.spaces2_book_teams_line: View get() = findViewById(R.id.spaces2_book_teams_line)
/**
 * The declared type must match the widget in the layout, or the read fails with a
 * ClassCastException.
 */
val View.spaces2_book_meeting_title: EditText get() = findViewById(R.id.spaces2_book_meeting_title)
val View.spaces2_book_meeting_desc: EditText get() = findViewById(R.id.spaces2_book_meeting_desc)
val View.spaces2_book_meeting_title_required: TextView get() = findViewById(R.id.spaces2_book_meeting_title_required)
val View.spaces2_book_book_for_label: TextView get() = findViewById(R.id.spaces2_book_book_for_label)
val View.spaces2_book_book_for_value: TextView get() = findViewById(R.id.spaces2_book_book_for_value)
val View.spaces2_book_tips_label: TextView get() = findViewById(R.id.spaces2_book_tips_label)
val View.spaces2_book_meeting_title_icon: ImageView get() = findViewById(R.id.spaces2_book_meeting_title_icon)
/**
 * The layout's widget must be a SVGImageColorView, or a subclass of it, for these reads to work.
 */
val View.spaces2_book_desc_icon: SVGImageColorView get() = findViewById(R.id.spaces2_book_desc_icon)
val View.spaces2_book_book_for_icon: SVGImageColorView get() = findViewById(R.id.spaces2_book_book_for_icon)

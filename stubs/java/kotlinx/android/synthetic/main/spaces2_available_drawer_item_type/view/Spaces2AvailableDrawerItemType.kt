// Stands in for the Kotlin Android Extensions view properties of layout spaces2_available_drawer_item_type.
package kotlinx.android.synthetic.main.spaces2_available_drawer_item_type.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrodex.R

val View.spaces2_available_drawer_type_icon: ImageView get() = findViewById(R.id.spaces2_available_drawer_type_icon)
val View.spaces2_available_drawer_type_name: TextView get() = findViewById(R.id.spaces2_available_drawer_type_name)
val View.spaces2_available_drawer_info_icon: View get() = findViewById(R.id.spaces2_available_drawer_info_icon)

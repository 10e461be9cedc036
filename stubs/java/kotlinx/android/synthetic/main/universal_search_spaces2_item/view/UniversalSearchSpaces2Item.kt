// Stands in for the Kotlin Android Extensions view properties of layout universal_search_spaces2_item.
package kotlinx.android.synthetic.main.universal_search_spaces2_item.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrodex.R
import com.melvetix.widget.SVGImageColorView

val View.universal_search_spaces2_image_remote: SVGImageColorView get() = findViewById(R.id.universal_search_spaces2_image_remote)
val View.universal_search_spaces2_image: ImageView get() = findViewById(R.id.universal_search_spaces2_image)
val View.universal_search_spaces2_title: TextView get() = findViewById(R.id.universal_search_spaces2_title)
val View.universal_search_spaces2_find: LinearLayout get() = findViewById(R.id.universal_search_spaces2_find)
val View.universal_search_spaces2_schedule: LinearLayout get() = findViewById(R.id.universal_search_spaces2_schedule)

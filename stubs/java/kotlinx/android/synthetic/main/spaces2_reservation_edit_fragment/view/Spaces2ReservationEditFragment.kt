// Stands in for the Kotlin Android Extensions view properties of layout spaces2_reservation_edit_fragment.
package kotlinx.android.synthetic.main.spaces2_reservation_edit_fragment.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.melvetix.widget.SVGImageColorView

val View.spaces2_reservation_edit_date: TextView get() = findViewById(R.id.spaces2_reservation_edit_date)
val View.spaces2_reservation_edit_time_start: TextView get() = findViewById(R.id.spaces2_reservation_edit_time_start)
val View.spaces2_reservation_edit_time_end: TextView get() = findViewById(R.id.spaces2_reservation_edit_time_end)
val View.spaces2_reservation_edit_features_container: RecyclerView get() = findViewById(R.id.spaces2_reservation_edit_features_container)
val View.spaces2_reservation_edit_features_arrow: SVGImageColorView get() = findViewById(R.id.spaces2_reservation_edit_features_arrow)

// Stands in for the view properties that Kotlin Android Extensions (kotlinx.android.synthetic, gone from Kotlin)
// generated for layout mr_map_cx_controls and the layouts it includes.
package kotlinx.android.synthetic.main.mr_map_cx_controls.view

import android.view.View
import com.ixrodex.R

val View.mr_map_cx_controls_slide_layout: com.melvetix.widget.layout.SlideLayout get() = findViewById<com.melvetix.widget.layout.SlideLayout>(R.id.mr_map_cx_controls_slide_layout)
val View.mr_map_cx_controls_location_layout: androidx.cardview.widget.CardView get() = findViewById<androidx.cardview.widget.CardView>(R.id.mr_map_cx_controls_location_layout)
val View.mr_map_cx_controls_location_ic: com.melvetix.widget.SVGImageColorView get() = findViewById<com.melvetix.widget.SVGImageColorView>(R.id.mr_map_cx_controls_location_ic)
val View.mr_map_cx_controls_legends: androidx.cardview.widget.CardView get() = findViewById<androidx.cardview.widget.CardView>(R.id.mr_map_cx_controls_legends)
val View.mr_map_cx_controls_floor_layout: androidx.cardview.widget.CardView get() = findViewById<androidx.cardview.widget.CardView>(R.id.mr_map_cx_controls_floor_layout)
val View.mr_map_cx_controls_floor: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mr_map_cx_controls_floor)
val View.mr_map_cx_controls_sticker_up_container: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.mr_map_cx_controls_sticker_up_container)
val View.mr_map_cx_controls_sticker_down_container: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.mr_map_cx_controls_sticker_down_container)
val View.mr_map_cx_controls_container_indicator: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.mr_map_cx_controls_container_indicator)
val View.mr_map_cx_controls_route_steps_banner: androidx.cardview.widget.CardView get() = findViewById<androidx.cardview.widget.CardView>(R.id.mr_map_cx_controls_route_steps_banner)
val View.mr_map_cx_controls_route_steps_bg: androidx.cardview.widget.CardView get() = findViewById<androidx.cardview.widget.CardView>(R.id.mr_map_cx_controls_route_steps_bg)
val View.mr_map_cx_controls_route_steps: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mr_map_cx_controls_route_steps)
val View.mr_map_cx_controls_route_previous: com.melvetix.widget.SVGImageColorView get() = findViewById<com.melvetix.widget.SVGImageColorView>(R.id.mr_map_cx_controls_route_previous)
val View.mr_map_cx_controls_route_forward: com.melvetix.widget.SVGImageColorView get() = findViewById<com.melvetix.widget.SVGImageColorView>(R.id.mr_map_cx_controls_route_forward)
val View.mr_map_cx_controls_route_down: com.melvetix.widget.SVGImageColorView get() = findViewById<com.melvetix.widget.SVGImageColorView>(R.id.mr_map_cx_controls_route_down)

package com.ixrodex.map

import android.os.Bundle
import androidx.fragment.app.FragmentPagerAdapter
import com.ixrodex.R
import com.ixrodex.map.map.MRMapFragment
import com.ixrodex.widget.NoScrollViewPager
import com.melvetix.common.base.BasicActivity

/** Hosts the live map page; its extras (METHOD with MAP_ID or PLACEMARK_ID) say what the map opens on. */
class MRMapActivity : BasicActivity() {
  enum class Method { Map, Room }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.mr_map_activity)
    findViewById<NoScrollViewPager>(R.id.container).adapter =
      object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = 1
        override fun getItem(position: Int) = MRMapFragment().apply { arguments = intent.extras }
      }
  }
}

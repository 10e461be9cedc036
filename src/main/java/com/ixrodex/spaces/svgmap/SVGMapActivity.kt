/*
 * Shows a resource's place as plain text. start packs the name, floor and building into the
 * "place" extra, and onCreate makes that extra the whole content view.
 */
package com.ixrodex.spaces.svgmap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.ixrodex.spaces.entities.ResourceEntity
import com.melvetix.common.base.BasicActivity

/** Spaces v1 floor map of one resource (unused while AppConfig.isReplaceSpaces1toSpaces2): its name and place. */
class SVGMapActivity : BasicActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("place") })
    }

    companion object {
        /**
         * The place has two lines, the name and then "floor / building"; a null field is written
         * into the template as the text null.
         */
        fun start(ctx: Context, res: ResourceEntity) = ctx.startActivity(
            Intent(ctx, SVGMapActivity::class.java).putExtra("place", "${res.name}\n${res.floorName} / ${res.buildingName}")
        )
    }
}

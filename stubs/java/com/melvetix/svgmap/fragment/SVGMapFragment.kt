// Stands in for the in-house SVG map library com.melvetix.svgmap (not available): a plain renderer. It draws the
// floor SVG's rect/polygon shapes in their fill colours, scaled to the view's width, and lays shapes over them
// (the bounds of [x, y] points in the SVG's units) as labelled views the caller colours and taps.
package com.melvetix.svgmap.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.util.Xml
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.melvetix.common.base.BasicFragment
import org.xmlpull.v1.XmlPullParser

open class SVGMapFragment : BasicFragment() {
    private var mapView: MapView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context).also { mapView = it }

    internal fun draw(svg: String) = mapView?.setSvg(svg)

    /** A shape over the plan at the bounds of [points], showing [label]; [onClick] on tap. */
    fun addPolygon(points: List<*>, label: String?, onClick: () -> Unit): TextView = overlay(points, label).apply { setOnClickListener { onClick() } }

    fun addMarker(points: List<*>, label: String?): TextView = overlay(points, label).apply { setBackgroundColor(Color.TRANSPARENT); gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL }

    fun removeOverlay(view: View) = mapView?.removeView(view)

    private fun overlay(points: List<*>, label: String?) = TextView(requireContext()).apply {
        val xy = points.map { p -> (p as List<*>).map { (it as Number).toFloat() } }
        tag = RectF(xy.minOf { it[0] }, xy.minOf { it[1] }, xy.maxOf { it[0] }, xy.maxOf { it[1] })
        text = label
        textSize = 10f
        gravity = Gravity.CENTER
        mapView?.addView(this)
    }

    private class MapView(context: Context) : FrameLayout(context) {
        private val shapes = ArrayList<Pair<Path, Int>>()
        private var box = RectF(0f, 0f, 800f, 400f)
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val scale get() = if (width > 0) width / box.width() else 1f

        init { setWillNotDraw(false) }

        fun setSvg(svg: String) {
            shapes.clear()
            val parser = Xml.newPullParser().apply { setInput(svg.reader()) }
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                fun attr(name: String) = parser.getAttributeValue(null, name)
                fun num(name: String) = attr(name)?.toFloatOrNull() ?: 0f
                val fill = runCatching { Color.parseColor(attr("fill")) }.getOrDefault(Color.LTGRAY)
                when (parser.name) {
                    "svg" -> attr("viewBox")?.split(' ', ',')?.mapNotNull { it.toFloatOrNull() }?.takeIf { it.size == 4 }
                        ?.let { box = RectF(it[0], it[1], it[0] + it[2], it[1] + it[3]) }
                    "rect" -> shapes += Path().apply { addRect(num("x"), num("y"), num("x") + num("width"), num("y") + num("height"), Path.Direction.CW) } to fill
                    "polygon" -> shapes += Path().apply {
                        attr("points").orEmpty().trim().split(Regex("[\\s,]+")).mapNotNull { it.toFloatOrNull() }.chunked(2)
                            .forEachIndexed { i, p -> if (i == 0) moveTo(p[0], p[1]) else lineTo(p[0], p[1]) }
                        close()
                    } to fill
                }
            }
            requestLayout()
            invalidate()
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val w = MeasureSpec.getSize(widthMeasureSpec)
            val h = (box.height() * (if (w > 0) w / box.width() else 1f)).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val r = child.tag as RectF
                val l = ((r.left - box.left) * scale).toInt()
                val t = ((r.top - box.top) * scale).toInt()
                val w = (r.width() * scale).toInt()
                val h = (r.height() * scale).toInt()
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
                child.layout(l, t, l + w, t + h)
            }
        }

        override fun onDraw(canvas: Canvas) {
            canvas.save()
            canvas.scale(scale, scale)
            canvas.translate(-box.left, -box.top)
            shapes.forEach { (path, fill) -> paint.color = fill; canvas.drawPath(path, paint) }
            canvas.restore()
        }
    }
}

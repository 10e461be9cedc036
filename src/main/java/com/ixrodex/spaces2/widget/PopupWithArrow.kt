/*
 * Shows a popup card 85% of the screen wide, with content from a subclass placed in a CardView
 * from a shared layout. popup inflates the shell, asks onCreateView for the content and
 * onViewCreated to wire it, and measures the result. It then either centres the popup on screen
 * or, when hasArrow is set, places it above or below the target and shows the matching arrow. The
 * arrow is lined up with the target's horizontal centre only at the first pre-draw, once its own
 * screen position is known. Each call builds a new PopupWindow.
 */
package com.ixrodex.spaces2.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import com.ixrodex.R
import com.melvetix.common.DeviceUtils
import com.melvetix.common.ext.getLocationOnScreen as locationRect // the SDK jar shows View's hidden getLocationOnScreen(): IntArray
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dimen

/**
 * 带有小箭头显示的popup,需要实现onCreateView和onViewCreated,同时,
 * 展示时依赖[targetView]在屏幕上的位置来决定popup展示在[targetView]的顶部,还是底部
 */
abstract class PopupWithArrow(
        //是否显示箭头,不显示时popup居中展示
        val hasArrow: Boolean = true
) {
    /**
     * A dimension resource id, resolved to pixels on each call; it is the gap added between the
     * arrow and the card.
     */
    private val fixedArrowSpacing = R.dimen.dp_6

    /**
     * targetView must already be laid out, because its measured size and screen position drive
     * every offset below.
     */
    fun popup(context: Context, targetView: View) {
        val view = context.inflate(R.layout.spaces2_colleague_booking_dialog2, null, false)
        val popup = PopupWindow(view)
        popup.contentView
        popup.width = (DeviceUtils.screenWidth * 0.85).toInt()
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isOutsideTouchable = true
        // Focusable plus outside-touchable lets a tap outside close the popup, and the zero-colour
        // drawable leaves only the card visible.
        popup.isFocusable = true
        popup.isTouchable = true
        popup.animationStyle = android.R.style.Animation_Dialog
        popup.setBackgroundDrawable(ColorDrawable(0))
        // The card is passed only as parent; onCreateView must return a view with no parent,
        // because it is added to the card here.
        val content = onCreateView(view.findViewById<CardView>(R.id.spaces2_popup_with_arrow_container))
        view.findViewById<CardView>(R.id.spaces2_popup_with_arrow_container).addView(content)

        // Runs after the content is in the card and before measuring, so whatever it changes
        // counts toward the measured height.
        onViewCreated(content, popup)

        view.findViewById<CardView>(R.id.spaces2_popup_with_arrow_container).useCompatPadding
        //测量popup内容的大小
        view.measure(View.MeasureSpec.makeMeasureSpec(popup.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(popup.height, View.MeasureSpec.AT_MOST))

        //获取当前容器的宽度,可以理解为popup-window的宽度+左右内边距
        val popupWidth = view.measuredWidth
        // Only the height is used, to lift the popup above the target.
        val popupHeight = view.measuredHeight
        //容器与目标view水平居中对齐时需要的offset
        val offsetX = popupWidth / 2 - targetView.measuredWidth / 2
        //获取目标view在屏幕中的位置,可以理解为矩形的左上和右下坐标
        val locationOnScreen = targetView.locationRect()
        // view在y轴上的中心点
        val axisY = (locationOnScreen.bottom - locationOnScreen.top) / 2 + locationOnScreen.top
        //箭头与卡片之间的间距
        val arrowOffset = view.context.dimen(fixedArrowSpacing)
        //决定popupwindow 显示的位置
        //如果目标元素的中心点低于屏幕高度的1/1.8处,那么显示在元素的上方,否则显示在元素的下方
        if (hasArrow) {
            // Example: on a 1800 px high screen the threshold is 1000, so a target centred at y
            // 1200 gets the popup above it, and one centred at 600 gets it below.
            val showAtTop = axisY > DeviceUtils.screenHeight / 1.8
            if (showAtTop) {
                // Example: popupHeight 400, target height 100, dp_14 as 42 px and dp_6 as 18 px
                // give offsetY 542 and a y offset of -542 + 18 = -524, which moves the popup up
                // from the target's bottom edge to above its top.
                val offsetY = popupHeight + targetView.measuredHeight + targetView.context.dimen(R.dimen.dp_14)
                // offsetX is negated to shift the popup left; a 900 px popup over a 200 px target
                // gives offsetX 350.
                popup.showAsDropDown(
                        targetView,
                        offsetX * -1,
                        offsetY * -1 + arrowOffset,
                        Gravity.CENTER
                )
            } else {
                // Below the target the y offset is -(dp_14 + arrowOffset), -60 with the values
                // above, and x gets the same centring shift.
                popup.showAsDropDown(targetView, offsetX * -1, targetView.context.dimen(R.dimen.dp_14) * -1 - arrowOffset, Gravity.CENTER)

            }
            //箭头
            //如果popup显示在目标view的上方,那么箭头显示在卡片的底部,反之显示在顶部
            val arrow = if (showAtTop) {
                // Only the arrow on the side facing the target is made visible.
                view.findViewById<ImageView>(R.id.spaces2_popup_message_arrow_down)
            } else {
                view.findViewById<ImageView>(R.id.spaces2_popup_arrow_up)
            }

            arrow.visible()

            // Runs once, before the first draw after layout, because the arrow's screen position
            // is not known until then.
            view.addOnPreDrawListenerOnce {
                //箭头水平对准目标view的中心点
                val arrowLocation = arrow.locationRect()
                // locationOnScreen was read before showing. A target at left 300 and 200 wide has
                // centre 400, so an arrow centred at 540 gets translationX -140.
                val targetCenterX = locationOnScreen.left + targetView.measuredWidth / 2
                arrow.translationX = (targetCenterX - arrowLocation.centerX()).toFloat()
            }
        } else {
            // Without an arrow the target only supplies the window; the popup is centred on screen
            // with no offset.
            popup.showAtLocation(targetView, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Called after onCreateView, with the content already in the card and the popup not yet shown;
     * the subclass can keep popup and dismiss it from its own clicks.
     */
    abstract fun onViewCreated(view: View, popup: PopupWindow)
    /**
     * Builds the card's content; parent is the CardView and is meant for layout params only.
     */
    abstract fun onCreateView(parent: FrameLayout): View
}

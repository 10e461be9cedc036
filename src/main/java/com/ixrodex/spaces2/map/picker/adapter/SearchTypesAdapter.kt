/*
 * Lists selectable space types in a RecyclerView and tracks one selected type against a chosen
 * date and time window. setTimes stores the window, drops the selection when it no longer passes
 * isEnable, and reports to the DrawerViewModel. setEntities and setSelected look up the selection
 * by its type string among the current entities. A row is dimmed when its type is not enabled for
 * the window or its standard booking duration has passed, and tapping such a row shows a popup
 * that explains why instead of selecting it. Without a DrawerViewModel, setTimes and bind treat
 * both duration flags as false, and setIsResetFilter is not called.
 */
package com.ixrodex.spaces2.map.picker.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.spaces2.map.picker.DrawerViewModel
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.getLimitMessage
import com.ixrodex.spaces2.sources.entities.getViewId
import com.ixrodex.spaces2.sources.entities.isEnable
import com.ixrodex.utils.ext.loadOrGone
import com.ixrodex.utils.ext.updateCase
import com.ixrodex.utils.to12HourFormat
import com.melvetix.common.ext.TextCase
import com.melvetix.common.ext.addOnPreDrawListenerOnce
import com.melvetix.common.ext.fullMilliOfDay
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.min
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dimen
import kotlinx.android.synthetic.main.spaces2_available_drawer_item_type.view.*

import java.time.ZonedDateTime

class SearchTypesAdapter : RecyclerView.Adapter<SearchTypesAdapter.TypeViewHolder>() {

    private val entities = ArrayList<Spaces2TypesEntity>()
    private var drawerViewModel: DrawerViewModel? = null
    /**
     * These day bounds and time bounds make up the window that isEnable checks in setSelected, in
     * bind and on clicks. setTimes sets them together.
     */
    internal var startTime: Long? = null
    internal var endTime: Long? = null

    internal var startDate: ZonedDateTime? = null
    internal var endDate: ZonedDateTime? = null

    /**
     * Every assignment, including null, calls onSelectedListener, even when the same value is
     * assigned again. setSelected avoids this by returning early when the type has not changed.
     */
    var selectedEntity: Spaces2TypesEntity? = null
        internal set(value) {
            field = value

            onSelectedListener(value)
        }

    var onSelectedListener: (Spaces2TypesEntity?) -> Unit = {}

    fun setDrawerViewModel(drawerViewModel: DrawerViewModel) {
        this.drawerViewModel = drawerViewModel
    }

    fun setEntities(entities: List<Spaces2TypesEntity>) {
        this.entities.clear()
        this.entities.addAll(entities)

        // Looks up the current selection again in the new list, so a type that is missing or no
        // longer enabled is cleared.
        setSelected(selectedEntity)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelected(selected: Spaces2TypesEntity?) {
        val type = selected?.type

        // A null or empty type never matches, so such a request clears the selection.
        val find = entities.find { !type.isNullOrEmpty() && it.type == type }

        // selected ends up null when no entity has the type or when isEnable rejects the match.
        val selected = if (find.isEnable(startDate, endDate, startTime, endTime)) {
            find
        } else {
            null
        }

        // The comparison is by type, not by identity. The listener is skipped when the resolved
        // type equals the current one, including when both are null.
        if (selected?.type == selectedEntity?.type) return

        selectedEntity = selected
    }

    @SuppressLint("RestrictedApi", "NotifyDataSetChanged")
    fun setTimes(startDate: ZonedDateTime?, endDate: ZonedDateTime?, startTime: Long?, endTime: Long?) {
        this.startDate = startDate?.min()
        this.startTime = startTime

        this.endDate = endDate?.min()
        this.endTime = endTime

        // An end time of midnight is treated as the end of the previous day
        if (endTime != null) {
            if (endTime == 0L) {
                this.endDate = endDate?.minusDays(1L)
                // For example, an end on the 5th at time 0 is stored as the 4th, and the end time
                // becomes fullMilliOfDay of the endDate argument.
                this.endTime = endDate?.fullMilliOfDay()
            }
        }

        // This check uses the raw arguments, not the fields normalised above.
        if (!selectedEntity.isEnable(startDate, endDate, startTime, endTime)) {
            selectedEntity = null
        }

        val (isDateRangePicked, isAllDayEvent) = drawerViewModel?.getIsStandardBookingDurationPassed(
            startDate,
            endDate,
            selectedEntity
        ) ?: Pair(false, false)
        // The all-day case is reported only when the view model says a date range is picked and an
        // all-day event applies. For example, (true, false) gives false.
        val isAllDayEventPassed = isDateRangePicked && isAllDayEvent
        drawerViewModel?.setIsResetFilter(selectedEntity, isAllDayEventPassed)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder =
        TypeViewHolder(parent.inflate(R.layout.spaces2_available_drawer_item_type, false))

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) =
        holder.bind(entities[position], position)

    override fun getItemCount(): Int = entities.size

    inner class TypeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(spacesType: Spaces2TypesEntity, position: Int) {
            if(spacesType.icon != null && spacesType.icon.contains("files/")) {
                view.spaces2_available_drawer_type_icon.loadOrGone(spacesType.icon)
            } else {
                view.spaces2_available_drawer_type_icon.loadOrGone("spaces2_ic_" + spacesType.icon)
            }

            // A non-null id from getViewId replaces the row's id. A null result leaves the id from
            // the inflated layout.
            spacesType.getViewId()?.let { view.id = it }

            view.spaces2_available_drawer_type_name.text = spacesType.name

            // Only the second flag is used for each row. A passed all-day duration disables the
            // row even when isEnable accepts it.
            val (_, isAllDayEventPassed) = drawerViewModel?.getIsStandardBookingDurationPassed(
                startDate,
                endDate,
                spacesType
            ) ?: Pair(false, false)

            // The row is selected when its entity equals the stored selection.
            view.isSelected = selectedEntity == spacesType

            val isEnable = spacesType.isEnable(startDate, endDate, startTime, endTime) && !isAllDayEventPassed
            view.onClick {
                // isEnable is checked again against the window at click time and combined with the
                // value from bind time. The row can be selected only if both say yes.
                if (spacesType.isEnable(startDate, endDate, startTime, endTime) && isEnable) {
                    selectedEntity = spacesType
                    // The whole list is rebound so the previously selected row loses its selected
                    // state.
                    notifyDataSetChanged()
                    return@onClick
                }

                val inflater = LayoutInflater.from(itemView.context)
                val popupView: View = inflater.inflate(R.layout.spaces2_popup_message_arrow, null, false)

                // The all-day message names the type and its standard booking start and end times
                // in 12-hour form. Otherwise the type's limit message is used.
                val message = if (isAllDayEventPassed) {
                    val startTime = spacesType?.standardBookingDuration?.startTime?.to12HourFormat()
                    val endTime = spacesType?.standardBookingDuration?.endTime?.to12HourFormat()
                    val type = spacesType?.type?.updateCase(TextCase.Firstcase)
                    view.context.getString(
                        R.string.spaces2_picker_all_day_booking_passed,
                        type,
                        startTime,
                        endTime
                    )
                } else {
                    spacesType.getLimitMessage(view.context)
                }

                // No popup is shown when there is nothing to explain.
                if (message.isNullOrEmpty()) return@onClick
                popupView.findViewById<TextView>(R.id.spaces2_popup_message).text = message

                val popupWindow = PopupWindow(popupView)
                popupWindow.width = itemView.context.dimen(R.dimen.dp_245)
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Touches outside the popup dismiss it, and the transparent background keeps the
                // window itself invisible around the inflated layout.
                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                popupWindow.isTouchable = true
                popupWindow.animationStyle = android.R.style.Animation_Dialog
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                // The view is measured with its width capped at dp_245 so the real size is known
                // before the popup is shown.
                popupView.measure(
                    View.MeasureSpec.makeMeasureSpec(popupWindow.width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.UNSPECIFIED
                )
                val popupWidth = popupView.measuredWidth
                val popupHeight = popupView.measuredHeight
                // Half the width difference centres the popup over the item. For example, a 245 px
                // popup on a 100 px item gives 122 - 50 = 72, and the popup shifts left by 72.
                val offsetX: Int = popupWidth / 2 - view.measuredWidth / 2
                // Items at position 3 or later get the popup below them with an upward arrow,
                // raised by dp_10 so it overlaps the item. Earlier items get it above.
                if (position >= 3) {
                    popupView.findViewById<ImageView>(R.id.spaces2_popup_message_arrow_up).visible()
                    popupWindow.showAsDropDown(
                        view,
                        offsetX * -1,
                        (view.context.dimen(R.dimen.dp_10)) * -1,
                        Gravity.CENTER
                    )
                } else {
                    popupView.findViewById<ImageView>(R.id.spaces2_popup_message_arrow_down).visible()
                    // showAsDropDown places the popup under the anchor. Raising it by its own
                    // height, plus the item height, plus dp_10, puts it above the item.
                    popupWindow.showAsDropDown(
                        view,
                        offsetX * -1,
                        (popupHeight + view.measuredHeight + view.context.dimen(R.dimen.dp_10)) * -1,
                        Gravity.CENTER
                    )
                }
                // Once the popup is laid out, the arrow mark is measured again and its left edge
                // is set to the item's x. For positions 0, 3, 6 and so on, its right edge is also
                // set so the mark spans the item's width.
                popupView.addOnPreDrawListenerOnce {
                    popupView.findViewById<TextView>(
                        if (position >= 3) {
                            R.id.spaces2_popup_message_arrow_up_mark
                        } else {
                            R.id.spaces2_popup_message_arrow_down_mark
                        }
                    ).apply {
                        this.measure(
                            View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.UNSPECIFIED)
                        )
                        this.left = this@TypeViewHolder.view.x.toInt()
                        if (position % 3 == 0) {
                            this.right = this.left + this@TypeViewHolder.view.measuredWidth
                        }

                        visible()
                    }
                }
            }

            // Disabled rows are dimmed to half opacity but stay clickable, so the popup can still
            // explain why.
            view.alpha = if (isEnable) 1f else 0.5f

            // The info icon's visibility follows the same isEnable value that dims the row.
            view.spaces2_available_drawer_info_icon.gone(isEnable)
        }

    }

}

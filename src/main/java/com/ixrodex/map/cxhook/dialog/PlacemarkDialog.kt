/*
 * Builds a full-width, bottom-anchored, undimmed dialog for one map placemark, with a name, a
 * directions button, and a booking status. `build` inflates the view and wires the slide and close
 * gestures. When the placemark has a parent id, it also loads every map resource through
 * `SpacesBus` and picks the one whose `externalId` equals the placemark key id; that entity fills
 * in the image, features and description, then feeds `checkAvailable`. Each Rx subscription adds a
 * disposer to the shared `onDismissListeners` list, which the dialog runs once and then clears on
 * dismiss or cancel. `checkAvailable` relies on the view and dialog that `build` created, both to
 * switch the status button and to start the booking flow.
 */
package com.ixrodex.map.cxhook.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.arubanetworks.meridian.editor.Placemark
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.api.entity.observeMain
import com.ixrodex.api.entity.subscribeIO
import com.ixrodex.api.entity.toApiEntity
import com.ixrodex.main.source.meetings.entities.getZoneId
import com.ixrodex.map.MRMapActivity
import com.ixrodex.map.map.MRMapFragment
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.spaces.SpacesBus
import com.ixrodex.spaces.entities.MapEntity
import com.ixrodex.spaces.entities.ResourceEntity
import com.ixrodex.spaces.widget.available.dialog.AvailableDialog
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.widget.CButton
import com.ixrodex.widget.ImageLoader
import com.melvetix.common.ext.fadeGone
import com.melvetix.common.ext.fadeVisible
import com.melvetix.common.ext.getFull
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.gravity
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.invisible
import com.melvetix.common.ext.max
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.setDimAmount
import com.melvetix.common.ext.string
import com.melvetix.common.ext.transparentBackground
import com.melvetix.common.ext.truncate2Min
import com.melvetix.common.ext.visible
import com.melvetix.common.ext.width
import com.melvetix.widget.SVGImageColorView
import com.melvetix.widget.dsl.dimen
import com.melvetix.widget.layout.SlideLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.ZonedDateTime

/**
 * Uses the fragment for its context, its loading popup and its hosting activity. Every dialog
 * built by one instance adds to the same dismiss listener list.
 */
class PlacemarkDialog(val fragment: MRMapFragment) {
    val context: Context = fragment.requireContext()

    /**
     * Run and then cleared by the first dismiss or cancel of a built dialog, so each registered
     * disposer runs at most once.
     */
    private val onDismissListeners = ArrayList<() -> Unit>()

    /**
     * Receives the dialog when the directions button is tapped. The default does nothing, so the
     * button has no effect until a caller assigns this.
     */
    var onItemClick: (dialog: Dialog) -> Unit = {}

    /**
     * A listener added after that dialog's guard flag is set is not run by that dialog; it waits
     * for a later dialog from this instance.
     */
    fun addOnDismissListener(method: () -> Unit) {
        onDismissListeners.add(method)
    }

    @SuppressLint("CheckResult")
    fun build(placemark: Placemark?): Dialog {
        val dialog = Dialog(context)
        // The decor view root is passed only to resolve layout params (`attachToRoot` is false);
        // `setContentView` at the end attaches the view.
        val view = context.inflate(R.layout.mr_map_placemark_dialog, dialog.window?.decorView?.rootView as FrameLayout?, false)

        // Without a non-empty parent id, the image, features, description and availability status
        // are never filled in.
        placemark?.key?.parent?.id?.takeIf { it.isNotEmpty() }?.let {
            val resourceDisposable = SpacesBus.getMapsGroups()
                    .toApiEntity()
                    .flatMap {
                        // Gathers the floors of every group into one list; a group with null
                        // floors adds nothing. For example, groups with floors [A, B] and null
                        // give maps [A, B].
                        val maps = ArrayList<MapEntity>()
                        for (item in it) {
                            if (item.floors != null) {
                                maps.addAll(item.floors!!)
                            } else {
                                maps.addAll(ArrayList())
                            }
                        }
                        // Drops maps with a null id and requests the resources of all remaining
                        // maps in one call, passing the ids as varargs.
                        SpacesBus.getMapsResources(*maps.mapNotNull { it.id }.toTypedArray())
                    }
                    .subscribeIO()
                    .observeMain()
                    .doOnSubscribe { fragment.popupLoading() }
                    .doFinally { fragment.dismissLoading() }
                    .subscribe({
                        // A resource matches when its `externalId` equals the placemark key id.
                        // With no match, `entity` is null: the features are skipped and
                        // `checkAvailable` returns at once.
                        val entity = it.find { it.externalId == placemark?.key?.id }
                        // Image precedence: the resource image first, then the placemark
                        // `imageURL` unless that is the literal text "null". If neither applies,
                        // the image view keeps its inflated visibility.
                        if (!entity?.image.isNullOrEmpty()) {
                            view.findViewById<ImageLoader>(R.id.mr_map_placemark_image)
                                    .load(AppConfig.getImageUrl(entity?.image), { builder ->
                                        builder.transform(CenterCrop(), RoundedCorners(view.context.dimen(R.dimen.dp_8)))
                                    })
                            view.findViewById<ImageLoader>(R.id.mr_map_placemark_image)
                                    .fadeVisible()
                        } else if (!placemark?.imageURL.isNullOrEmpty() && !placemark?.imageURL.equals("null", ignoreCase = true)) {
                            view.findViewById<ImageLoader>(R.id.mr_map_placemark_image)
                                    .load(AppConfig.getImageUrl(placemark?.imageURL), { builder ->
                                        builder.transform(CenterCrop(), RoundedCorners(view.context.dimen(R.dimen.dp_8)))
                                    })
                            view.findViewById<ImageLoader>(R.id.mr_map_placemark_image)
                                    .fadeVisible()
                        }

                        if (!entity?.featureInstances.isNullOrEmpty()) {
                            entity!!.featureInstances!!.forEachIndexed { index, s ->
                                if (index == 0) {
                                    // The "Features:" header is added only while handling index 0,
                                    // so an empty list never produces a lone header.
                                    val tv = TextView(view.context, null, 0, R.style.font_normal_dark_bold)
                                    tv.text = tv.string(R.string.Features) + ":"
                                    val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    layoutParams.bottomMargin = tv.context.dimen(R.dimen.dp_9)
                                    tv.layoutParams = layoutParams
                                    view.findViewById<LinearLayout>(R.id.mr_map_placemark_additions).addView(tv)
                                }

                                val item = view.findViewById<LinearLayout>(R.id.mr_map_placemark_additions).inflate(R.layout.mr_map_placemark_dialog_item, false)
                                item.findViewById<TextView>(R.id.mr_map_placemark_dialog_item).text = s
                                view.findViewById<LinearLayout>(R.id.mr_map_placemark_additions).addView(item)
                            }
                        }

                        // Skips a description that is empty or is literally "null" or "none" in
                        // any letter case.
                        if (!placemark?.description.isNullOrEmpty() && !placemark?.description.equals("null", ignoreCase = true) && !placemark?.description.equals("none", ignoreCase = true)) {
                            val item = view.findViewById<LinearLayout>(R.id.mr_map_placemark_additions).inflate(R.layout.mr_map_placemark_dialog_item, false)
                            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            layoutParams.topMargin = item.context.dimen(R.dimen.dp_9)
                            // The top margin is applied only when a feature list sits above, to
                            // separate the two blocks.
                            if (!entity?.featureInstances.isNullOrEmpty()) {
                                item.layoutParams = layoutParams
                            }
                            // Hides the bullet dot, so the description reads as plain text rather
                            // than as a feature item.
                            item.findViewById<SVGImageColorView>(R.id.mr_map_placemark_dialog_item_dot).gone()
                            // Renders any HTML markup in the description instead of showing the
                            // raw tags.
                            val str = Html.fromHtml(placemark?.description)
                            item.findViewById<TextView>(R.id.mr_map_placemark_dialog_item).text = str
                            view.findViewById<LinearLayout>(R.id.mr_map_placemark_additions).addView(item)
                        }

                        checkAvailable(view, entity, dialog)
                    }, {
                        it.printStackTrace()
                    })
            // Disposes the lookup when the dialog goes away, so a late result cannot fill a
            // dismissed view.
            addOnDismissListener {
                if (!resourceDisposable.isDisposed)
                    resourceDisposable.dispose()
            }
        }

        view.findViewById<CButton>(R.id.mr_map_placemark_direction).onClick {
            onItemClick.invoke(dialog)
        }

        view.findViewById<SlideLayout>(R.id.mr_map_placemark_slide_layout)
                .setOnEndSlideDown {
                    // Only the end of a slide-down that reports "NORMAL" dismisses the dialog; the
                    // close button and the background both start that slide, so dismissal waits
                    // for the animation.
                    if (it == "NORMAL") dialog.dismiss()
                }
        view.findViewById<LinearLayout>(R.id.mr_map_placemark_close).onClick {
            val slideLayout = view.findViewById<SlideLayout>(R.id.mr_map_placemark_slide_layout)
            slideLayout.slideDown()
        }
        view.findViewById<View>(R.id.mr_map_placemark_slide_bg).onClick {
            val slideLayout = view.findViewById<SlideLayout>(R.id.mr_map_placemark_slide_layout)
            slideLayout.slideDown()
        }
        view.findViewById<TextView>(R.id.mr_map_placemark_name).text = placemark?.name ?: "N/A"
        // Posted so the slide-up starts after the view has been attached and laid out.
        view.post {
            val slideLayout = view.findViewById<SlideLayout>(R.id.mr_map_placemark_slide_layout)
            slideLayout.slideUp()
        }
        // Shared by both listeners, so the disposers run once even when a cancel is followed by a
        // dismiss.
        var invokeDismissListener = false
        dialog.setOnDismissListener {
            if (invokeDismissListener) return@setOnDismissListener
            invokeDismissListener = true
            onDismissListeners.forEach { it.invoke() }
            onDismissListeners.clear()
        }
        dialog.setOnCancelListener {
            if (invokeDismissListener) return@setOnCancelListener
            invokeDismissListener = true
            onDismissListeners.forEach { it.invoke() }
            onDismissListeners.clear()
        }
        // Full width at the bottom, with a transparent background and no dimming, so the map stays
        // fully visible above the sheet.
        dialog.width(dialog.getFull())
                .gravity(Gravity.BOTTOM)
                .transparentBackground()
                .setDimAmount(dimAmount = 0.00f)
                .setContentView(view)
        return dialog
    }

    @SuppressLint("CheckResult")
    private fun checkAvailable(view: View, entity: ResourceEntity?, dialog: Dialog) {
        if (entity == null) {
            return
        }
        // Rooms and seats use different endpoints and different argument orders (room: start, end,
        // id; seat: id, start, end). Both take now in epoch seconds as the start and `max()` of
        // the current time in the meeting's zone as the end. A null resource id is sent as an
        // empty string.
        val disposable = if (entity.isRoom) {
            SpacesBus.rooms().getRoomAvailable((System.currentTimeMillis() / 1000), ZonedDateTime.now(GlobalHelper.meeting.getZoneId()).max().toEpochSecond(), entity.resourceId
                    ?: "")
        } else {
            SpacesBus.seats().getSeatAvailable(entity.resourceId
                    ?: "", (System.currentTimeMillis() / 1000), ZonedDateTime.now(GlobalHelper.meeting.getZoneId()).max().toEpochSecond())
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // While the request runs, the spinner shows and the status button is hidden;
                    // `doFinally` swaps them back with fades on both success and error.
                    view.findViewById<ProgressBar>(R.id.mr_map_placemark_book_status_loading).visible()
                    view.findViewById<CButton>(R.id.mr_map_placemark_book_status).invisible()
                }
                .doFinally {
                    view.findViewById<ProgressBar>(R.id.mr_map_placemark_book_status_loading).fadeGone()
                    view.findViewById<CButton>(R.id.mr_map_placemark_book_status).fadeVisible()
                }
                .subscribe({ r ->
                    if (r.data == null || r.data!!.busy30) {
                        // A missing payload or `busy30` set both show "Booked" in reversed style,
                        // and the book button stays hidden.
                        view.findViewById<CButton>(R.id.mr_map_placemark_book_status).setText(R.string.Booked)
                        view.findViewById<CButton>(R.id.mr_map_placemark_book_status).setReversal(true)
                    } else {
                        val data = r.data!!
                        // The payload is decorated with the entity and stored back, because the
                        // non-flag path hands `r.data` to `AvailableDialog`.
                        data.decorateTo(entity)
                        r.data = data
                        view.findViewById<CButton>(R.id.mr_map_placemark_book_status).setText(R.string.available)
                        view.findViewById<CButton>(R.id.mr_map_placemark_book_status).setReversal(false)
                        view.findViewById<CButton>(R.id.mr_map_placemark_book_it).visible()
                        view.findViewById<CButton>(R.id.mr_map_placemark_book_it).onClick {
                            // The app flag picks between routing to a quick-book deep link and
                            // opening `AvailableDialog` directly.
                            if (AppConfig.isReplaceSpaces1toSpaces2) {
                                if (entity?.resourceId.isNullOrEmpty()) return@onClick
                                view.findViewById<CButton>(R.id.mr_map_placemark_book_it).visible()
                                val activity = fragment.requireActivity() as? MRMapActivity
                                activity ?: return@onClick
                                // `container2` is made visible and given an empty root fragment,
                                // so later screens have a host above the map.
                                activity.findViewById<FrameLayout>(R.id.container2).visible()
                                val childFragment = EmptyFragment()
                                var isFirstLaunch = true
                                // The first visible callback is the initial show; later ones hide the container again
                                childFragment.runOnVisibleForever {
                                    if (!isFirstLaunch) {
                                        activity.findViewById<FrameLayout>(R.id.container2).gone()
                                    }
                                    isFirstLaunch = false
                                }
                                activity.loadRootFragment(R.id.container2, childFragment)
                                // Dismissing runs the listeners and disposes both subscriptions
                                // before routing begins.
                                dialog.dismiss()
                                // The link carries the global meeting id, the entity resource id
                                // and `inMeeting=true`; `SimpleRouter` resolves it against the
                                // activity.
                                var url = "exampleapp-demo://dl/p_spaces2_quickly_book?"
                                url = url + "meetingId=${GlobalHelper.meeting?.id}" + "&"
                                url = url + "resourceId=" + entity?.resourceId + "&" + "inMeeting=true"
                                SimpleRouter.analysisUrl(activity, url)

                                return@onClick
                            }

                            val activity = fragment.requireActivity() as? MRMapActivity
                            activity ?: return@onClick
                            activity.findViewById<FrameLayout>(R.id.container2).visible()
                            val childFragment = EmptyFragment()
                            var isFirstLaunch = true
                            childFragment.runOnVisibleForever {
                                if (!isFirstLaunch) {
                                    activity.findViewById<FrameLayout>(R.id.container2).gone()
                                }
                                isFirstLaunch = false
                            }
                            activity.loadRootFragment(R.id.container2, childFragment)
                            dialog.dismiss()
                            // Starts from the current time in the meeting's zone, truncated by
                            // `truncate2Min`. The callback hides `container2` again when
                            // `AvailableDialog` reports back.
                            AvailableDialog.popup(activity, r.data!!, ZonedDateTime.now(GlobalHelper.meeting.getZoneId()).truncate2Min(), false, { _, _ ->
                                activity.findViewById<FrameLayout>(R.id.container2).gone()
                            })
                        }
                    }
                }, {
                    it.printStackTrace()
                    // On a request error the button shows "unavailable" in reversed style, the
                    // same look as the booked state.
                    view.findViewById<CButton>(R.id.mr_map_placemark_book_status).setText(R.string.unavailable)
                    view.findViewById<CButton>(R.id.mr_map_placemark_book_status).setReversal(true)
                })
        // Registered after subscribing, so a dismiss cancels a pending availability request.
        addOnDismissListener {
            if (!disposable.isDisposed)
                disposable.dispose()
        }
    }
}

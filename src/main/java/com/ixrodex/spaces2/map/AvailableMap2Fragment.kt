/*
 * Shows an SVG floor map in a fragment and keeps its overlays in step with a view model's
 * LiveData. onCreate resolves the view model class from the arguments and binds it either to this
 * fragment or to the parent fragment. onViewCreated then wires observers that download the map,
 * redraw polygons on resource, map or neighborhood changes, apply status colours and place
 * colleague markers. Decorators are rebuilt for each view and cleared in onDestroyView, and
 * instance() supplies the arguments that onCreate reads.
 */
package com.ixrodex.spaces2.map

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.spaces.available.ResourcesStatus
import com.ixrodex.spaces2.AvailableVM
import com.ixrodex.spaces2.map.decorator.AvailableMapPolygonsDecorator
import com.ixrodex.spaces2.map.decorator.ColleagueMarkerDecorator
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import com.ixrodex.utils.ext.networksIssues
import com.melvetix.common.ext.string
import com.melvetix.svgmap.SVGMapOptions
import com.melvetix.svgmap.fragment.SVGMapFragment
import com.melvetix.svgmap.fragment.SVGMapURLDecorator
import com.melvetix.widget.dialog.CXDialog
import com.liulishuo.okdownload.core.cause.EndCause

class AvailableMap2Fragment<T : AvailableVM>: SVGMapFragment() {


    private var mapUrlDecorator: SVGMapURLDecorator? = null
    private var colleagueDecorator: ColleagueMarkerDecorator? = null
    private var polygonsDecorator: AvailableMapPolygonsDecorator? = null
    /**
     * When true, the view model is scoped to the parent fragment, so the parent and this map share
     * one instance and its state.
     */
    private var useParentVM = false

    lateinit var viewModel: T

    /**
     * Copied into the polygons decorator once, in binder, so it has to be assigned before the view
     * is created to reach the current decorator.
     */
    var onPolygonItemClick: ((ResourceFreeBusyDecorator))  -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no class argument the fragment pops itself and returns early, leaving viewModel
        // unset.
        val clasz = arguments?.getSerializable(CLAZZ) as? Class<T> ?: return pop()
        useParentVM = arguments?.getBoolean(USE_PARENT_VM) ?: false
        val vmOwner = if(useParentVM){
            // Asking for the parent's view model while this fragment has no parent throws instead
            // of falling back to this fragment.
            parentFragment ?: throw Exception("Parent fragment is empty!")
        }else this
        viewModel = ViewModelProvider(vmOwner).get(clasz)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder(view)
    }

    @Suppress("UNCHECKED_CAST")
    fun binder(view: View){

        // Kept in a local so the observers below capture this view's decorator; the field copy is
        // only for clearing in onDestroyView.
        val mapUrlDecorator = SVGMapURLDecorator(this)
        this.polygonsDecorator = AvailableMapPolygonsDecorator(this, true)
        this.colleagueDecorator = ColleagueMarkerDecorator(this)

        this.mapUrlDecorator = mapUrlDecorator

        polygonsDecorator?.onItemClick = onPolygonItemClick

        // Load MapEntity
        viewModel.mapEntity.observe(viewLifecycleOwner, Observer { mapEntity ->
            val url = mapEntity?.url ?: return@Observer
            if (url.isEmpty()) return@Observer
            // Create download task
            downloadSvgMap(mapUrlDecorator, AppConfig.END_POINT+url, view)
            // Render is called right after the download is started, not from the completion
            // listener.
            mapUrlDecorator.render()

        })

        viewModel.resources.observe(viewLifecycleOwner, Observer { resources->
            polygonsDecorator?.clearPolygons()
            polygonsDecorator?.setResources(resources)
        })

        // A map id change clears polygons and re-renders with the decorator's current URL; a new
        // file is downloaded only when mapEntity changes.
        viewModel.mapId.observe(viewLifecycleOwner, Observer {
            polygonsDecorator?.clearPolygons()
            mapUrlDecorator.render()
        })

        viewModel.selNeighborhood.observe(viewLifecycleOwner, Observer {

            // The neighborhood is highlighted only when its floorId matches the shown map id,
            // otherwise the highlight is cleared.
            if(viewModel.selNeighborhood.value?.floorId == viewModel.mapId.value){
                polygonsDecorator?.setNeighborhood(it)
            }else{
                polygonsDecorator?.setNeighborhood(null)
            }

        })

        viewModel.resourcesStatus.observe(viewLifecycleOwner, Observer {

            if (it == null) polygonsDecorator?.clearPolygonsStatus()
            else{
                polygonsDecorator?.setResourceStatus(
                    viewModel.resourcesStatusStartTime,
                    it[ResourcesStatus.FREEBUSY],
                    it[ResourcesStatus.SENSORS],
                    viewModel.reservation,
                    viewModel.locateResource
                )
                polygonsDecorator?.setRelogix(it[ResourcesStatus.RELOGIX])

                // Reservation and locateResource are used once: after they are passed to the
                // decorator they are reset, so later status updates do not apply them again.
                viewModel.reservation = null
                viewModel.locateResource = null
            }
        })


        (this.viewModel as? AvailableMap2ViewModel)?.colleagueBookings?.observe(viewLifecycleOwner, Observer {

            colleagueDecorator?.clearMarkers()
            // The pair's two parts go to the decorator with the current resources, or an empty
            // list when none are loaded yet.
            colleagueDecorator?.setColleagues(it.first, it.second, viewModel.resources.value ?: ArrayList())

        })

    }

    private fun downloadSvgMap(mapUrlDecorator: SVGMapURLDecorator, url: String, view: View){
        // Counter for silent failures in this call: with 3, failures one to three only decrement
        // it and the fourth and later ones show the dialog; a retry starts a new call with the
        // count back at 3.
        var networksPop = 3
        mapUrlDecorator
            .load(url)

            /// Start Download
            .addOnDownloadPendingListener {

                view.post {
                    // The same key string is passed to closeLoading on failure and on completion,
                    // so the three calls have to stay in sync.
                    showLoading("Loading Availability…" , view.string(R.string.spaces2_map_loading))
                }

            }

            // Cancel or Error
            .addOnDownloadEndListener { task, cause, realCause ->
                if(cause != EndCause.COMPLETED){

                    view.post {
                        closeLoading("Loading Availability…")
                    }

                    if(networksPop == 0) {
                        CXDialog(requireActivity())
                            .networksIssues(retry = {
                                downloadSvgMap(mapUrlDecorator, url, view)
                            }, cancel = {

                            })
                    }else{
                        networksPop--
                    }

                    // Failures are only logged here; no state other than the counter changes.
                    realCause?.printStackTrace()
                }
            }

            /// Completed loading.
            .addOnDownloadCompletedListener { task, file ->
                view.post {
                    closeLoading("Loading Availability…")
                }
            }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        this.polygonsDecorator?.clear()
        this.mapUrlDecorator?.clear()

    }


    companion object{

        const val CLAZZ = "CLAZZ"
        const val OPTIONS = "OPTIONS"
        const val USE_PARENT_VM = "USE_PARENT_VM"

        fun <T : AvailableVM> instance(
            useParentVM: Boolean,
            options: SVGMapOptions,
            clazz: Class<T>
        ) : AvailableMap2Fragment<T> {
            return AvailableMap2Fragment<T>().apply {
                arguments = Bundle().apply {
                    putParcelable(OPTIONS, options)
                    putBoolean(USE_PARENT_VM, useParentVM)
                    putSerializable(CLAZZ, clazz)
                }
            }
        }
    }
}

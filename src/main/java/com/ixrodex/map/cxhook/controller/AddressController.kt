/*
 * Base controller for the from and to address fields of the map control panel. render() wires both
 * EditTexts: focusability, keyboard search action, clear buttons, focus listeners and text
 * watchers. Each of these pushes the focused field's text into keywordObserver. Every keyword
 * change updates the from-field icon and then calls the subclass's onKeywordUpdate. Subclasses
 * provide the container view and may override which placemarks fill the fields. render() can run
 * more than once, so it swaps out the observer and the watchers instead of stacking them.
 */
package com.ixrodex.map.cxhook.controller

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.ixrodex.R
import com.ixrodex.map.cxhook.MRControlVM
import com.ixrodex.map.entity.Placemark
import com.melvetix.common.ext.Observer
import com.melvetix.common.ext.onClick
import com.melvetix.ext.enableClearBtn
import com.melvetix.ext.showKeyBoard
import com.melvetix.widget.layout.SlideLayout
import me.yokeyword.fragmentation.SupportHelper

abstract class AddressController(val view: SlideLayout,
  val viewModel: MRControlVM,
  val isEditable: Boolean
) : BasicController(view) {

  /**
   * Stays null until a field gains focus; the from field's focus listener sets it to true and the
   * to field's sets it to false, so it records which field was focused last.
   */
  var isFromInput: Boolean? = null

  /**
   * Holds the text of the field being edited; only render() replaces it, and outside code can only
   * read it.
   */
  var keywordObserver: Observer<String> = Observer("")
    private set

  /**
   * The watchers added by the previous render() are kept here so the next render() can remove them
   * before adding new ones.
   */
  private var fromWatcher: TextWatcher? = null
  private var toWatcher: TextWatcher? = null

  override fun render() {
    // The old observer is cleared before a new one replaces it, so each render starts from an
    // empty keyword with this render's callback.
    keywordObserver.clearObserve()
    keywordObserver = Observer("")
    keywordObserver.observeForever { keyword ->
      view.findViewById<ImageView>(R.id.mr_map_cx_controls_address_from_ic)
        .setImageResource(
          when {
            // Blue dot only when all three hold: a user location is known, the from field was
            // focused last, and there is no from placemark; for example, location known,
            // isFromInput true and getFromPlacemark() null gives the blue dot, and a null
            // isFromInput gives the plain dot.
            viewModel.getUserLocation() == null -> {
              R.drawable.mr_map_not_blue_dot
            }
            isFromInput == true && getFromPlacemark() == null -> {
              R.drawable.mr_map_blue_dot
            }
            else -> {
              R.drawable.mr_map_not_blue_dot
            }
          })

      onKeywordUpdate(keyword)
    }

    // Read-only mode makes both fields unfocusable with TYPE_NULL input, so no soft keyboard opens
    // for typing.
    if (isEditable) {
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).isFocusable = true
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).isFocusable = true
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).inputType = InputType.TYPE_CLASS_TEXT
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).inputType = InputType.TYPE_CLASS_TEXT
    } else {
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).isFocusable = false
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).isFocusable = false
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).inputType = InputType.TYPE_NULL
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).inputType = InputType.TYPE_NULL
    }

    onClick(getAddressView().findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_from)) {
      showKeyBoard(getAddressView().findViewById(R.id.mr_map_cx_controls_address_from_input))
    }

    // Pointing next-focus-down at the field itself keeps focus in place on downward focus
    // navigation.
    getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input)
        .nextFocusDownId =
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).id
    getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).let { input ->
      input.imeOptions = EditorInfo.IME_ACTION_SEARCH
      input.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

          SupportHelper.hideSoftInput(input)
        }
        // Returning false leaves the action unconsumed, so default handling still runs after the
        // keyboard is hidden.
        false
      }
    }

    if (isEditable) {
      enableClearBtn(getAddressView().findViewById(R.id.mr_map_cx_controls_address_from_input),
          getAddressView().findViewById(R.id.mr_map_cx_controls_address_from_close))
    }
    getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).let { input ->
      val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          // Only the focused field publishes its text, so the programmatic setText calls further
          // down in render() on an unfocused field don't fire a keyword update.
          if (getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).hasFocus()) {
            keywordObserver.set(
                getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).text.toString())
          }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }
      }
      // Removing the watcher from the previous render keeps the from field from reporting each
      // change twice.
      fromWatcher?.let { input.removeTextChangedListener(it) }
      fromWatcher = watcher
      input.addTextChangedListener(watcher)

      // Gaining focus republishes the field's current text, so moving between the fields switches
      // the keyword even when nothing is typed.
      input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          isFromInput = true
          keywordObserver.set(input.text.toString())

          // Puts the cursor at the end; an empty or null text gives position 0.
          input.setSelection(input.text?.length ?: 0)
        }

        if (hasFocus && isEditable) {
          getAddressView().findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_from).setBackgroundResource(R.drawable.map_input_theme)
        } else {
          getAddressView().findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_from).setBackgroundResource(R.drawable.map_input_background)
        }
      }
    }

    // With no from placemark but a known user location, only the hint is set and the field text
    // stays as it is; otherwise the field shows the placemark name.
    if (getFromPlacemark() == null && viewModel.getUserLocation() != null) {
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).setHint("My location")
    } else {
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_from_input).setText(getFromPlacemark()?.getName())
    }

    // slideLayout is the same SlideLayout passed to the constructor as view.
    if (isEditable && slideLayout.isSlideUp()) {
      showKeyBoard(getAddressView().findViewById(R.id.mr_map_cx_controls_address_from_input))
    }

    onClick(getAddressView().findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_to)) {
      showKeyBoard(getAddressView().findViewById(R.id.mr_map_cx_controls_address_to_input))
    }

    getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input)
        .nextFocusDownId =
      getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).id
    getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input)
        .let { input ->
          input.imeOptions = EditorInfo.IME_ACTION_SEARCH
          input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

              SupportHelper.hideSoftInput(input)
            }
            false
          }

        }

    if (isEditable) {
      enableClearBtn(getAddressView().findViewById(R.id.mr_map_cx_controls_address_to_input),
          getAddressView().findViewById(R.id.mr_map_cx_controls_address_to_close))
    }
    getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).let { input ->
      val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          if (getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).hasFocus()) {
            keywordObserver.set(
                getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).text.toString())
          }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }
      }
      toWatcher?.let { input.removeTextChangedListener(it) }
      toWatcher = watcher
      input.addTextChangedListener(watcher)
      // Mirrors the from field's listener, but sets isFromInput to false.
      input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
          isFromInput = false
          keywordObserver.set(input.text.toString())

          input.setSelection(input.text?.length ?: 0)
        }

        if (hasFocus && isEditable) {
          getAddressView().findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_to).setBackgroundResource(R.drawable.map_input_theme)
        } else {
          getAddressView().findViewById<LinearLayout>(R.id.mr_map_cx_controls_address_to).setBackgroundResource(R.drawable.map_input_background)
        }
      }
    }
    getAddressView().findViewById<EditText>(R.id.mr_map_cx_controls_address_to_input).setText(getToPlacemark()?.getName())
    // This request comes after the from field's one, so when both apply, the to field's request is
    // made last; it happens only while no destination name is set.
    if (getToPlacemark()?.getName().isNullOrEmpty() && isEditable && slideLayout.isSlideUp()) {
      showKeyBoard(getAddressView().findViewById(R.id.mr_map_cx_controls_address_to_input))
    }
  }

  /**
   * Container that holds both address rows; every field lookup in render() goes through it.
   */
  abstract fun getAddressView() : View

  /**
   * Runs on every keyword change, after the from icon has been updated.
   */
  abstract fun onKeywordUpdate(keyword: String)

  /**
   * Both placemark getters default to the view model; overrides change which names fill the fields
   * and the icon check.
   */
  open fun getToPlacemark(): Placemark? = viewModel.getToPlacemark()

  open fun getFromPlacemark(): Placemark? = viewModel.getFromPlacemark()
}

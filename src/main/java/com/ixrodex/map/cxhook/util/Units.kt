/*
 * Formats a distance as text with one decimal place and an optional localized unit label. The
 * conversion depends on both the requested unit and whether the device locale is treated as US.
 * Only "Feet/Meters" gives a different result for US and non-US locales.
 */
package com.ixrodex.map.cxhook.util

import android.content.Context
import android.icu.util.LocaleData
import android.icu.util.ULocale
import android.os.Build
import com.ixrodex.R

/**
 * Distance is taken in meters, since the code multiplies by 3.28084 for feet, by 39.3701 for
 * inches, and divides by 1000 for kilometers. For example, 1500 with "Kilometers" gives "1.5 "
 * followed by the label. With extension false the trailing space remains, and an unknown unit
 * gives "".
 */
fun Context.formatUnit(distance: Float,unit: String, extension: Boolean = true): String {
    // US measurement system or region selects the imperial conversions
    val isCountryUS = when {
        // On API 28 and above, either the ICU measurement system or the configured locale's
        // country can select US.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            LocaleData.getMeasurementSystem(ULocale.getDefault()) == LocaleData.MeasurementSystem.US || this.resources.configuration.locale.country == "US"
        }
        !this.resources.configuration.locales.isEmpty -> {
            this.resources.configuration.locales.get(0).country == "US"
        }
        else -> {
            this.resources.configuration.locale.country == "US"
        }
    }

    // Here "Feet/Meters" converts to feet, so 100 becomes "328.1".
    if (isCountryUS) {
        return when (unit) {
            "Meters" -> {
                "${"%.1f".format(distance)} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_meters) else ""}"
            }
            "Feet/Meters" -> {
                "${"%.1f".format(distance * 3.28084)} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_feet) else ""}"
            }
            "Kilometers" -> {
                "${"%.1f".format(distance / 1000)} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_kilometers) else ""}"
            }
            "Feet" -> {
                "${"%.1f".format(distance * 3.28084)} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_feet) else ""}"
            }
            "Inches" -> {
                "${"%.1f".format(distance * 39.3701)} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_inches) else ""}"
            }
            else -> {
                ""
            }
        }
    } else {
        // Here "Feet/Meters" stays in meters, so 100 becomes "100.0". All other units format the
        // same way as in the US branch.
        return when (unit) {
            "Meters" -> {
                "${"%.1f".format(distance)} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_meters) else ""}"
            }
            "Feet/Meters" -> {
                "${"%.1f".format(distance)} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_meters) else ""}"
            }
            "Kilometers" -> {
                "${"%.1f".format((distance / 1000))} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_kilometers) else ""}"
            }
            "Feet" -> {
                "${"%.1f".format(distance * 3.28084)} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_feet) else ""}"
            }
            "Inches" -> {
                "${"%.1f".format(distance * 39.3701)} ${if (extension) getString(R.string.mr_map_cx_controls_route_step_inches) else ""}"
            }
            else -> {
                ""
            }
        }
    }
}

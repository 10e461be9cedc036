/*
 * Formats 1500 in every unit name under the US and UK locales and compares the exact strings. The
 * format helper sets both the JVM default locale and the Robolectric qualifiers, so the resources
 * and the number formatting agree.
 */
package com.ixrodex.map

import com.ixrodex.map.cxhook.util.formatUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class UnitsTest {
  private fun format(locale: Locale, unit: String): String {
    Locale.setDefault(locale)
    // Builds qualifiers such as "en-rUS" from the locale's language and country.
    RuntimeEnvironment.setQualifiers("${locale.language}-r${locale.country}")
    return RuntimeEnvironment.getApplication().formatUnit(1500f, unit)
  }

  @Test
  fun formatsEachUnitInTheUsAndElsewhere() {
    val units = listOf("Meters", "Feet/Meters", "Kilometers", "Feet", "Inches", "Yards")
    // 1500 m is 4921.3 ft and 59055.2 in, and 1.5 km. "Feet/Meters" gives feet in the US and
    // meters in the UK, and "Yards" is expected to produce no text in either locale.
    assertEquals(listOf("1500.0 m", "4921.3 ft", "1.5 km", "4921.3 ft", "59055.2 in", ""), units.map { format(Locale.US, it) })
    assertEquals(listOf("1500.0 m", "1500.0 m", "1.5 km", "4921.3 ft", "59055.2 in", ""), units.map { format(Locale.UK, it) })
  }
}

package com.ixrodex

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command (./start): launches the app, applies the steps given in -Dsteps (";;" between steps),
 *  then writes the screen's texts and its picture (target/screen.txt, target/screen.png). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class StartCommand {
    @Test
    fun start() {
        val driver = AppDriver(tenOClock = false).launch()
        System.getProperty("steps").orEmpty().split(";;").filter(String::isNotBlank).forEach { driver.run(it.trim()) }
        File("target/screen.txt").writeText(driver.texts().joinToString("\n", postfix = "\n"))
        driver.picture(File("target/screen.png"))
    }
}

package com.ralravex.soundbyte

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app on Robolectric, its host here: the real MainActivity under SoundByteApp, then
 * prints the tabs (the current one in brackets) and the texts the current screen shows. Not a
 * test; README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setup leaves work queued on the main looper; idling runs it so the start screen exists
        // before being read.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // The checked menu item is the current tab, printed in brackets.
        println("Tabs: " + (0 until menu.size()).map { menu.getItem(it) }
            .joinToString(" | ") { if (it.isChecked) "[${it.title}]" else "${it.title}" })
        printTexts(activity.findViewById(R.id.nav_host_fragment))
    }

    private fun printTexts(view: View) {
        // Hidden views and their whole subtree are skipped, so only what is on screen prints.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}

/*
 * One test covers bottom-navigation behaviour in MainActivity. It switches to the library tab,
 * reselects it, then navigates up. It checks the visible screen, the NavController destination and
 * the selected tab.
 */
package com.ralravex.soundbyte

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityTest : AppTest() {

    @Test
    fun tabsSwitchScreensReselectingDoesNothingAndUpGoesBack() {
        val activity = launch()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.boardFragment, tabs.selectedItemId)
        assertNotNull(activity.findViewById(R.id.board_recycler))

        tabs.selectedItemId = R.id.libraryFragment
        idleUntil { activity.findViewById<View>(R.id.library_recycler) != null }
        // The primary navigation fragment is kept so reselecting the same tab can be shown to
        // reuse this instance rather than build a new one.
        val library = navHost.childFragmentManager.primaryNavigationFragment
        tabs.selectedItemId = R.id.libraryFragment
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment != null }
        assertSame(library, navHost.childFragmentManager.primaryNavigationFragment)

        // Up from the library returns true, goes back to the board destination and moves the tab
        // selection with it.
        assertTrue(activity.onSupportNavigateUp())
        idleUntil { activity.findViewById<View>(R.id.board_recycler) != null }
        assertEquals(R.id.boardFragment, navHost.navController.currentDestination?.id)
        assertEquals(R.id.boardFragment, tabs.selectedItemId)
    }
}

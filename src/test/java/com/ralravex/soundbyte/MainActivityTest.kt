package com.ralravex.soundbyte

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startsOnBoardAndLibraryTabShowsLibrary() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(R.id.boardFragment, tabs.selectedItemId)
        assertNotNull(activity.findViewById(R.id.board_recycler))

        tabs.selectedItemId = R.id.libraryFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.findViewById(R.id.library_recycler))
    }
}

/*
 * Robolectric UI tests for the library screen. Each test seeds sounds through store, opens
 * MainActivity on the library tab, then clicks row buttons or category chips. It checks the
 * visible row text, the empty state, toasts, the snackbar, the MediaPlayer shadow and the
 * repository. Results reach the list after the click, so every check waits on idleUntil before
 * asserting.
 */
package com.ralravex.soundbyte

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.ChipGroup
import com.ralravex.soundbyte.model.Category
import com.ralravex.soundbyte.ui.library.SoundListAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

class LibraryTest : AppTest() {

    /**
     * Selecting the bottom-navigation item starts the switch but does not finish it, so this waits
     * until the library RecyclerView exists before handing back the activity.
     */
    private fun openLibrary(): MainActivity = launch().also {
        it.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.libraryFragment
        idleUntil { it.findViewById<View>(R.id.library_recycler) != null }
    }

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.library_recycler)
    private fun MainActivity.emptyShown() = findViewById<View>(R.id.empty_state).isShown

    @Test
    fun rowsShowNameDurationAndCategoryAndEmptyStateWithoutSounds() {
        val activity = openLibrary()
        // The empty state must show first; the sound is stored only after the screen is open, so
        // the list has to pick up a repository change while displayed.
        idleUntil { activity.emptyShown() }
        store("Airhorn", "Memes", duration = 65_999L)

        val row = activity.list().rows(1)[0]
        // A duration of 65_999 ms gives 65 whole seconds, shown as "01:05"; the extra 999 ms are
        // dropped rather than rounded up.
        assertEquals(listOf("Airhorn", "01:05", "Memes"), texts(row))
        assertTrue(!activity.emptyShown())
    }

    @Test
    fun categoryChipsFilterTheList() {
        store("Riff", "Music")
        store("Laugh", "Memes")
        val activity = openLibrary()
        activity.list().rows(2)
        val chips = activity.findViewById<ChipGroup>(R.id.chip_group_categories)
        // The chips are "All" followed by every category name in Category.allNames order.
        assertEquals(listOf("All") + Category.allNames(), texts(chips))
        // Finds a chip by its label among the group's direct children; first throws if no label
        // matches.
        fun chip(name: String) = (0 until chips.childCount).map { chips.getChildAt(it) }
            .first { (it as TextView).text == name }

        chip("Music").performClick()
        assertEquals(listOf("Riff"), activity.list().rows(1).map { texts(it)[0] })
        // No stored sound is in Gaming, so this filter empties the list and the empty state
        // appears.
        chip("Gaming").performClick()
        idleUntil { activity.emptyShown() }
        chip("All").performClick()
        // "All" restores both rows, with Laugh ahead of Riff even though Riff was stored first.
        assertEquals(listOf("Laugh", "Riff"), activity.list().rows(2).map { texts(it)[0] })
    }

    @Test
    fun previewPlaysTheSoundAndAnUnplayableOneShowsASnackbar() {
        val sound = store("Beep")
        store("Gone", playable = false)
        var player: ShadowMediaPlayer? = null
        // The listener is set before launching so it captures the shadow of the player the preview
        // creates.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val activity = openLibrary()
        val rows = activity.list().rows(2)

        rows[0].findViewById<View>(R.id.btn_play).performClick()
        idleUntil { player?.state == ShadowMediaPlayer.State.STARTED }
        // The player must have been given the stored sound's filePath as its source.
        assertEquals(DataSource.toDataSource(sound.filePath), player!!.dataSource)

        rows[1].findViewById<View>(R.id.btn_play).performClick()
        // The second sound was stored with playable = false; the snackbar is found by scanning
        // every text under the decor view for the message prefix.
        idleUntil { texts(activity.window.decorView).any { it.startsWith("Sound file not found") } }
    }

    @Test
    fun starTogglesFavoriteAndToasts() {
        val sound = store("Ding")
        val activity = openLibrary()
        activity.list().rows(1)[0].findViewById<View>(R.id.btn_favorite).performClick()
        // This waits on the adapter's list, not on the repository, so the row data shown has
        // already been updated.
        idleUntil { (activity.list().adapter as SoundListAdapter).currentList[0].isFavorite }

        assertEquals(activity.getString(R.string.library_favorite_added), ShadowToast.getTextOfLatestToast())
        assertTrue(runBlocking { app.repository.getSoundById(sound.id) }!!.isFavorite)
        val star = activity.list().rows(1)[0].findViewById<ImageButton>(R.id.btn_favorite)
        // The star image must now be built from the "on" star resource.
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(star.drawable).createdFromResId)
    }

    @Test
    fun deleteRemovesTheSoundAndToasts() {
        val sound = store("Crash")
        val activity = openLibrary()
        activity.list().rows(1)[0].findViewById<View>(R.id.btn_delete).performClick()
        idleUntil { activity.emptyShown() }

        assertEquals(activity.getString(R.string.library_sound_deleted), ShadowToast.getTextOfLatestToast())
        assertNull(runBlocking { app.repository.getSoundById(sound.id) })
    }
}

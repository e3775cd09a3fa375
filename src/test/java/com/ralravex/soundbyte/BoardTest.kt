/*
 * Drives the board screen in the running app. Each test stores sounds through the repository, lets
 * the grid show them, then checks the order, playback state, error Snackbar or favorite toggling.
 * Playback runs on Robolectric's ShadowMediaPlayer, where the media info registered by store sets
 * how long a sound plays.
 */
package com.ralravex.soundbyte

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.soundbyte.ui.board.SoundGridAdapter
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

class BoardTest : AppTest() {

    private fun MainActivity.grid() = findViewById<RecyclerView>(R.id.board_recycler)

    @Test
    fun gridShowsFavoritesFirstThenByNameAndEmptyStateOnlyWithoutSounds() {
        val activity = launch()
        // Waiting for the empty state before storing lets the test see it give way to the grid
        // once rows arrive through the database.
        idleUntil { activity.findViewById<View>(R.id.empty_state).isShown }
        store("Bell")
        store("Airhorn")
        store("Zap", isFavorite = true)

        val names = activity.grid().rows(3).map {
            it.findViewById<TextView>(R.id.sound_button_name).text.toString()
        }
        // Zap comes first as the only favorite, then Airhorn precedes Bell by name, though Bell
        // was stored first.
        assertEquals(listOf("Zap", "Airhorn", "Bell"), names)
        assertEquals(3, (activity.grid().layoutManager as GridLayoutManager).spanCount)
        assertFalse(activity.findViewById<View>(R.id.empty_state).isShown)
    }

    @Test
    fun tappingACardPlaysItsSoundAtItsVolumeAndShowsPlayingUntilItEnds() {
        val sound = store("Beep", duration = 500L)
        runBlocking { app.repository.updateVolume(sound, 0.4f) }
        var player: ShadowMediaPlayer? = null
        // Captures the shadow of the player the app creates, so the test can read its state, data
        // source and volume.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val activity = launch()
        activity.grid().rows(1)[0].performClick()
        idleUntil { player?.state == ShadowMediaPlayer.State.STARTED }

        assertEquals(DataSource.toDataSource(sound.filePath), player!!.dataSource)
        assertEquals(0.4f, player!!.leftVolume, 0f)
        var card = activity.grid().rows(1)[0]
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.playback_indicator).visibility)
        assertEquals(android.R.drawable.ic_media_pause, playIcon(card))

        // Advancing 600 ms of main-looper time passes the sound's 500 ms duration, letting the
        // player complete and the card return to its idle look; the card is fetched again to read
        // its current binding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        card = activity.grid().rows(1)[0]
        assertEquals(View.INVISIBLE, card.findViewById<View>(R.id.playback_indicator).visibility)
        assertEquals(android.R.drawable.ic_media_play, playIcon(card))
    }

    @Test
    fun playButtonOfAnUnplayableSoundShowsTheErrorInASnackbar() {
        store("Gone", playable = false)
        val activity = launch()
        activity.grid().rows(1)[0].findViewById<View>(R.id.btn_play_sound).performClick()
        // The file was never written, so playback is expected to fail with the missing-file
        // message, looked for in the decor view where Snackbars appear.
        idleUntil { texts(activity.window.decorView).any { it.startsWith("Sound file not found") } }
    }

    @Test
    fun longPressTogglesFavoriteAndToasts() {
        val sound = store("Boing")
        val activity = launch()
        val adapter = activity.grid().adapter as SoundGridAdapter
        activity.grid().rows(1)[0].performLongClick()
        // Waits on the adapter's list, which changes only after the favorite flag has gone through
        // the database and back.
        idleUntil { adapter.currentList[0].isFavorite }
        assertEquals(activity.getString(R.string.board_favorite_added), ShadowToast.getTextOfLatestToast())

        activity.grid().rows(1)[0].performLongClick()
        idleUntil { !adapter.currentList[0].isFavorite }
        assertEquals(activity.getString(R.string.board_favorite_removed), ShadowToast.getTextOfLatestToast())
        // Two toggles leave the stored row back at not-favorite.
        assertFalse(runBlocking { app.repository.getSoundById(sound.id) }!!.isFavorite)
    }

    private fun playIcon(card: View) =
        shadowOf(card.findViewById<ImageButton>(R.id.btn_play_sound).drawable).createdFromResId
}

/*
 * Exercises the repository and BoardViewModel against the app's real database, waiting for
 * LiveData queries and background writes by pumping the main looper.
 */
package com.ralravex.soundbyte

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.ralravex.soundbyte.model.Sound
import com.ralravex.soundbyte.ui.board.BoardViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DataTest : AppTest() {

    private fun <T> LiveData<T>.await(): T {
        // An observer is attached because a Room LiveData only runs its query while active; the
        // loop then waits for the first non-null value.
        observeForever { }
        idleUntil { value != null }
        return value!!
    }

    private fun names(sounds: LiveData<List<Sound>>) = sounds.await().map { it.name }

    @Test
    fun repositoryReadsAndWritesTheDatabase() = runBlocking {
        val repository = app.repository
        val horn = store("Horn", "Memes")
        val riff = store("Riff", "Music", isFavorite = true)
        assertTrue(horn.id > 0 && riff.id > horn.id)

        repository.insertAll(listOf(horn.copy(name = "Renamed"), Sound(name = "Clap", filePath = "clap", boardId = 1L)))
        // The renamed copy reuses Horn's id, yet the stored name stays Horn, so the conflicting
        // row leaves the existing one alone. Clap is still added, giving a count of 3.
        assertEquals("Horn", repository.getSoundById(horn.id)!!.name)
        assertEquals(3, repository.getSoundCount())

        repository.toggleFavorite(horn)
        assertEquals(2, repository.getFavoriteCount())
        repository.updateVolume(repository.getSoundById(riff.id)!!, 0.25f)
        assertEquals(0.25f, repository.getSoundById(riff.id)!!.volume, 0f)
        repository.updateSound(repository.getSoundById(riff.id)!!.copy(category = "SFX"))

        // Clap was created without a category, so the test expects it to carry SFX by default,
        // alongside Riff, which was moved to SFX just above.
        assertEquals(listOf("Clap", "Riff"), names(repository.getSoundsByCategory("SFX")))
        assertEquals(listOf("Clap"), names(repository.getSoundsByBoard(1L)))
        assertEquals(listOf("Horn", "Riff"), names(repository.favoriteSounds))

        repository.deleteSound(horn)
        assertNull(repository.getSoundById(horn.id))
        assertNull(repository.getSoundById(999L))
    }

    @Test
    fun boardViewModelStoresVolumeAndDeletion() {
        val horn = store("Horn")
        val riff = store("Riff")
        val viewModel = ViewModelProvider(launch())[BoardViewModel::class.java]

        viewModel.updateVolume(horn, 0.5f)
        viewModel.deleteSound(riff)
        // Both calls return before the database changes, so each result is polled with idleUntil.
        idleUntil { runBlocking { app.repository.getSoundCount() } == 1 }
        idleUntil { runBlocking { app.repository.getSoundById(horn.id) }!!.volume == 0.5f }
        assertFalse(runBlocking { app.repository.getSoundById(horn.id) }!!.isFavorite)
    }
}

/*
 * Wraps the sound DAO taken from the app singleton's database. Read queries hand back the DAO's
 * LiveData directly. Each write or one-off lookup is a suspend function that runs its DAO call on
 * the IO dispatcher, so callers must call it from a coroutine.
 */
package com.ralravex.soundbyte.data

import android.content.Context
import androidx.lifecycle.LiveData
import com.ralravex.soundbyte.SoundByteApp
import com.ralravex.soundbyte.model.Sound
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Repository for sound-related database operations.
 */
class SoundRepository(context: Context) {

    /**
     * The DAO comes from the application singleton rather than the context argument, so that
     * instance must exist before this repository is built.
     */
    private val dao = SoundByteApp.getInstance().database.soundDao()

    /**
     * Both streams are fetched once, at construction, and every observer of this repository shares
     * them.
     */
    val allSounds: LiveData<List<Sound>> = dao.getAllSounds()
    val favoriteSounds: LiveData<List<Sound>> = dao.getFavoriteSounds()

    fun getSoundsByCategory(category: String): LiveData<List<Sound>> {
        return dao.getSoundsByCategory(category)
    }

    fun getSoundsByBoard(boardId: Long): LiveData<List<Sound>> {
        return dao.getSoundsByBoard(boardId)
    }

    suspend fun insertSound(sound: Sound): Long = withContext(Dispatchers.IO) {
        dao.insertSound(sound)
    }

    suspend fun insertAll(sounds: List<Sound>) = withContext(Dispatchers.IO) {
        dao.insertAll(sounds)
    }

    suspend fun updateSound(sound: Sound) = withContext(Dispatchers.IO) {
        dao.updateSound(sound)
    }

    suspend fun toggleFavorite(sound: Sound) = withContext(Dispatchers.IO) {
        // The caller's object stays unchanged, and only the copy is written: a sound with
        // isFavorite true is stored false with a new updatedAt.
        dao.updateSound(sound.copy(isFavorite = !sound.isFavorite, updatedAt = System.currentTimeMillis()))
    }

    suspend fun updateVolume(sound: Sound, volume: Float) = withContext(Dispatchers.IO) {
        // The volume is stored exactly as given, with no range check here.
        dao.updateSound(sound.copy(volume = volume, updatedAt = System.currentTimeMillis()))
    }

    suspend fun deleteSound(sound: Sound) = withContext(Dispatchers.IO) {
        dao.deleteSound(sound)
    }

    suspend fun getSoundById(id: Long): Sound? = withContext(Dispatchers.IO) {
        dao.getSoundById(id)
    }

    suspend fun getSoundCount(): Int = withContext(Dispatchers.IO) {
        dao.getSoundCount()
    }

    suspend fun getFavoriteCount(): Int = withContext(Dispatchers.IO) {
        dao.getFavoriteCount()
    }
}

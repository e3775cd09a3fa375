/*
 * Holds the state of the sound board screen. It exposes the repository's sound list as LiveData
 * and tracks which sound id is playing. Playback errors and favorite-toggle results are passed on
 * as nullable values that the UI resets through the clear methods once handled. Repository writes
 * run in viewModelScope coroutines, which are cancelled when the ViewModel is cleared.
 */
package com.ralravex.soundbyte.ui.board

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralravex.soundbyte.SoundByteApp
import com.ralravex.soundbyte.data.SoundRepository
import com.ralravex.soundbyte.model.Sound
import kotlinx.coroutines.launch

class BoardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The cast requires the Application to be a SoundByteApp; any other Application class throws
     * ClassCastException when the ViewModel is created.
     */
    private val repository: SoundRepository = (application as SoundByteApp).repository

    val boardSounds: LiveData<List<Sound>> = repository.allSounds

    private val _playingId = MutableLiveData<Long?>(null)
    val playingId: LiveData<Long?> = _playingId

    private val _playbackError = MutableLiveData<String?>()
    val playbackError: LiveData<String?> = _playbackError

    private val _favoriteEvent = MutableLiveData<Boolean?>()
    val favoriteEvent: LiveData<Boolean?> = _favoriteEvent

    fun setPlaying(soundId: Long?) {
        _playingId.value = soundId
    }

    fun toggleFavorite(sound: Sound) {
        viewModelScope.launch {
            try {
                repository.toggleFavorite(sound)
                // The sound is the snapshot taken before the toggle, so the negation gives the new
                // state: isFavorite false yields an event of true.
                _favoriteEvent.value = !sound.isFavorite
            } catch (e: Exception) {
                // Null here marks a toggle that threw, and it is the same value that
                // clearFavoriteEvent sets.
                _favoriteEvent.value = null
            }
        }
    }

    /**
     * The write is launched and not awaited, so callers get no result or error back from it.
     */
    fun updateVolume(sound: Sound, volume: Float) {
        viewModelScope.launch {
            repository.updateVolume(sound, volume)
        }
    }

    fun deleteSound(sound: Sound) {
        viewModelScope.launch {
            repository.deleteSound(sound)
        }
    }

    fun reportPlaybackError(message: String) {
        _playbackError.value = message
    }

    fun clearPlaybackError() {
        _playbackError.value = null
    }

    fun clearFavoriteEvent() {
        _favoriteEvent.value = null
    }
}

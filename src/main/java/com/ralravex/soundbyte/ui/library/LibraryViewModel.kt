/*
 * Holds the library screen's state: the repository's sound list, an optional selected category,
 * and two one-shot LiveData events that report favorite-toggle and delete results. The UI is
 * expected to reset these events with the clear methods once it has handled them.
 */
package com.ralravex.soundbyte.ui.library

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralravex.soundbyte.SoundByteApp
import com.ralravex.soundbyte.model.Category
import com.ralravex.soundbyte.model.Sound
import kotlinx.coroutines.launch

class LibraryViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Casts the Application to SoundByteApp, so construction throws ClassCastException if the app
     * runs under any other Application class.
     */
    private val repository = (application as SoundByteApp).repository
    
    val allSounds = repository.allSounds
    
    private val _selectedCategory = MutableLiveData<Category?>(null)
    val selectedCategory: LiveData<Category?> = _selectedCategory
    
    /**
     * Both event fields use null to mean nothing is pending; LiveData re-delivers its last value
     * to new observers, so a result keeps reappearing until the matching clear call resets it.
     */
    private val _favoriteEvent = MutableLiveData<Boolean?>()
    val favoriteEvent: LiveData<Boolean?> = _favoriteEvent
    
    private val _deleteEvent = MutableLiveData<Boolean?>()
    val deleteEvent: LiveData<Boolean?> = _deleteEvent
    
    fun setCategory(category: Category?) {
        _selectedCategory.value = category
    }
    
    fun toggleFavorite(sound: Sound) {
        viewModelScope.launch {
            try {
                repository.toggleFavorite(sound)
                // Reports the opposite of the isFavorite value the passed Sound carried, so
                // toggling a non-favorite sound emits true.
                _favoriteEvent.value = !sound.isFavorite
            } catch (e: Exception) {
                _favoriteEvent.value = null
            }
        }
    }
    
    fun deleteSound(sound: Sound) {
        viewModelScope.launch {
            try {
                repository.deleteSound(sound)
                _deleteEvent.value = true
            } catch (e: Exception) {
                _deleteEvent.value = false
            }
        }
    }
    
    fun clearFavoriteEvent() {
        _favoriteEvent.value = null
    }
    
    fun clearDeleteEvent() {
        _deleteEvent.value = null
    }
}

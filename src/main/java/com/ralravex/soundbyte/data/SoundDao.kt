/*
 * Room DAO for the sounds table: LiveData queries re-emit whenever the table changes, while
 * suspend functions do one-off reads and writes from coroutines.
 */
package com.ralravex.soundbyte.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ralravex.soundbyte.model.Sound

@Dao
interface SoundDao {

    /**
     * Room stores booleans as 1 or 0, so DESC puts favorites first, and ties sort by name.
     */
    @Query("SELECT * FROM sounds ORDER BY isFavorite DESC, name ASC")
    fun getAllSounds(): LiveData<List<Sound>>

    @Query("SELECT * FROM sounds WHERE isFavorite = 1 ORDER BY name ASC")
    fun getFavoriteSounds(): LiveData<List<Sound>>

    @Query("SELECT * FROM sounds WHERE category = :category ORDER BY name ASC")
    fun getSoundsByCategory(category: String): LiveData<List<Sound>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM sounds WHERE id = :id")
    suspend fun getSoundById(id: Long): Sound?

    @Query("SELECT * FROM sounds ORDER BY name ASC")
    suspend fun getAllSoundsList(): List<Sound>

    @Query("SELECT * FROM sounds WHERE boardId = :boardId ORDER BY name ASC")
    fun getSoundsByBoard(boardId: Long): LiveData<List<Sound>>

    /**
     * REPLACE deletes any row that conflicts on a unique key and inserts this one; the returned
     * Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSound(sound: Sound): Long

    @Update
    suspend fun updateSound(sound: Sound)

    @Delete
    suspend fun deleteSound(sound: Sound)

    @Query("DELETE FROM sounds WHERE id = :id")
    suspend fun deleteSoundById(id: Long)

    /**
     * IGNORE skips each conflicting sound and keeps the existing row, so repeated bulk inserts
     * never overwrite stored data.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(sounds: List<Sound>)

    @Query("SELECT COUNT(*) FROM sounds WHERE isFavorite = 1")
    suspend fun getFavoriteCount(): Int

    @Query("SELECT COUNT(*) FROM sounds")
    suspend fun getSoundCount(): Int
}

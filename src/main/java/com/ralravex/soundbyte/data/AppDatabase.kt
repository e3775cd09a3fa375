/*
 * Room database holding only the Sound table, handed out as one shared instance through
 * getInstance.
 */
package com.ralravex.soundbyte.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.ralravex.soundbyte.model.Sound

@Database(
    entities = [Sound::class],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun soundDao(): SoundDao

    companion object {
        private const val DATABASE_NAME = "soundbyte_db"

        @Volatile private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: the volatile field is read without a lock, then rechecked
            // inside synchronized, so two threads cannot each build a database; applicationContext
            // keeps an Activity from being held.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DATABASE_NAME
                )
                .build()
                .also { INSTANCE = it }
            }
        }
    }
}

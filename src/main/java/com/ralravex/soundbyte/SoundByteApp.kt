/*
 * Stores a process-wide reference to the Application so getInstance can reach the lazily built
 * database and repository from code that has no Context.
 */
package com.ralravex.soundbyte

import android.app.Application
import com.ralravex.soundbyte.data.AppDatabase
import com.ralravex.soundbyte.data.SoundRepository

class SoundByteApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    // Lazy singletons — initialized on first access
    val database: AppDatabase by lazy { AppDatabase.getInstance(this) }
    val repository: SoundRepository by lazy { SoundRepository(this) }

    companion object {
        @Volatile private var instance: SoundByteApp? = null

        /**
         * Throws if called before onCreate has stored the instance.
         */
        fun getInstance(): SoundByteApp =
            instance ?: throw IllegalStateException("SoundByteApp not initialized. Ensure the application class is set in AndroidManifest.")
    }
}

package com.ralravex.soundbyte

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.soundbyte.data.AppDatabase
import com.ralravex.soundbyte.model.Sound
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * What the app's tests share: the real app started in MainActivity, sounds stored through its
 * repository with files that Robolectric's media player (the speaker's stand-in) can play. Each test
 * gets a new Application in the same class loader, so the statics that hold the last one (the
 * database and the ViewModel factory) are cleared after it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: SoundByteApp get() = SoundByteApp.getInstance()

    @After
    fun clearStatics() {
        // The database singleton is private, so it is reached by reflection. It is closed before
        // being cleared so the next test's Application opens its own.
        val database = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (database.get(null) as AppDatabase?)?.close()
        database.set(null, null)
        // The shared factory keeps the previous Application, so it is cleared too.
        AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Stores a sound whose file plays for [duration] ms; a [playable] false file is never written. */
    fun store(
        name: String,
        category: String = "SFX",
        isFavorite: Boolean = false,
        duration: Long = 1000L,
        playable: Boolean = true
    ): Sound {
        val file = File(app.filesDir, "$name.m4a")
        if (playable) {
            // The bytes are not audio. The shadow player plays whatever MediaInfo is registered
            // for the path, and the file only has to exist for AudioPlayer's check.
            file.writeText("audio")
            ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(file.absolutePath), ShadowMediaPlayer.MediaInfo(duration.toInt(), 0)
            )
        }
        val sound = Sound(name = name, filePath = file.absolutePath, duration = duration,
            category = category, isFavorite = isFavorite)
        // insertSound returns the new row id; the returned copy carries it so tests can look the
        // sound up.
        return sound.copy(id = runBlocking { app.repository.insertSound(sound) })
    }

    /** Runs the main looper until [condition] holds; Room answers on its own threads. */
    fun idleUntil(condition: () -> Boolean) {
        // 300 rounds of 10 ms give Room about 3 s before the wait fails.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting")
    }

    /** The rows a RecyclerView shows, once it holds [count] of them. */
    fun RecyclerView.rows(count: Int): List<View> {
        idleUntil { adapter?.itemCount == count }
        // A RecyclerView creates no rows until measured and laid out; without this pass
        // findViewHolderForAdapterPosition returns null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until count).map { findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** Every text shown in [view]'s tree, Snackbars included when [view] is the decor view. */
    fun texts(view: View): List<String> = when {
        // A hidden view contributes nothing, nor do its children.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

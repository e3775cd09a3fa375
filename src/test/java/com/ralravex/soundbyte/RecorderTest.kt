/*
 * Robolectric tests of the recorder tab. They cover the permission request, starting and stopping
 * a recording, and saving or discarding it. A saved sound is checked in the repository and on the
 * board and library lists.
 */
package com.ralravex.soundbyte

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralravex.soundbyte.ui.recorder.RecorderViewModel
import com.ralravex.soundbyte.ui.recorder.WaveformView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RecorderTest : AppTest() {

    /**
     * Switches the bottom navigation to the tab, then waits until a view only that screen has is
     * present.
     */
    private fun MainActivity.openTab(tab: Int, view: Int) {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
        idleUntil { findViewById<View>(view) != null }
    }

    private fun MainActivity.button(id: Int) = findViewById<Button>(id)

    /** Waits for the live waveform, stops the recording and writes its file, the part the microphone's stand-in leaves out. */
    private fun MainActivity.stopAndWriteRecording(): File {
        // The record button shows the stop label once recording has begun.
        idleUntil { button(R.id.btn_record).text == getString(R.string.recorder_stop) }
        // At least one amplitude must be drawn before stopping.
        idleUntil { findViewById<WaveformView>(R.id.waveform).amplitudes.isNotEmpty() }
        button(R.id.btn_record).performClick()
        idleUntil { button(R.id.btn_record).text == getString(R.string.recorder_record) }
        val viewModel = ViewModelProvider(this)[RecorderViewModel::class.java]
        // The recording's path lives in the private outputFile field of the activity's
        // RecorderViewModel, so it is read by reflection.
        val file = RecorderViewModel::class.java.getDeclaredField("outputFile")
            .apply { isAccessible = true }.get(viewModel) as File
        return file.apply { writeText("audio") }
    }

    @Test
    fun recordingAsksForTheMicrophoneThenSavesASoundShownOnBoardAndLibrary() {
        val activity = launch()
        activity.openTab(R.id.recorderFragment, R.id.btn_record)
        activity.button(R.id.btn_record).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // With the permission not yet granted, the click only asks for it and the button keeps its
        // record label.
        assertEquals(activity.getString(R.string.recorder_record), activity.button(R.id.btn_record).text)
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The permission result is delivered by hand after granting; the helper below then expects
        // recording to be under way.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))

        val file = activity.stopAndWriteRecording()
        activity.findViewById<EditText>(R.id.sound_name_input).setText("Woof")
        // Spinner position 1 is the second category, Gaming, matching the category checked below.
        activity.findViewById<Spinner>(R.id.category_spinner).setSelection(1)
        activity.button(R.id.btn_save).performClick()
        // Saving finishes off the main thread, so the repository count is polled until the sound
        // exists.
        idleUntil { runBlocking { app.repository.getSoundCount() } == 1 }

        val sound = runBlocking { app.repository.getSoundById(1L) }!!
        // The sound is expected to get id 1 and to be placed on board 1, the id of Board.DEFAULT.
        assertEquals(listOf("Woof", file.absolutePath, "Gaming", "1"),
            listOf(sound.name, sound.filePath, sound.category, sound.boardId.toString()))
        assertTrue(sound.duration > 0)
        val seconds = sound.duration / 1000
        // The duration label shows whole minutes and seconds, so 65_999 ms appears as "01:05".
        assertEquals(String.format("%02d:%02d", seconds / 60, seconds % 60),
            activity.findViewById<TextView>(R.id.recording_duration).text)

        activity.openTab(R.id.boardFragment, R.id.board_recycler)
        assertEquals("Woof", texts(activity.findViewById<RecyclerView>(R.id.board_recycler).rows(1)[0])[0])
        activity.openTab(R.id.libraryFragment, R.id.library_recycler)
        assertEquals("Woof", texts(activity.findViewById<RecyclerView>(R.id.library_recycler).rows(1)[0])[0])
    }

    @Test
    fun discardDeletesTheRecordingAndLeavesNothingToSave() {
        val activity = launch()
        activity.openTab(R.id.recorderFragment, R.id.btn_record)
        // Granting before the click lets recording start without a permission request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        activity.button(R.id.btn_record).performClick()
        val file = activity.stopAndWriteRecording()
        activity.button(R.id.btn_discard).performClick()
        // Discard must delete the file just written.
        assertFalse(file.exists())

        activity.button(R.id.btn_save).performClick()
        // After the discard, save has nothing to store and shows this message instead.
        idleUntil { texts(activity.window.decorView).contains("No recording to save.") }
    }
}

/*
 * Records microphone audio to an AAC file in the app's private "recordings" folder and exposes
 * recording state, elapsed time and a rolling amplitude list through LiveData. startRecording
 * builds and starts the recorder, then launches a loop that polls amplitude; stopRecording halts
 * the recorder and fixes the final duration. The file path stays in outputFile until saveRecording
 * inserts it as a Sound through the repository or discardRecording deletes it. The recorder,
 * output file and start time are shared across these calls, and LiveData is written with value, so
 * the public methods must run on the main thread.
 */
package com.ralravex.soundbyte.ui.recorder

import android.app.Application
import android.media.MediaRecorder
import android.os.Build
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralravex.soundbyte.SoundByteApp
import com.ralravex.soundbyte.data.SoundRepository
import com.ralravex.soundbyte.model.Board
import com.ralravex.soundbyte.model.Sound
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecorderViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "RecorderViewModel"
        /**
         * With a 50 ms interval the loop takes 20 samples a second, so 200 samples cover about the
         * last 10 seconds of audio.
         */
        private const val AMPLITUDE_SAMPLE_INTERVAL_MS = 50L
        private const val MAX_WAVEFORM_SAMPLES = 200
    }

    /**
     * The cast requires the Application to be SoundByteApp; any other Application throws
     * ClassCastException when the ViewModel is created.
     */
    private val repository: SoundRepository =
        (application as SoundByteApp).repository

    private var mediaRecorder: MediaRecorder? = null
    /**
     * Outlives stopRecording so saveRecording can find the file; null means there is nothing to
     * save.
     */
    private var outputFile: File? = null
    /**
     * Wall-clock start in milliseconds, read by both the sampling loop and stopRecording to
     * compute elapsed time.
     */
    private var recordingStartTime: Long = 0L
    private var amplitudeJob: Job? = null

    // ─── LiveData ─────────────────────────────────────────────────────────────

    private val _isRecording = MutableLiveData(false)
    val isRecording: LiveData<Boolean> = _isRecording

    private val _recordingDuration = MutableLiveData(0L)
    val recordingDuration: LiveData<Long> = _recordingDuration

    private val _waveformAmplitudes = MutableLiveData<List<Int>>(emptyList())
    val waveformAmplitudes: LiveData<List<Int>> = _waveformAmplitudes

    private val _recordingError = MutableLiveData<String?>()
    val recordingError: LiveData<String?> = _recordingError

    private val _saveSuccess = MutableLiveData<String?>()
    val saveSuccess: LiveData<String?> = _saveSuccess

    // ─── Recording Control ────────────────────────────────────────────────────

    fun startRecording() {
        // Ignores a second start while a recording is active.
        if (_isRecording.value == true) return

        viewModelScope.launch {
            try {
                val context = getApplication<SoundByteApp>()
                val recordingsDir = File(context.filesDir, "recordings")
                if (!recordingsDir.exists()) recordingsDir.mkdirs()

                // A millisecond timestamp keeps each start's file name distinct.
                val fileName = "recording_${System.currentTimeMillis()}.m4a"
                outputFile = File(recordingsDir, fileName)

                // API 31 (S) and later take a context in the constructor; older versions only have
                // the deprecated no-argument form.
                mediaRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    MediaRecorder(context)
                } else {
                    @Suppress("DEPRECATION")
                    MediaRecorder()
                }.apply {
                    // MediaRecorder needs this order: source, format, encoder and settings, output
                    // path, then prepare and start; any call out of order throws, which lands in
                    // the catch below.
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioSamplingRate(44100)
                    setAudioEncodingBitRate(128000)
                    setOutputFile(outputFile?.absolutePath)
                    prepare()
                    start()
                }

                // Taken after start() returns, so setup time is not counted in the duration.
                recordingStartTime = System.currentTimeMillis()
                _isRecording.value = true
                // Clears the previous recording's waveform before new samples arrive.
                _waveformAmplitudes.value = emptyList()

                // Start amplitude sampling for waveform display
                startAmplitudeSampling()

            } catch (e: Exception) {
                Log.e(TAG, "Failed to start recording", e)
                _recordingError.value = "Failed to start recording: ${e.message}"
                // Deletes the empty file prepare() may have left so it cannot be saved, then
                // releases the half-built recorder and resets the flag.
                outputFile?.delete()
                outputFile = null
                cleanupRecorder()
            }
        }
    }

    fun stopRecording() {
        if (_isRecording.value != true) return

        try {
            // Cancelling first stops the loop from polling a recorder that is about to be stopped.
            amplitudeJob?.cancel()

            mediaRecorder?.apply {
                // stop() throws if nothing was recorded yet; the catch then deletes the unplayable
                // file and releases the recorder via cleanupRecorder.
                stop()
                release()
            }
            mediaRecorder = null

            // Replaces the loop's last running value with the exact span, e.g. start at 1000 and
            // stop at 4500 gives 3500 ms.
            val duration = System.currentTimeMillis() - recordingStartTime
            _recordingDuration.value = duration
            _isRecording.value = false

        } catch (e: Exception) {
            Log.e(TAG, "Failed to stop recording", e)
            _recordingError.value = "Failed to stop recording: ${e.message}"
            outputFile?.delete()
            outputFile = null
            cleanupRecorder()
        }
    }

    // ─── Save Recording ───────────────────────────────────────────────────────

    fun saveRecording(name: String, category: String) {
        // outputFile is null before any recording, after a save, after a discard or after a failed
        // start or stop.
        val file = outputFile ?: run {
            _recordingError.value = "No recording to save."
            return
        }

        if (!file.exists()) {
            _recordingError.value = "Recording file not found."
            return
        }

        viewModelScope.launch {
            try {
                // Falls back to 0 when no duration has been set.
                val duration = _recordingDuration.value ?: 0L
                // Passes 0L as the first argument and always assigns the sound to the default
                // board.
                val sound = Sound(
                    0L,
                    name,
                    file.absolutePath,
                    duration,
                    category,
                    Board.DEFAULT.id
                )
                repository.insertSound(sound)
                _saveSuccess.value = name
                // Cleared only after a successful insert so the same file is not saved twice; on
                // failure it is kept and the save can be retried.
                outputFile = null
            } catch (e: Exception) {
                Log.e(TAG, "Failed to save recording", e)
                _recordingError.value = "Failed to save: ${e.message}"
            }
        }
    }

    fun discardRecording() {
        outputFile?.delete()
        outputFile = null
        _recordingDuration.value = 0L
        _waveformAmplitudes.value = emptyList()
    }

    // ─── Amplitude Sampling ───────────────────────────────────────────────────

    private fun startAmplitudeSampling() {
        // The samples list is confined to this coroutine; only copies of it leave the loop.
        amplitudeJob = viewModelScope.launch(Dispatchers.Default) {
            val samples = mutableListOf<Int>()
            while (isActive && _isRecording.value == true) {
                try {
                    // Reading maxAmplitude after the recorder was stopped or released throws; the
                    // catch below ends the loop instead of crashing. It is read on Main, where stop
                    // and release run, so it never races them.
                    val amplitude = withContext(Dispatchers.Main) { mediaRecorder?.maxAmplitude ?: 0 }
                    samples.add(amplitude)

                    // Keep only recent samples for display
                    if (samples.size > MAX_WAVEFORM_SAMPLES) {
                        samples.removeAt(0)
                    }

                    withContext(Dispatchers.Main) {
                        // toList returns a new list, so observers get a snapshot that later adds
                        // and removals do not change.
                        _waveformAmplitudes.value = samples.toList()
                        // Updates the elapsed time live while recording; stopRecording later
                        // overwrites it with the final value.
                        _recordingDuration.value = System.currentTimeMillis() - recordingStartTime
                    }
                } catch (e: Exception) {
                    break
                }

                delay(AMPLITUDE_SAMPLE_INTERVAL_MS)
            }
        }
    }

    // ─── Cleanup ──────────────────────────────────────────────────────────────

    private fun cleanupRecorder() {
        // Releases without calling stop(), which suits the error paths and teardown where the
        // recorder may be half-built or already failed.
        amplitudeJob?.cancel()
        try {
            mediaRecorder?.release()
        } catch (e: Exception) {
            Log.w(TAG, "Error releasing recorder", e)
        }
        mediaRecorder = null
        _isRecording.value = false
    }

    /**
     * Resetting these one-shot messages to null keeps an observer from showing the same error or
     * success again when it reattaches.
     */
    fun clearRecordingError() { _recordingError.value = null }
    fun clearSaveSuccess() { _saveSuccess.value = null }

    override fun onCleared() {
        super.onCleared()
        // Releases the microphone if the ViewModel is destroyed while a recording is still
        // running.
        cleanupRecorder()
    }
}

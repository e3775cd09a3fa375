package com.ralravex.soundbyte.util

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File

/**
 * Plays one sound at a time on a MediaPlayer. Playing again stops the sound still playing; a
 * missing file or a player error reaches onError as a message instead of being thrown.
 */
class AudioPlayer(private val context: Context) {

    private var player: MediaPlayer? = null

    /** Plays [uriString], a file path or a URI, at [volume] (0 to 1). */
    fun play(
        uriString: String,
        volume: Float,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        onError: (String) -> Unit
    ) {
        // The previous sound stops first, even if this one then fails.
        release()
        val uri = Uri.parse(uriString)
        // No scheme means a plain path; a missing file is reported before any player is created.
        if (uri.scheme == null && !File(uriString).exists()) {
            onError("Sound file not found: $uriString")
            return
        }
        val mediaPlayer = MediaPlayer()
        // Stored before setup so that release(), from the catch or a listener, frees this player.
        player = mediaPlayer
        try {
            if (uri.scheme == null) mediaPlayer.setDataSource(uriString)
            else mediaPlayer.setDataSource(context, uri)
            mediaPlayer.setVolume(volume, volume)
            mediaPlayer.setOnPreparedListener {
                it.start()
                onStart()
            }
            mediaPlayer.setOnCompletionListener {
                release()
                onComplete()
            }
            // Returning true marks the error handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener { _, what, extra ->
                release()
                onError("Playback failed ($what, $extra)")
                true
            }
            // Preparation is asynchronous; start and onStart only happen in the prepared listener.
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            release()
            onError("Cannot play sound: ${e.message}")
        }
    }

    fun release() {
        player?.release()
        player = null
    }
}

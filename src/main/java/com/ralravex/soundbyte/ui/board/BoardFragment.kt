/*
 * Shows the board's sounds in a three-column grid, plays a sound on tap through an AudioPlayer,
 * and toggles a sound's favorite state on long press through the activity-scoped view model.
 * Playback start, completion and errors are reported back to the view model. Its LiveData then
 * drives the highlighted tile, a Snackbar for errors and a Toast for favorite changes. The player
 * and binding are created with the view and released in onDestroyView, so both last only as long
 * as the view.
 */
package com.ralravex.soundbyte.ui.board

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.ralravex.soundbyte.R
import com.ralravex.soundbyte.databinding.FragmentBoardBinding
import com.ralravex.soundbyte.model.Sound
import com.ralravex.soundbyte.util.AudioPlayer

class BoardFragment : Fragment() {

    private var _binding: FragmentBoardBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so board state outlives this fragment's view.
     */
    private val viewModel: BoardViewModel by activityViewModels()

    private lateinit var soundGridAdapter: SoundGridAdapter
    private var audioPlayer: AudioPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBoardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new player per view, paired with the release in onDestroyView.
        audioPlayer = AudioPlayer(requireContext())

        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        soundGridAdapter = SoundGridAdapter(
            onSoundClick = { sound ->
                playSound(sound)
            },
            onSoundLongClick = { sound ->
                viewModel.toggleFavorite(sound)
            }
        )

        val recycler = binding.boardRecycler
        recycler.layoutManager = GridLayoutManager(recycler.context, 3)
        recycler.adapter = soundGridAdapter
    }

    private fun observeViewModel() {
        viewModel.boardSounds.observe(viewLifecycleOwner) { sounds ->
            soundGridAdapter.submitList(sounds)

            // Empty state handling
            binding.emptyState.visibility =
                if (sounds.isEmpty()) View.VISIBLE else View.GONE
            // Exactly one of the empty state and the grid is visible at a time.
            binding.boardRecycler.visibility =
                if (sounds.isEmpty()) View.GONE else View.VISIBLE
        }

        viewModel.playingId.observe(viewLifecycleOwner) { playingId ->
            soundGridAdapter.setPlayingId(playingId)
        }

        viewModel.playbackError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                Snackbar.make(binding.root, error, Snackbar.LENGTH_SHORT).show()
                // Clearing after showing keeps a re-attached observer from repeating the message;
                // the null check above skips the cleared value.
                viewModel.clearPlaybackError()
            }
        }

        viewModel.favoriteEvent.observe(viewLifecycleOwner) { isFav ->
            if (isFav != null) {
                val message = if (isFav) {
                    getString(R.string.board_favorite_added)
                } else {
                    getString(R.string.board_favorite_removed)
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                // Cleared for the same reason as the playback error, so the Toast shows once per
                // event.
                viewModel.clearFavoriteEvent()
            }
        }
    }

    private fun playSound(sound: Sound) {
        // Exceptions thrown by play itself fall to the catch, which reports a generic localized
        // message; errors passed to onError also reset the playing id.
        try {
            audioPlayer?.play(
                uriString = sound.filePath,
                volume = sound.volume,
                onStart = { viewModel.setPlaying(sound.id) },
                onComplete = { viewModel.setPlaying(null) },
                onError = { error ->
                    viewModel.setPlaying(null)
                    viewModel.reportPlaybackError(error)
                }
            )
        } catch (e: Exception) {
            viewModel.reportPlaybackError(
                getString(R.string.board_playback_error)
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released before nulling so the player does not outlive the view that created it.
        audioPlayer?.release()
        audioPlayer = null
        _binding = null
    }
}

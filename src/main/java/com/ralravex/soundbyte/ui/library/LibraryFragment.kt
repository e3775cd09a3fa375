/*
 * Shows the sound list with category chips, plays a sound's file when tapped, and shows toasts for
 * favorite and delete results. onViewCreated creates the player, wires the adapter callbacks and
 * chips, then starts the observers; onDestroyView releases the player and drops the binding. The
 * list observer and the category observer both run the same filter, submit and empty-state
 * sequence, each reading the other LiveData's current value, so whichever fires last decides what
 * is shown. Favorite and delete results are shown once, then cleared through the ViewModel.
 */
package com.ralravex.soundbyte.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.ralravex.soundbyte.R
import com.ralravex.soundbyte.databinding.FragmentLibraryBinding
import com.ralravex.soundbyte.model.Category
import com.ralravex.soundbyte.model.Sound
import com.ralravex.soundbyte.util.AudioPlayer

/**
 * Sound library screen. Observes LibraryViewModel, plays previews via
 * AudioPlayer and forwards favorite/delete clicks from SoundListAdapter.
 * Category filtering is done client-side after receiving all sounds
 * from the ViewModel.
 */
class LibraryFragment : Fragment() {

    private var _binding: FragmentLibraryBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * activityViewModels gives the instance scoped to the host activity, so the selected category
     * and sound list outlive this fragment's view.
     */
    private val viewModel: LibraryViewModel by activityViewModels()
    private lateinit var soundListAdapter: SoundListAdapter
    /**
     * Nullable because it lives only as long as the view: it is created in onViewCreated and
     * released and cleared in onDestroyView.
     */
    private var audioPlayer: AudioPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here rather than in onCreate so that it pairs with the release in onDestroyView
        // when the view is recreated.
        audioPlayer = AudioPlayer(requireContext())

        setupUI()
        observeViewModel()
    }

    private fun setupUI() {
        // The first two callbacks passed to play do nothing; the third receives a message and
        // shows it in a Snackbar on this view.
        soundListAdapter = SoundListAdapter(
            onPlayClick = { sound ->
                audioPlayer?.play(
                    sound.filePath,
                    sound.volume,
                    { },
                    { },
                    { message ->
                        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
                    }
                )
            },
            onFavoriteClick = { sound ->
                viewModel.toggleFavorite(sound)
            },
            onDeleteClick = { sound ->
                viewModel.deleteSound(sound)
            }
        )

        binding.libraryRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = soundListAdapter
        }

        setupCategoryChips()
    }

    /**
     * Dynamically populate the category chip group from Category.entries.
     * The "All" chip is inflated from layout XML; the rest are added here.
     */
    private fun setupCategoryChips() {
        // "All" chip is already in the layout and handled by onClickListener
        binding.chipAll.setOnClickListener {
            viewModel.setCategory(null)
        }

        // Each added chip stores its category as its tag and selects that category when clicked;
        // only chipAll's checked state is set from the selectedCategory observer.
        Category.entries.forEach { category ->
            val chip = Chip(requireContext()).apply {
                text = category.displayName
                isCheckable = true
                chipBackgroundColor = resources.getColorStateList(
                    R.color.pe_surface_variant, null
                )
                setTextColor(resources.getColor(R.color.pe_on_surface, null))
                tag = category
                setOnClickListener {
                    viewModel.setCategory(category)
                }
            }
            binding.chipGroupCategories.addView(chip)
        }
    }

    private fun observeViewModel() {
        // Runs on every list change and filters by whatever category is selected at that moment.
        viewModel.allSounds.observe(viewLifecycleOwner) { sounds ->
            val filtered = filterByCategory(sounds)
            soundListAdapter.submitList(filtered)
            binding.emptyState.isVisible = filtered.isEmpty()
            binding.libraryRecycler.isVisible = filtered.isNotEmpty()
        }

        // LiveData delivers its current value when observation starts, so this block also runs
        // once during setup.
        viewModel.selectedCategory.observe(viewLifecycleOwner) { category ->
            // Update "All" chip checked state
            binding.chipAll.isChecked = category == null

            // Re-filter the current list when category changes
            val currentList = viewModel.allSounds.value ?: emptyList()
            val filtered = filterByCategory(currentList)
            soundListAdapter.submitList(filtered)
            binding.emptyState.isVisible = filtered.isEmpty()
            binding.libraryRecycler.isVisible = filtered.isNotEmpty()
        }

        viewModel.favoriteEvent.observe(viewLifecycleOwner) { isFavorite ->
            if (isFavorite != null) {
                val message = if (isFavorite) {
                    getString(R.string.library_favorite_added)
                } else {
                    getString(R.string.library_favorite_removed)
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                // Called only after the toast is shown, so the ViewModel can reset the event once
                // it has been handled.
                viewModel.clearFavoriteEvent()
            }
        }

        viewModel.deleteEvent.observe(viewLifecycleOwner) { success ->
            if (success != null) {
                val message = if (success) {
                    getString(R.string.library_sound_deleted)
                } else {
                    getString(R.string.library_delete_error)
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                viewModel.clearDeleteEvent()
            }
        }
    }

    private fun filterByCategory(sounds: List<Sound>): List<Sound> {
        val selected = viewModel.selectedCategory.value ?: return sounds
        // A null selection returns the list unchanged. Otherwise a sound is kept only if its
        // category text exactly equals the selected entry's displayName.
        return sounds.filter { it.category == selected.displayName }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released before the binding is cleared, so playback stops with the view;
        // the observers are tied to viewLifecycleOwner and stop before the binding is set to null.
        audioPlayer?.release()
        audioPlayer = null
        _binding = null
    }
}

/*
 * Renders Sound items in a RecyclerView and forwards play, favorite and delete taps to the three
 * callbacks the caller supplies. ListAdapter diffs each submitted list on a background thread
 * using DiffCallback, which matches rows by id and rebinds only the rows whose contents differ.
 * Each holder looks up its views once and refills them in bind.
 */
package com.ralravex.soundbyte.ui.library

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralravex.soundbyte.R
import com.ralravex.soundbyte.model.Sound

class SoundListAdapter(
    private val onPlayClick: (Sound) -> Unit,
    private val onFavoriteClick: (Sound) -> Unit,
    private val onDeleteClick: (Sound) -> Unit
) : ListAdapter<Sound, SoundListAdapter.SoundListViewHolder>(DiffCallback()) {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sound_library, parent, false)
        return SoundListViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: SoundListViewHolder, position: Int) {
        // getItem reads from the list most recently applied through submitList.
        holder.bind(getItem(position))
    }
    
    inner class SoundListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val soundName: TextView = itemView.findViewById(R.id.sound_name)
        private val soundDuration: TextView = itemView.findViewById(R.id.sound_duration)
        private val soundCategory: TextView = itemView.findViewById(R.id.sound_category)
        private val btnPlay: ImageButton = itemView.findViewById(R.id.btn_play)
        private val btnFavorite: ImageButton = itemView.findViewById(R.id.btn_favorite)
        private val btnDelete: ImageButton = itemView.findViewById(R.id.btn_delete)
        
        /**
         * Listeners are reassigned on every bind, so a recycled holder's buttons act on the sound
         * it shows now, not one it showed earlier.
         */
        fun bind(sound: Sound) {
            soundName.text = sound.name
            soundDuration.text = formatDuration(sound.duration)
            soundCategory.text = sound.category
            
            // Set favorite icon
            btnFavorite.setImageResource(
                if (sound.isFavorite) android.R.drawable.btn_star_big_on
                else android.R.drawable.btn_star_big_off
            )
            
            // Set click listeners
            btnPlay.setOnClickListener { onPlayClick(sound) }
            btnFavorite.setOnClickListener { onFavoriteClick(sound) }
            btnDelete.setOnClickListener { onDeleteClick(sound) }
        }
        
        private fun formatDuration(millis: Long): String {
            // Splits whole seconds into minutes and a remainder, so 125000 ms becomes 125 s and
            // shows as 02:05. Minutes are not capped at 59, so 3725000 ms shows as 62:05.
            val seconds = (millis / 1000) % 60
            val minutes = (millis / 1000) / 60
            return String.format("%02d:%02d", minutes, seconds)
        }
    }
    
    class DiffCallback : DiffUtil.ItemCallback<Sound>() {
        override fun areItemsTheSame(oldItem: Sound, newItem: Sound): Boolean {
            return oldItem.id == newItem.id
        }
        
        /**
         * Compares with Sound's equals, so a change to a field such as isFavorite makes the row
         * rebind and redraw its star.
         */
        override fun areContentsTheSame(oldItem: Sound, newItem: Sound): Boolean {
            return oldItem == newItem
        }
    }
}

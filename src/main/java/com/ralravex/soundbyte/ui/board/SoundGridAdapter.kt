package com.ralravex.soundbyte.ui.board

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ralravex.soundbyte.R
import com.ralravex.soundbyte.model.Sound

class SoundGridAdapter(
    private val onSoundClick: (Sound) -> Unit,
    private val onSoundLongClick: (Sound) -> Unit
) : ListAdapter<Sound, SoundGridAdapter.SoundButtonViewHolder>(DiffCallback()) {

    /**
     * The adapter keeps its own copy of the playing id, separate from the list, so a playback
     * change does not need a new list or a diff.
     */
    private var playingId: Long? = null

    /**
     * Only the rows whose ids match the old or the new value are rebound. For example, going from
     * id 3 to id 7 notifies the rows for 3 and 7. If the same id is passed again, the else-if
     * notifies that row only once. An id that is absent from currentList changes nothing.
     */
    fun setPlayingId(id: Long?) {
        val old = playingId
        playingId = id
        // Only notify the previously and newly playing items
        currentList.forEachIndexed { index, sound ->
            if (old != null && sound.id == old) notifyItemChanged(index)
            else if (id != null && sound.id == id) notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoundButtonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sound_button, parent, false)
        return SoundButtonViewHolder(view)
    }

    override fun onBindViewHolder(holder: SoundButtonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SoundButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val soundName: TextView = itemView.findViewById(R.id.sound_button_name)
        private val soundCategory: TextView = itemView.findViewById(R.id.sound_button_category)
        private val btnPlay: ImageButton = itemView.findViewById(R.id.btn_play_sound)
        private val playbackIndicator: LinearProgressIndicator = itemView.findViewById(R.id.playback_indicator)

        fun bind(sound: Sound) {
            soundName.text = sound.name
            soundCategory.text = sound.category

            // The playing state is read only at bind time, so a row shows a new state only after
            // it is rebound, which setPlayingId triggers.
            val isPlaying = sound.id == playingId
            // INVISIBLE keeps the indicator's layout space, so a row does not resize when playback
            // starts or stops.
            playbackIndicator.visibility = if (isPlaying) View.VISIBLE else View.INVISIBLE
            btnPlay.setImageResource(
                if (isPlaying) android.R.drawable.ic_media_pause
                else android.R.drawable.ic_media_play
            )

            // Listeners are set again on every bind because holders are recycled, and each
            // listener must capture the sound now shown.
            itemView.setOnClickListener { onSoundClick(sound) }
            itemView.setOnLongClickListener {
                onSoundLongClick(sound)
                // Returning true consumes the long press, so no ordinary click is sent after it.
                true
            }
            btnPlay.setOnClickListener { onSoundClick(sound) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Sound>() {
        /**
         * Rows are matched by id, and their contents are compared with Sound.equals, so a changed
         * field on the same id rebinds that row in place.
         */
        override fun areItemsTheSame(oldItem: Sound, newItem: Sound) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Sound, newItem: Sound) = oldItem == newItem
    }
}

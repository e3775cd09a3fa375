/*
 * Stores each sound as a Room row in the sounds table, keeping its category as a display name and
 * stamping both timestamps with the current time by default.
 */
package com.ralravex.soundbyte.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sounds")
data class Sound(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val filePath: String,
    val duration: Long = 0L,
    val category: String = Category.SFX.displayName,
    val boardId: Long = 0L,
    val isFavorite: Boolean = false,
    val volume: Float = 1.0f,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
) {
    /** Converts string lists to and from a comma-separated string. */
    class Converters {
        fun fromList(value: List<String>): String = value.joinToString(",")

        /**
         * Empty input returns an empty list, because split would yield one blank item.
         */
        fun toList(value: String): List<String> =
            if (value.isEmpty()) emptyList() else value.split(",")
    }
}

package com.ralravex.soundbyte.model

/**
 * Central category definitions for SoundByte soundboard.
 *
 * Colors use AARRGGBB.
 */
enum class Category(
    val displayName: String,
    val accentColor: Int
) {
    /**
     * Declaration order sets ordinals, which fromOrdinal reads back, so reordering changes
     * results. Literals above Int.MAX_VALUE need toInt(), giving negative ints.
     */
    MEMES      ("Memes",     0xFFFF2D78.toInt()),  // hot pink / neon red
    GAMING     ("Gaming",    0xFF39FF14.toInt()),  // bright green
    REACTIONS  ("Reactions", 0xFFFFD700.toInt()),  // yellow / gold
    MUSIC      ("Music",     0xFF4D9EFF.toInt()),  // bright blue
    /**
     * Also the fallback fromOrdinal returns for any index outside 0..4.
     */
    SFX        ("SFX",       0xFFB24DFF.toInt());  // purple

    companion object {
        /** Returns category whose displayName matches [name] (case-insensitive). */
        fun fromDisplayName(name: String): Category? =
            entries.firstOrNull { it.displayName.equals(name, ignoreCase = true) }

        /** Returns the category at [ordinal], or SFX if it is out of range. */
        fun fromOrdinal(ordinal: Int): Category =
            entries.getOrElse(ordinal) { SFX }

        /** All display names in order. */
        fun allNames(): List<String> = entries.map { it.displayName }
    }
}

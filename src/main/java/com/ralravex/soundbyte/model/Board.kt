/*
 * Holds a named board and its sounds; DEFAULT supplies a fixed starter board.
 */
package com.ralravex.soundbyte.model

data class Board(
    val id: Long = 0L,
    val name: String,
    val sounds: List<Sound> = emptyList()
) {
    companion object {
        val DEFAULT = Board(id = 1L, name = "My Soundboard")
    }
}

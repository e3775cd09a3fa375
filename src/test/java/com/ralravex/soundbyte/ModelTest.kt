/*
 * Plain JUnit tests of the model types, run without the app or an activity.
 */
package com.ralravex.soundbyte

import com.ralravex.soundbyte.model.Board
import com.ralravex.soundbyte.model.Category
import com.ralravex.soundbyte.model.Sound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelTest {

    @Test
    fun categoryLookups() {
        // Display-name lookup ignores case, and a name that matches no category gives null.
        assertEquals(Category.GAMING, Category.fromDisplayName("gAMING"))
        assertNull(Category.fromDisplayName("Podcasts"))
        // Ordinals are zero-based in allNames order, so 3 is Music; 5 and -1 are out of range and
        // both give SFX.
        assertEquals(Category.MUSIC, Category.fromOrdinal(3))
        assertEquals(Category.SFX, Category.fromOrdinal(5))
        assertEquals(Category.SFX, Category.fromOrdinal(-1))
        assertEquals(listOf("Memes", "Gaming", "Reactions", "Music", "SFX"), Category.allNames())
    }

    @Test
    fun convertersRoundTripAndBoardDefault() {
        val converters = Sound.Converters()
        // A list stored through fromList comes back unchanged from toList, even when it is empty.
        assertEquals(listOf("a", "b"), converters.toList(converters.fromList(listOf("a", "b"))))
        assertEquals(emptyList<String>(), converters.toList(converters.fromList(emptyList())))
        assertEquals(1L, Board.DEFAULT.id)
        assertTrue(Board.DEFAULT.sounds.isEmpty())
    }
}

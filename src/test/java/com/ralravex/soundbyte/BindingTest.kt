/*
 * Checks that the binding classes inflate their layouts using the running app's activity, and that
 * bind reports the first missing view by its full resource name.
 */
package com.ralravex.soundbyte

import android.widget.FrameLayout
import android.widget.ImageButton
import com.ralravex.soundbyte.databinding.ActivityMainBinding
import com.ralravex.soundbyte.databinding.FragmentBoardBinding
import com.ralravex.soundbyte.databinding.FragmentLibraryBinding
import com.ralravex.soundbyte.databinding.FragmentStoreBinding
import com.ralravex.soundbyte.databinding.ItemSoundButtonBinding
import com.ralravex.soundbyte.databinding.ItemSoundLibraryBinding
import com.ralravex.soundbyte.databinding.ItemStoreProductBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BindingTest : AppTest() {

    @Test
    fun bindingsInflateTheirLayoutsAndNameTheFirstMissingView() {
        val activity = launch()
        val inflater = activity.layoutInflater
        val parent = FrameLayout(activity)
        ActivityMainBinding.inflate(inflater)
        FragmentBoardBinding.inflate(inflater, parent, false)
        FragmentLibraryBinding.inflate(inflater, parent, false)
        // Only this call attaches, so the parent ends with exactly one child; the other calls use
        // it just for layout params.
        FragmentStoreBinding.inflate(inflater, parent, true)
        ItemSoundButtonBinding.inflate(inflater, parent, false)
        ItemSoundLibraryBinding.inflate(inflater, parent, false)
        ItemStoreProductBinding.inflate(inflater, parent, false)
        assertEquals(1, parent.childCount)

        val partial = FrameLayout(activity).apply {
            addView(ImageButton(activity).apply { id = R.id.btn_delete })
        }
        // The partial tree holds only btn_delete, so the expected message names btn_favorite, the
        // first id the library row's bind cannot find.
        val error = assertThrows(NullPointerException::class.java) { ItemSoundLibraryBinding.bind(partial) }
        assertEquals("Missing required view with ID: com.ralravex.soundbyte:id/btn_favorite", error.message)
    }
}

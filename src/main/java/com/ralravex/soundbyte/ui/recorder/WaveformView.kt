/*
 * Redraws whenever a new amplitude list is assigned, splitting the width evenly among the samples.
 */
package com.ralravex.soundbyte.ui.recorder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws the recording's waveform: one bar per amplitude sample, centred, with MediaRecorder's
 * largest amplitude (32767) filling the height.
 */
class WaveformView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint().apply { color = 0xFF4D9EFF.toInt() }

    var amplitudes: List<Int> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (amplitudes.isEmpty()) return
        val barWidth = width.toFloat() / amplitudes.size
        amplitudes.forEachIndexed { index, amplitude ->
            val barHeight = height * amplitude.coerceIn(0, MAX_AMPLITUDE) / MAX_AMPLITUDE.toFloat()
            val left = index * barWidth
            // Each bar covers 80% of its slot, leaving a gap before the next bar.
            canvas.drawRect(left, (height - barHeight) / 2, left + barWidth * 0.8f, (height + barHeight) / 2, paint)
        }
    }

    private companion object {
        const val MAX_AMPLITUDE = 32767
    }
}

package com.zaltabex.module_host.ui.home.gifencoder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import java.io.OutputStream

/**
 * Writes an animated GIF89a: start(), one addFrame() per picture, finish().
 *
 * The first frame fixes the picture size; later frames of another size are fitted into it, centred
 * on black. Colours map onto one global 6x7x6 palette (252 colours) with a 4x4 ordered dither, and
 * each frame's indices are LZW-compressed as the GIF89a specification describes.
 */
class AnimatedGifEncoder {

    private var out: OutputStream? = null
    private var width = 0
    private var height = 0
    /** Delay between frames, in hundredths of a second. */
    private var delay = 0
    /** Loop count for the NETSCAPE2.0 extension: 0 loops forever, -1 writes no extension. */
    private var repeat = -1
    private var firstFrame = true

    /** Sets the display time of each following frame, in milliseconds. */
    fun setDelay(ms: Int) {
        delay = (ms + 5) / 10
    }

    /** 0 repeats forever, n > 0 plays n extra times, -1 (default) plays once. Call before the first frame. */
    fun setRepeat(iter: Int) {
        repeat = if (iter >= 0) iter else -1
    }

    fun start(os: OutputStream) {
        out = os
        firstFrame = true
        os.write("GIF89a".toByteArray(Charsets.US_ASCII))
    }

    fun addFrame(bitmap: Bitmap) {
        val os = checkNotNull(out) { "start() was not called" }
        if (firstFrame) {
            width = bitmap.width
            height = bitmap.height
            writeScreenDescriptor(os)
            if (repeat >= 0) writeLoopExtension(os)
            firstFrame = false
        }
        val frame = fitted(bitmap)
        val pixels = IntArray(width * height)
        frame.getPixels(pixels, 0, width, 0, 0, width, height)
        if (frame !== bitmap) frame.recycle()
        writeGraphicControl(os)
        writeImageDescriptor(os)
        LzwWriter(os).write(quantize(pixels))
    }

    fun finish() {
        val os = checkNotNull(out) { "start() was not called" }
        os.write(0x3B)
        os.flush()
        out = null
    }

    private fun fitted(bitmap: Bitmap): Bitmap {
        if (bitmap.width == width && bitmap.height == height) return bitmap
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = bitmap.width * scale
        val h = bitmap.height * scale
        val left = (width - w) / 2
        val top = (height - h) / 2
        Canvas(result).apply {
            drawColor(Color.BLACK)
            drawBitmap(bitmap, null, RectF(left, top, left + w, top + h), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        return result
    }

    /** Maps each pixel (alpha blended onto black) to its dithered palette index. */
    private fun quantize(pixels: IntArray): ByteArray {
        val indices = ByteArray(pixels.size)
        for (i in pixels.indices) {
            val c = pixels[i]
            val a = c ushr 24
            val x = i % width
            val y = i / width
            // Threshold between 0 and 255, centred on 127.5: which of two neighbouring levels wins.
            val t = (2 * BAYER[(y and 3) * 4 + (x and 3)] + 1) * 255 / 32
            val r = level((c shr 16 and 0xFF) * a / 255, 5, t)
            val g = level((c shr 8 and 0xFF) * a / 255, 6, t)
            val b = level((c and 0xFF) * a / 255, 5, t)
            indices[i] = (r * 42 + g * 6 + b).toByte()
        }
        return indices
    }

    private fun level(value: Int, steps: Int, threshold: Int): Int =
        minOf((value * steps + threshold) / 255, steps)

    private fun writeScreenDescriptor(os: OutputStream) {
        writeShort(os, width)
        writeShort(os, height)
        // Global colour table present, 8 bits colour resolution, 2^(7+1) = 256 entries.
        os.write(0xF7)
        os.write(0) // background colour index
        os.write(0) // no pixel aspect ratio
        val table = ByteArray(256 * 3)
        for (r in 0..5) for (g in 0..6) for (b in 0..5) {
            val index = (r * 42 + g * 6 + b) * 3
            table[index] = (r * 255 / 5).toByte()
            table[index + 1] = (g * 255 / 6).toByte()
            table[index + 2] = (b * 255 / 5).toByte()
        }
        os.write(table)
    }

    private fun writeLoopExtension(os: OutputStream) {
        os.write(0x21)
        os.write(0xFF)
        os.write(11)
        os.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
        os.write(3)
        os.write(1)
        writeShort(os, repeat)
        os.write(0)
    }

    private fun writeGraphicControl(os: OutputStream) {
        os.write(0x21)
        os.write(0xF9)
        os.write(4)
        os.write(1 shl 2) // disposal: leave the frame in place, no transparency
        writeShort(os, delay)
        os.write(0) // transparent colour index (unused)
        os.write(0)
    }

    private fun writeImageDescriptor(os: OutputStream) {
        os.write(0x2C)
        writeShort(os, 0)
        writeShort(os, 0)
        writeShort(os, width)
        writeShort(os, height)
        os.write(0) // no local colour table, not interlaced
    }

    private fun writeShort(os: OutputStream, value: Int) {
        os.write(value and 0xFF)
        os.write(value shr 8 and 0xFF)
    }

    /**
     * Variable-length-code LZW for 8-bit indices: clear code 256, end code 257, codes from 9 up to
     * 12 bits, packed least significant bit first into data sub-blocks of at most 255 bytes.
     */
    private class LzwWriter(private val os: OutputStream) {
        private val table = IntArray(MAX_CODES * 256) // (prefix code << 8 | index) -> code, 0 = none
        private val keys = IntArray(MAX_CODES)
        private var nextCode = FIRST_CODE
        private var codeSize = MIN_CODE_SIZE + 1
        private var bitBuffer = 0L
        private var bitCount = 0
        private val block = ByteArray(255)
        private var blockSize = 0

        fun write(indices: ByteArray) {
            os.write(MIN_CODE_SIZE)
            writeCode(CLEAR)
            var prefix = indices[0].toInt() and 0xFF
            for (i in 1 until indices.size) {
                val k = indices[i].toInt() and 0xFF
                val key = prefix shl 8 or k
                val code = table[key]
                if (code != 0) {
                    prefix = code
                    continue
                }
                emit(prefix)
                if (nextCode < MAX_CODES) {
                    table[key] = nextCode
                    keys[nextCode] = key
                    nextCode++
                } else {
                    writeCode(CLEAR)
                    for (c in FIRST_CODE until nextCode) table[keys[c]] = 0
                    nextCode = FIRST_CODE
                    codeSize = MIN_CODE_SIZE + 1
                }
                prefix = k
            }
            emit(prefix)
            writeCode(END)
            if (bitCount > 0) writeByte(bitBuffer.toInt() and 0xFF)
            if (blockSize > 0) flushBlock()
            os.write(0)
        }

        /**
         * Writes a data code, then widens the codes when the decoder, one table entry behind the
         * encoder, will have filled the current width.
         */
        private fun emit(code: Int) {
            writeCode(code)
            if (nextCode >= (1 shl codeSize) && codeSize < MAX_CODE_SIZE) codeSize++
        }

        private fun writeCode(code: Int) {
            bitBuffer = bitBuffer or (code.toLong() shl bitCount)
            bitCount += codeSize
            while (bitCount >= 8) {
                writeByte(bitBuffer.toInt() and 0xFF)
                bitBuffer = bitBuffer ushr 8
                bitCount -= 8
            }
        }

        private fun writeByte(b: Int) {
            block[blockSize++] = b.toByte()
            if (blockSize == block.size) flushBlock()
        }

        private fun flushBlock() {
            os.write(blockSize)
            os.write(block, 0, blockSize)
            blockSize = 0
        }
    }

    private companion object {
        val BAYER = intArrayOf(0, 8, 2, 10, 12, 4, 14, 6, 3, 11, 1, 9, 15, 7, 13, 5)
        const val MIN_CODE_SIZE = 8
        const val CLEAR = 256
        const val END = 257
        const val FIRST_CODE = 258
        const val MAX_CODES = 4096
        const val MAX_CODE_SIZE = 12
    }
}

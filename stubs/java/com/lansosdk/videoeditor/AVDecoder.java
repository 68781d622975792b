// Stands in for the LanSoSdk video editor's AVDecoder (com.lansosdk.videoeditor): decodes single
// frames with Debian's ffmpeg.
package com.lansosdk.videoeditor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AVDecoder {

    private static final AtomicLong NEXT = new AtomicLong(1);

    private static final Map<Long, MediaInfo> OPEN = new ConcurrentHashMap<>();

    private AVDecoder() {
    }

    /** Opens a video for frame decoding; returns its handle, or 0 when it cannot be read. */
    public static long decoderInit(String path) {
        MediaInfo info = new MediaInfo(path);
        if (!info.prepare()) {
            return 0;
        }
        long handle = NEXT.getAndIncrement();
        OPEN.put(handle, info);
        return handle;
    }

    /**
     * Decodes the frame at positionMs (milliseconds) in its stored size and orientation
     * (vWidth x vHeight, not rotated) into out, one int per pixel. Each int holds the pixel's
     * R, G, B, A bytes in native order, the memory layout of an ARGB_8888 bitmap, so the
     * array can be handed to Bitmap.copyPixelsFromBuffer. Returns false and leaves out untouched
     * when no frame is there (e.g. past the end).
     */
    public static boolean decoderFrame(long handle, long positionMs, int[] out) {
        MediaInfo info = OPEN.get(handle);
        if (info == null || out == null) {
            return false;
        }
        byte[] rgba = FfmpegRunner.output(Arrays.asList("ffmpeg", "-v", "error", "-noautorotate",
                "-ss", String.valueOf(Math.max(0, positionMs) / 1000.0), "-i", info.filePath,
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgba", "pipe:1"));
        int pixels = info.vWidth * info.vHeight;
        if (rgba == null || rgba.length < pixels * 4) {
            return false;
        }
        ByteBuffer.wrap(rgba).order(ByteOrder.nativeOrder()).asIntBuffer()
                .get(out, 0, Math.min(pixels, out.length));
        return true;
    }

    /** Closes the handle from decoderInit; a closed handle decodes no more frames. */
    public static void decoderRelease(long handle) {
        OPEN.remove(handle);
    }
}

// Stands in for the LanSoSdk video editor's MediaInfo (com.lansosdk.videoeditor): reads a file's
// video size, rotation and duration with Debian's ffprobe.
package com.lansosdk.videoeditor;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class MediaInfo {

    public final String filePath;

    /** Stored (coded) width and height of the first video stream, before any rotation. */
    public int vWidth;

    public int vHeight;

    /**
     * Counter-clockwise degrees the stored frames are turned for display (ffprobe's display-matrix
     * rotation): a frame rotated by -vRotateAngle clockwise shows upright.
     */
    public float vRotateAngle;

    /** Container duration in seconds. */
    double duration;

    boolean hasAudio;

    public MediaInfo(String path) {
        filePath = path;
    }

    /** Probes the file; true when it holds a video stream with a size. */
    public boolean prepare() {
        byte[] out = FfmpegRunner.output(Arrays.asList("ffprobe", "-v", "error",
                "-show_entries",
                "format=duration:stream=codec_type,width,height:stream_tags=rotate:stream_side_data=rotation",
                "-of", "default=noprint_wrappers=1", filePath));
        if (out == null) {
            return false;
        }
        boolean firstVideo = false;
        boolean seenVideo = false;
        for (String line : new String(out, StandardCharsets.UTF_8).split("\n")) {
            int eq = line.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            try {
                switch (key) {
                    case "codec_type":
                        firstVideo = "video".equals(value) && !seenVideo;
                        seenVideo |= firstVideo;
                        hasAudio |= "audio".equals(value);
                        break;
                    case "width":
                        if (firstVideo) vWidth = Integer.parseInt(value);
                        break;
                    case "height":
                        if (firstVideo) vHeight = Integer.parseInt(value);
                        break;
                    case "rotation":
                        if (firstVideo) vRotateAngle = Float.parseFloat(value);
                        break;
                    case "TAG:rotate":
                        // Older ffprobe builds give the clockwise tag instead of the matrix angle.
                        if (firstVideo) vRotateAngle = -Float.parseFloat(value);
                        break;
                    case "duration":
                        duration = Double.parseDouble(value);
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException ignored) {
                // "N/A" values leave the field as it is.
            }
        }
        return vWidth > 0 && vHeight > 0;
    }

    /** Width as shown, after the rotation. */
    int displayWidth() {
        return Math.abs(Math.round(vRotateAngle)) % 180 == 90 ? vHeight : vWidth;
    }

    int displayHeight() {
        return Math.abs(Math.round(vRotateAngle)) % 180 == 90 ? vWidth : vHeight;
    }
}

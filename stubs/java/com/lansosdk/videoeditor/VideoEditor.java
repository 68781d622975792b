// Stands in for the LanSoSdk video editor's VideoEditor (com.lansosdk.videoeditor): each execute
// call runs Debian's ffmpeg synchronously on the calling thread, reports progress (0..100, 100 once
// at the end) to the listener on that thread, and returns the new file in the temporary folder.
// A failure throws with ffmpeg's last error line.
package com.lansosdk.videoeditor;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoEditor {

    public interface OnProgressListener {
        void onProgress(VideoEditor editor, int percent);
    }

    private OnProgressListener progressListener;

    public void setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    /** Turns the picture clockwise by angle degrees (as shown, after the source's own rotation). */
    public String executeRotateAngle(String srcPath, float angle) {
        MediaInfo info = probe(srcPath);
        int degrees = Math.round(angle) % 360;
        if (degrees < 0) {
            degrees += 360;
        }
        String filter;
        if (degrees == 90) {
            filter = "transpose=clock";
        } else if (degrees == 180) {
            filter = "hflip,vflip";
        } else if (degrees == 270) {
            filter = "transpose=cclock";
        } else {
            String radians = String.format(Locale.ROOT, "%f*PI/180", (float) degrees);
            filter = "rotate=" + radians + ":ow=rotw(" + radians + "):oh=roth(" + radians + "),"
                    + "scale=trunc(iw/2)*2:trunc(ih/2)*2";
        }
        List<String> cmd = FfmpegRunner.ffmpeg();
        add(cmd, "-i", srcPath, "-vf", filter);
        cmd.addAll(FfmpegRunner.ENCODE);
        return execute(cmd, info.duration);
    }

    /** Cuts the part from startMs lasting durationMs (milliseconds), frame-exact by re-encoding. */
    public String executeCutVideoExact(String srcPath, float startMs, float durationMs) {
        probe(srcPath);
        List<String> cmd = FfmpegRunner.ffmpeg();
        add(cmd, "-ss", seconds(startMs), "-t", seconds(durationMs), "-i", srcPath);
        cmd.addAll(FfmpegRunner.ENCODE);
        return execute(cmd, durationMs / 1000.0);
    }

    /**
     * Plays the video speed times as fast: video by setpts, then back to the source's frame rate
     * (otherwise the encoder keeps the old rate and the picture outlasts the sound), audio by atempo.
     */
    public String executeAdjustVideoSpeed(String srcPath, float speed) {
        MediaInfo info = probe(srcPath);
        if (speed <= 0) {
            throw new IllegalArgumentException("speed must be above 0");
        }
        String factor = String.format(Locale.ROOT, "%f", speed);
        List<String> cmd = FfmpegRunner.ffmpeg();
        add(cmd, "-i", srcPath);
        if (info.hasAudio) {
            add(cmd, "-filter_complex", "[0:v]setpts=PTS/" + factor + ",fps=source_fps[v];[0:a]atempo=" + factor + "[a]",
                    "-map", "[v]", "-map", "[a]");
        } else {
            add(cmd, "-vf", "setpts=PTS/" + factor + ",fps=source_fps");
        }
        cmd.addAll(FfmpegRunner.ENCODE);
        return execute(cmd, info.duration / speed);
    }

    /** Plays the video backwards, audio included. */
    public String executeVideoReverse(String srcPath) {
        MediaInfo info = probe(srcPath);
        List<String> cmd = FfmpegRunner.ffmpeg();
        add(cmd, "-i", srcPath, "-vf", "reverse");
        if (info.hasAudio) {
            add(cmd, "-af", "areverse");
        }
        cmd.addAll(FfmpegRunner.ENCODE);
        return execute(cmd, info.duration);
    }

    /**
     * Joins videos of any sizes one after another, each fitted (letterboxed) into the first one's
     * shown size. With audio, clips without sound get silence for their length; without, the
     * result has no sound.
     */
    public String executeConcatDiffentMp4(ArrayList<String> paths, boolean withAudio) {
        if (paths == null || paths.isEmpty()) {
            throw new IllegalArgumentException("no videos to join");
        }
        List<String> cmd = FfmpegRunner.ffmpeg();
        StringBuilder graph = new StringBuilder();
        StringBuilder join = new StringBuilder();
        int width = 0;
        int height = 0;
        double total = 0;
        for (int i = 0; i < paths.size(); i++) {
            MediaInfo info = probe(paths.get(i));
            if (i == 0) {
                width = info.displayWidth() / 2 * 2;
                height = info.displayHeight() / 2 * 2;
            }
            total += info.duration;
            add(cmd, "-i", paths.get(i));
            graph.append(String.format(Locale.ROOT,
                    "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,"
                            + "pad=%d:%d:(ow-iw)/2:(oh-ih)/2,setsar=1,fps=30,format=yuv420p[v%d];",
                    i, width, height, width, height, i));
            join.append("[v").append(i).append(']');
            if (withAudio) {
                graph.append(info.hasAudio
                        ? String.format(Locale.ROOT,
                        "[%d:a]aresample=44100,aformat=channel_layouts=stereo[a%d];", i, i)
                        : String.format(Locale.ROOT,
                        "anullsrc=r=44100:cl=stereo,atrim=duration=%f[a%d];", info.duration, i));
                join.append("[a").append(i).append(']');
            }
        }
        graph.append(join).append("concat=n=").append(paths.size())
                .append(":v=1:a=").append(withAudio ? 1 : 0).append("[v]");
        if (withAudio) {
            graph.append("[a]");
        }
        add(cmd, "-filter_complex", graph.toString(), "-map", "[v]");
        if (withAudio) {
            add(cmd, "-map", "[a]");
        }
        cmd.addAll(FfmpegRunner.ENCODE);
        return execute(cmd, total);
    }

    private String execute(List<String> cmd, double durationSec) {
        try {
            File out = FfmpegRunner.newOutput(null);
            cmd.add(out.getAbsolutePath());
            try {
                FfmpegRunner.run(cmd, durationSec, (us, percent) -> {
                    if (progressListener != null) {
                        progressListener.onProgress(this, percent);
                    }
                }, null);
            } catch (IOException e) {
                out.delete();
                throw e;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e.getMessage(), e);
        }
    }

    private static MediaInfo probe(String path) {
        MediaInfo info = new MediaInfo(path);
        if (path == null || !new File(path).isFile() || !info.prepare()) {
            throw new IllegalArgumentException("not a readable video: " + path);
        }
        return info;
    }

    private static String seconds(float ms) {
        return String.format(Locale.ROOT, "%.3f", Math.max(0f, ms) / 1000f);
    }

    private static void add(List<String> cmd, String... args) {
        for (String arg : args) {
            cmd.add(arg);
        }
    }
}

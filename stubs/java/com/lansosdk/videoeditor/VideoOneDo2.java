// Stands in for the LanSoSdk video editor's VideoOneDo2 (com.lansosdk.videoeditor): sets a new
// audio track under a video with Debian's ffmpeg, on a worker thread. The listeners are called on
// that worker thread; the result is written to the context's cache folder.
package com.lansosdk.videoeditor;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class VideoOneDo2 {

    public interface OnVideoOneDoErrorListener {
        void onError(int errorCode);
    }

    public interface OnVideoOneDoProgressListener {
        void onProgress(long ptsUs, int percent);
    }

    public interface OnVideoOneDoCompletedListener {
        void onCompleted(String outputPath);
    }

    private final Context context;

    private final String videoPath;

    private float videoVolume = 1f;

    private String audioPath;

    private boolean audioLoop;

    private OnVideoOneDoErrorListener errorListener;

    private OnVideoOneDoProgressListener progressListener;

    private OnVideoOneDoCompletedListener completedListener;

    private volatile boolean cancelled;

    private volatile Process process;

    private Thread worker;

    public VideoOneDo2(Context context, String videoPath) {
        this.context = context;
        this.videoPath = videoPath;
    }

    /** Volume of the video's own sound: 0 drops it (the added audio replaces it), above 0 mixes. */
    public void setVideoVolume(float volume) {
        videoVolume = Math.max(0f, volume);
    }

    /** Adds the audio to put under the video; with loop it repeats to fill the video's length. */
    public void addAudioLayer(String path, boolean loop) {
        audioPath = path;
        audioLoop = loop;
    }

    public void setOnVideoOneDoErrorListener(OnVideoOneDoErrorListener listener) {
        errorListener = listener;
    }

    public void setOnVideoOneDoProgressListener(OnVideoOneDoProgressListener listener) {
        progressListener = listener;
    }

    public void setOnVideoOneDoCompletedListener(OnVideoOneDoCompletedListener listener) {
        completedListener = listener;
    }

    /** Starts the work on a worker thread; false when it is already running. */
    public synchronized boolean start() {
        if (worker != null && worker.isAlive()) {
            return false;
        }
        cancelled = false;
        worker = new Thread(this::work, "VideoOneDo2");
        worker.start();
        return true;
    }

    /** Stops the work; no completion is reported afterwards. */
    public void cancel() {
        cancelled = true;
        Process running = process;
        if (running != null) {
            running.destroy();
        }
    }

    private void work() {
        File out = null;
        try {
            MediaInfo info = new MediaInfo(videoPath);
            if (videoPath == null || !new File(videoPath).isFile() || !info.prepare()) {
                throw new IOException("not a readable video: " + videoPath);
            }
            boolean keepOwn = info.hasAudio && videoVolume > 0f;
            String volume = String.format(Locale.ROOT, "%f", videoVolume);
            List<String> cmd = FfmpegRunner.ffmpeg();
            cmd.add("-i");
            cmd.add(videoPath);
            if (audioPath != null) {
                if (audioLoop) {
                    cmd.add("-stream_loop");
                    cmd.add("-1");
                }
                cmd.add("-i");
                cmd.add(audioPath);
            }
            cmd.add("-map");
            cmd.add("0:v:0");
            if (audioPath != null && keepOwn) {
                cmd.add("-filter_complex");
                cmd.add("[0:a]volume=" + volume + "[a0];[a0][1:a]amix=inputs=2:duration=first[a]");
                cmd.add("-map");
                cmd.add("[a]");
            } else if (audioPath != null) {
                cmd.add("-map");
                cmd.add("1:a:0");
            } else if (keepOwn) {
                cmd.add("-map");
                cmd.add("0:a:0");
                cmd.add("-af");
                cmd.add("volume=" + volume);
            }
            // The picture is copied untouched; the result lasts as long as the video.
            cmd.add("-c:v");
            cmd.add("copy");
            cmd.add("-c:a");
            cmd.add("aac");
            cmd.add("-t");
            cmd.add(String.format(Locale.ROOT, "%f", info.duration));
            out = FfmpegRunner.newOutput(context.getCacheDir());
            cmd.add(out.getAbsolutePath());
            FfmpegRunner.run(cmd, info.duration, (us, percent) -> {
                if (!cancelled && progressListener != null) {
                    progressListener.onProgress(us, percent);
                }
            }, started -> {
                process = started;
                if (cancelled) {
                    started.destroy();
                }
            });
            process = null;
            if (!cancelled && completedListener != null) {
                completedListener.onCompleted(out.getAbsolutePath());
            }
        } catch (IOException e) {
            process = null;
            if (out != null) {
                out.delete();
            }
            if (!cancelled && errorListener != null) {
                errorListener.onError(-1);
            }
        }
    }
}

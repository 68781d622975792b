// Stands in for the LanSoSdk video editor (com.lansosdk.videoeditor): the shared part that hands
// the work on to Debian's ffmpeg and ffprobe executables through ProcessBuilder.
package com.lansosdk.videoeditor;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class FfmpegRunner {

    /** Video and audio encoding shared by every re-encoding operation. */
    static final List<String> ENCODE = Arrays.asList(
            "-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", "-c:a", "aac");

    interface Progress {
        void onProgress(long outTimeUs, int percent);
    }

    interface Started {
        void onStarted(Process process);
    }

    private FfmpegRunner() {
    }

    /** The leading part of every ffmpeg command: overwrite, quiet, progress lines on stdout. */
    static List<String> ffmpeg() {
        return new ArrayList<>(Arrays.asList(
                "ffmpeg", "-y", "-hide_banner", "-v", "error", "-nostats", "-progress", "pipe:1"));
    }

    static File newOutput(File dir) throws IOException {
        return File.createTempFile("lanso_", ".mp4", dir);
    }

    /**
     * Runs an ffmpeg command, reading its "-progress pipe:1" lines on this thread. out_time_us
     * against durationSec gives the percent, held below 100 until ffmpeg has exited with 0; then
     * 100 is reported once. A non-zero exit throws with the tail of ffmpeg's error output.
     */
    static void run(List<String> cmd, double durationSec, Progress progress, Started started)
            throws IOException {
        File log = File.createTempFile("lanso_", ".log");
        try {
            Process process = new ProcessBuilder(cmd).redirectError(log).start();
            if (started != null) {
                started.onStarted(process);
            }
            int last = -1;
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // out_time_ms carries microseconds too; older builds print only that key.
                    if (!line.startsWith("out_time_us=") && !line.startsWith("out_time_ms=")) {
                        continue;
                    }
                    long us;
                    try {
                        us = Long.parseLong(line.substring(line.indexOf('=') + 1).trim());
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    int percent = durationSec > 0
                            ? (int) Math.max(0, Math.min(99, us / (durationSec * 10_000.0))) : 0;
                    if (percent != last && progress != null) {
                        last = percent;
                        progress.onProgress(us, percent);
                    }
                }
            }
            int code = process.waitFor();
            if (code != 0) {
                String err = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).trim();
                int cut = err.lastIndexOf('\n');
                throw new IOException("ffmpeg exited with " + code
                        + (err.isEmpty() ? "" : ": " + err.substring(cut + 1)));
            }
            if (progress != null) {
                progress.onProgress((long) (durationSec * 1_000_000), 100);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("ffmpeg interrupted", e);
        } finally {
            log.delete();
        }
    }

    /** Runs a command and returns its standard output, or null when it fails. */
    static byte[] output(List<String> cmd) {
        try {
            Process process = new ProcessBuilder(cmd)
                    .redirectError(ProcessBuilder.Redirect.to(new File("/dev/null"))).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return process.waitFor() == 0 ? out.toByteArray() : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}

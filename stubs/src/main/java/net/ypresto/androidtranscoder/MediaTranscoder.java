// Stand-in for net.ypresto.androidtranscoder.MediaTranscoder
// (net.ypresto.androidtranscoder:android-transcoder, not served). It does not re-encode: the
// output file is a copy of the input. Progress, completion, cancel and failure reach the listener
// on the caller's looper (the main looper when the caller has none), as with the library.
package net.ypresto.androidtranscoder;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import net.ypresto.androidtranscoder.format.MediaFormatStrategy;

public class MediaTranscoder {
    private static volatile MediaTranscoder instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "MediaTranscoder-Worker");
        thread.setDaemon(true);
        return thread;
    });

    public interface Listener {
        /** progress runs from 0.0 to 1.0. */
        void onTranscodeProgress(double progress);

        void onTranscodeCompleted();

        void onTranscodeCanceled();

        void onTranscodeFailed(Exception exception);
    }

    private MediaTranscoder() {
    }

    public static MediaTranscoder getInstance() {
        if (instance == null) {
            synchronized (MediaTranscoder.class) {
                if (instance == null) instance = new MediaTranscoder();
            }
        }
        return instance;
    }

    /**
     * outFormatStrategy is never read here, while the library asks it for the video and audio
     * output formats, so whatever size or bitrate a strategy picks has no effect on the output
     * file.
     */
    public Future<Void> transcodeVideo(final String inPath, final String outPath,
                                       final MediaFormatStrategy outFormatStrategy, final Listener listener) {
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        return executor.submit(() -> {
            File input = new File(inPath);
            File output = new File(outPath);
            try {
                long total = Math.max(1L, input.length());
                long done = 0;
                byte[] buffer = new byte[64 * 1024];
                try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (Thread.currentThread().isInterrupted()) throw new InterruptedException();
                        out.write(buffer, 0, read);
                        done += read;
                        final double progress = Math.min(1.0, (double) done / total);
                        handler.post(() -> listener.onTranscodeProgress(progress));
                    }
                }
                handler.post(listener::onTranscodeCompleted);
            } catch (InterruptedException | InterruptedIOException e) {
                output.delete();
                handler.post(listener::onTranscodeCanceled);
            } catch (Exception e) {
                output.delete();
                handler.post(() -> listener.onTranscodeFailed(e));
            }
            return null;
        });
    }
}

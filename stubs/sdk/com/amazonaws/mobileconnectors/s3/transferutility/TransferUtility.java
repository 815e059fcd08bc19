// Stand-in for the AWS Mobile SDK's TransferUtility. S3 can't be reached here: upload(key, file)
// copies the file, in chunks on a worker thread, to <app files>/s3/<bucket>/<key> (the folder can
// be changed with setStorageRoot), and reports WAITING, IN_PROGRESS, the byte progress after each
// chunk, then COMPLETED (or FAILED / CANCELED) to the observer's listener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Uploads from every instance share one worker thread, so they run one at a time, and the S3
 * client handed to the builder is kept nowhere and never used, unlike the SDK, whose uploads go to
 * S3 through that client.
 */
public class TransferUtility {
    private static final int CHUNK = 64 * 1024;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static File storageRoot;
    private static final Map<Integer, TransferObserver> TRANSFERS = new ConcurrentHashMap<>();

    private final Context context;
    private final String defaultBucket;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<Integer, Boolean> cancelled = new ConcurrentHashMap<>();

    TransferUtility(Context context, AmazonS3Client client, String defaultBucket) {
        this.context = context;
        this.defaultBucket = defaultBucket;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Where the uploaded objects are written (default: the app's files folder + "/s3"). */
    public static void setStorageRoot(File root) {
        storageRoot = root;
    }

    /** The file an upload of key to bucket writes. */
    public static File objectFile(Context context, String bucket, String key) {
        File root = storageRoot != null ? storageRoot : new File(context.getFilesDir(), "s3");
        return new File(new File(root, bucket), key);
    }

    public TransferObserver upload(String key, File file) {
        final int id = NEXT_ID.getAndIncrement();
        final TransferObserver observer = new TransferObserver(id);
        TRANSFERS.put(id, observer);
        final File target = objectFile(context, defaultBucket, key);
        WORKER.execute(() -> copy(id, observer, file, target));
        return observer;
    }

    /** The observer of a transfer this process started, or null. */
    public TransferObserver getTransferById(int id) {
        return TRANSFERS.get(id);
    }

    public boolean cancel(int id) {
        cancelled.put(id, Boolean.TRUE);
        return true;
    }

    private void copy(int id, TransferObserver observer, File source, File target) {
        long total = source.length();
        main.post(() -> observer.state(TransferState.IN_PROGRESS));
        target.getParentFile().mkdirs();
        long done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[CHUNK];
            int n;
            while ((n = in.read(buffer)) > 0) {
                if (cancelled.containsKey(id)) {
                    out.close();
                    target.delete();
                    main.post(() -> observer.state(TransferState.CANCELED));
                    return;
                }
                out.write(buffer, 0, n);
                done += n;
                final long current = done;
                main.post(() -> observer.progress(current, total));
            }
        } catch (IOException e) {
            main.post(() -> {
                observer.error(e);
                observer.state(TransferState.FAILED);
            });
            return;
        }
        if (total == 0) main.post(() -> observer.progress(0, 0));
        main.post(() -> observer.state(TransferState.COMPLETED));
    }

    public static class Builder {
        private Context context;
        private AmazonS3Client s3Client;
        private String defaultBucket;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        public Builder defaultBucket(String defaultBucket) {
            this.defaultBucket = defaultBucket;
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(context, s3Client, defaultBucket);
        }
    }
}

/*
 * Counts the bytes sent through a wrapped stream and reports to an upload callback each time the
 * whole-number percentage of a fixed total changes.
 */
package app.upload;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 统计写出字节数的输出流，每当百分比变化时通知回调。
 */
public class ProgressOutputStream extends FilterOutputStream {

    private final BaseUploadCallback<?> callback;
    private final long totalBytes;
    private long writtenBytes;
    private int lastProgress = -1;

    public ProgressOutputStream(OutputStream out, BaseUploadCallback<?> callback, long totalBytes) {
        super(out);
        this.callback = callback;
        this.totalBytes = totalBytes;
    }

    /**
     * Forwards the whole chunk in one call instead of the inherited byte-by-byte writes.
     */
    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
        onWritten(len);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        onWritten(1);
    }

    private void onWritten(int count) {
        writtenBytes += count;
        // Bytes are still counted when there is no callback or no positive total; only the
        // reporting stops.
        if (callback == null || totalBytes <= 0) {
            return;
        }
        // 请求体还含表单字段，写出的字节可能略多于文件大小
        int progress = (int) Math.min(100, writtenBytes * 100 / totalBytes);
        if (progress != lastProgress) {
            lastProgress = progress;
            callback.onProgress(writtenBytes, progress);
        }
    }
}

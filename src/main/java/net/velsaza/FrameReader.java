package net.velsaza;

import com.squareup.okhttp.internal.spdy.ErrorCode;
import com.squareup.okhttp.internal.spdy.Header;
import com.squareup.okhttp.internal.spdy.Settings;
import com.squareup.okhttp.internal.spdy.HeadersMode;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;

/**
 * Reads transport frames and reports them to a {@link Handler2}.
 */
public interface FrameReader extends Closeable {
    void readConnectionPreface() throws IOException;

    /**
     * Reads the next frame and passes it to {@code handler}.
     */
    boolean nextFrame(Handler2 handler) throws IOException;

    /**
     * Receives the frames that nextFrame reads, one callback for each frame.
     */
    public interface Handler2 {
        /**
         * length is the number of payload bytes for this frame that can be read from okio.
         */
        void data(boolean inFinished, int streamId, BufferedSource okio, int length) throws IOException;

        void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId, List<Header> headerBlock, HeadersMode headersMode);

        void rstStream(int streamId, ErrorCode errorCode);

        void settings(boolean clearPrevious, Settings settings);

        void ackSettings();

        /**
         * ack marks a reply to an earlier ping; payload1 and payload2 together carry the ping's
         * opaque payload.
         */
        void ping(boolean ack, int payload1, int payload2);

        /**
         * Called for a connection-level goaway.
         */
        void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

        /**
         * The peer allows {@code windowSizeIncrement} more bytes to be sent.
         *
         * @param streamId the stream the update applies to.
         */
        void windowUpdate(int streamId, long windowSizeIncrement);

        /**
         * Called for a push promise frame.
         *
         * @param streamId         The originating stream.
         * @param promisedStreamId The stream being pushed.
         * @param requestHeaders   The headers of the pushed request.
         */
        void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException;

        /**
         * Reports the stream's dependency, weight and exclusive flag as read from the frame.
         */
        void priority(int streamId, int streamDependency, int weight, boolean exclusive);

    }
}

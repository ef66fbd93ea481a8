package net.velsaza;

import com.squareup.okhttp.internal.spdy.ErrorCode;
import com.squareup.okhttp.internal.spdy.Header;
import com.squareup.okhttp.internal.spdy.Settings;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.Buffer;

/**
 * Writes transport frames to the peer; its methods match the callbacks in FrameReader.Handler2.
 */
public interface FrameWriter extends Closeable {
    /**
     * Upper bound for byteCount in a single data call; larger payloads have to be sent as several
     * calls.
     */
    int maxDataLength();

    /**
     * Sends the connection preface, which comes before any other frame on the connection.
     */
    void connectionPreface() throws IOException;

    /**
     * Informs peer that an additional {@code windowSizeIncrement} bytes can be transmitted.
     */
    void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;

    /**
     * Write data to the stream identifier.
     *
     * @param outFinished true if this is the last data to be sent.
     * @param streamId    stream identifier
     * @param source      the buffer to read data from.
     * @param byteCount   the number of bytes to write.
     */
    void data(boolean outFinished, int streamId, Buffer source, int byteCount) throws IOException;

    /**
     * Pushes out frames that are still buffered; until then, earlier writes may not have reached
     * the peer.
     */
    void flush() throws IOException;

    /**
     * Sends SETTINGS to the peer.
     */
    void writeSettings(Settings peerSettings) throws IOException;

    /**
     * Sends a SETTINGS acknowledgement to the peer.
     */
    void writeSettingsAck(Settings peerSettings) throws IOException;

    /**
     * Send HEADERS to remote.
     *
     * @param streamId           unique stream identifier.
     * @param associatedStreamId stream id to which these headers refer.
     * @param headerBlock        name-value block.
     */
    void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
                       List<Header> headerBlock) throws IOException;

    /**
     * RST_STREAM tells the peer to stop using a stream.
     */
    void rstStream(int streamId, ErrorCode errorCode) throws IOException;

    /**
     * lastGoodStreamId is the highest stream the sender has handled; debugData carries extra
     * opaque bytes.
     */
    void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException;

    void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException;

    /**
     * Same meaning as Handler2.ping: ack marks a reply, and the two ints form the payload.
     */
    void ping(boolean ack, int payload1, int payload2) throws IOException;
}

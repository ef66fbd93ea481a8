/*
 * Tracks at most one small and one full-screen JCVideoPlayer in static fields shared across the
 * process.
 */
package app.video.log;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class VideoPlayerManager {
    public static JCVideoPlayer smallPlayer;
    public static JCVideoPlayer fullPlayer;


    /**
     * Completes the full-screen player before the small one and clears each field, so
     * getActivePlayer returns null afterwards.
     */
    public static void releaseAll() {
        if (fullPlayer != null) {
            fullPlayer.onCompletion();
            fullPlayer = null;
        }
        if (smallPlayer != null) {
            smallPlayer.onCompletion();
            smallPlayer = null;
        }
    }

    public static JCVideoPlayer getActivePlayer() {
        // Prefers the full-screen player whenever one is set.
        return getFullPlayer() != null ? getFullPlayer() : getSmallPlayer();
    }

    public static JCVideoPlayer getSmallPlayer() {
        return smallPlayer;
    }

    public static JCVideoPlayer getFullPlayer() {
        return fullPlayer;
    }

    public static void setSmallPlayer(JCVideoPlayer player) {
        smallPlayer = player;
    }

    public static void setFullPlayer(JCVideoPlayer player) {
        fullPlayer = player;
    }
}

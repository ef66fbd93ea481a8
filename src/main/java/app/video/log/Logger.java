/*
 * Declares one logging call that takes a type, tag, code and variable arguments.
 */
package app.video.log;

public interface Logger {

    void log(int type, String tag, int code, Object... args);
}

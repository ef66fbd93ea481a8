/*
 * Queued task that runs recognition on the holder's shared image buffer with the given frame size,
 * rectangle and orientation.
 */
package bankcard;

import android.content.Context;
import android.graphics.Rect;

import com.sensetime.senseid.sdk.ocr.common.type.Size;

/**
 * 进行识别<br>
 */
public class RecognizeTask implements Runnable {

  public final ScannerHolder holder;

  public final Context context;

  public final Size size;
  public final Rect rect;
  public final int orientation;

  public RecognizeTask(ScannerHolder holder, Context context,
                       Size size, Rect rect, int orientation) {
    this.holder = holder;
    this.context = context;
    this.size = size;
    this.rect = rect;
    this.orientation = orientation;
  }

  /**
   * Reads holder.imageBuffer when the task runs, not when it is created, so the buffer must still
   * hold the intended frame. It must also be array-backed, since array() throws otherwise.
   */
  @Override
  public void run() {
    ((BankCardScanner) ScannerHolder.getRecognizeTaskLibrary(holder))
        .a(context, holder.imageBuffer.array(), size, rect, orientation);
  }
}

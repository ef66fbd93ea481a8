/*
 * Shows Volley network errors and other server statuses with their description.
 */
package mvp;

import com.android.volley.VolleyError;

/**
 * mvp 视图：网络错误和服务端的其他状态
 */
public interface ErrorView {

    void showNetError(VolleyError error);

    void showOtherStatus(String status, String desc);
}

/*
 * Combines the attach, bind and state-change callbacks with header and footer animation events.
 * One listener can then follow a SmartRefreshLayout through dragging, release, the start of its
 * animation and its finish.
 */
package app.refresh;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * A concrete implementer must supply every method of the three parent interfaces plus the eight
 * callbacks below. The header and footer sides mirror each other with the same parameters.
 */
public interface RefreshEventListener extends RefreshAttachListener, RefreshBinder, RefreshStateListener {


        /**
         * 刷新动画开始
         */
        void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight);

        /**
         * Header释放
         */
        void onHeaderReleased(RefreshHeader header, int height, int maxDragHeight);

        /**
         * Header完成动画
         */
        void onHeaderFinish(RefreshHeader header, boolean success);

        /**
         * Header高度变化
         */

        void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

        /**
         * 加载动画开始
         */
        void onFooterStartAnimator(RefreshFooter footer, int height, int maxDragHeight);

        /**
         * Footer释放
         */
        void onFooterReleased(RefreshFooter footer, int height, int maxDragHeight);

        /**
         * Footer完成动画
         */
        void onFooterFinish(RefreshFooter footer, boolean success);

        /**
         * Footer高度变化
         */
        void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
}

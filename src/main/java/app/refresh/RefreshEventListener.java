package app.refresh;

import e6.f_2;
import e6.g_2;

public interface RefreshEventListener extends RefreshAttachListener, RefreshBinder, RefreshStateListener {


        /**
         * 刷新动画开始
         */
        void onHeaderStartAnimator(f_2 header, int height, int maxDragHeight);

        /**
         * Header释放
         */
        void onHeaderReleased(f_2 header, int height, int maxDragHeight);

        /**
         * Header完成动画
         */
        void onHeaderFinish(f_2 header, boolean success);

        /**
         * Header高度变化
         */

        void onHeaderMoving(f_2 header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

        /**
         * 加载动画开始
         */
        void onFooterStartAnimator(g_2 footer, int height, int maxDragHeight);

        /**
         * Footer释放
         */
        void onFooterReleased(g_2 footer, int height, int maxDragHeight);

        /**
         * Footer完成动画
         */
        void onFooterFinish(g_2 footer, boolean success);

        /**
         * Footer高度变化
         */
        void onFooterMoving(g_2 footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
}

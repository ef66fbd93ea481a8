/*
 * Draws a vertical strip of index letters and maps touches on it to ListView positions. draw
 * splits the view height into equal slots, one per letter. onTouchEvent turns the touch Y into the
 * same slot index, shows that letter in the hint TextView and scrolls the list through its
 * adapter's SectionIndexer. setListView and setTextView must both be called before the first
 * touch, because onTouchEvent uses their results without null checks. setmLetter swaps the letter
 * set used by both drawing and touch mapping.
 */
package com.torderel.platform.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 对右侧WSIDE图像的获取和绘画
 */
public class SideBarView extends View {


    private ListView listView;
    private TextView letterHint;
    private SectionIndexer indexer;
    private char[] letters = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    //默认的字母颜色
    private int paintColor = 0xFF2F74F1;
    //存储当前边栏的大小
    private static int cachedHeight = 0;


    public SideBarView(Context context) {
        super(context);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 画上右边的快速检索的边框和边框上的文字
     *
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        canvas.drawColor(Color.TRANSPARENT);

        // cachedHeight is set to this sidebar's current height on every draw, so letters are
        // spaced by the height actually shown.
        Paint paint = new Paint();
        // 取当前边栏的高度

        cachedHeight = this.getHeight();
        //获得每个个字母的高度
        int sectionHeight = (cachedHeight) / letters.length;
        // Each letter's baseline sits at the bottom of its slot. For example, a height of 520 with
        // 26 letters gives 20 px slots, so 'A' is drawn at y=20 and 'Z' at y=520.
        int width = getWidth();
        // 逐个绘制字母
        for (int i = 0; i < letters.length; i++) {
            // These settings are reapplied on every pass because paint.reset at the end of the
            // loop clears them.
            paint.setColor(paintColor);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(35);
            //使文字水平居中
            float xPos = width / 2 - paint.measureText(String.valueOf(letters[i])) / 2;

            //画上字母
            canvas.drawText(String.valueOf(letters[i]), xPos, sectionHeight + i * sectionHeight, paint);
            //重置画笔
            paint.reset();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // 计算触摸位置对应的字母下标
        float tempHeight = (float) (int) (event.getY()) / getHeight();
        // The touch Y is truncated to an int and then scaled to a slot. For example, y=250 on a
        // 520 px bar with 26 letters gives 0.48 × 26 = 12.5, which becomes 12, the letter 'M'.
        int selectedIndex = (int) (tempHeight * letters.length);


        //超出范围时限制在首尾字母
        if (selectedIndex >= letters.length) {
            // A finger dragged above or below the bar is clamped to the first or last letter,
            // which keeps the array index in range.
            selectedIndex = letters.length - 1;
        } else if (selectedIndex < 0) {
            selectedIndex = 0;
        }

        //对按下边栏，和手指按着滑动两个事件进行处理
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            //设置显示当前的字母
            letterHint.setVisibility(VISIBLE);
            letterHint.setText(String.valueOf(letters[selectedIndex]));

            // The indexer is fetched again if setListView ran before the adapter was attached. The
            // adapter must implement SectionIndexer, or the cast throws ClassCastException.
            if (indexer == null) {
                indexer = (SectionIndexer) listView.getAdapter();
            }

            //获得这个字母所在列表的位置
            int position = indexer.getPositionForSection(letters[selectedIndex]);
            //列表中没有该字母时不跳转
            if (position == -1) {
                // The section argument passed above is the letter's char code (for example, 'M' is
                // 77), not the slot index. When the result is -1, the hint stays visible but the
                // list does not move.
                return true;
            }
            //给列表设置当前的位置
            listView.setSelection(position);
        } else {
            //不滑动后就让此字母不可见
            letterHint.setVisibility(View.INVISIBLE);
        }

        // The event is always consumed so that the following MOVE and UP events keep arriving
        // here.
        return true;
    }

    //从主界面获取listView
    public void setListView(ListView _listView) {
        // Setting the list also makes the bar visible.
        this.setVisibility(VISIBLE);
        listView = _listView;
        indexer = (SectionIndexer) listView.getAdapter();
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        // invalidate redraws the letters in the new colour.
        invalidate();
    }

    //从主界面拿到text
    public void setTextView(TextView letterHint) {
        this.letterHint = letterHint;
    }

    //从主界面设置快速搜索条
    public void setmLetter(char[] mLetter) {
        this.letters = mLetter;
        // The new array also changes the slot size used by the touch mapping, because both read
        // letters.length.
        invalidate();
    }
}

/*
 * Single hook in which a page wires up its listeners.
 */
package mvp;

/**
 * 视图事件（点击等监听）的绑定入口
 */
public interface ViewEventListener {

    void initViewEvent();
}

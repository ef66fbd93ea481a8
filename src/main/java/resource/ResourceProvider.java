/*
 * Single-method source of a T value, obtained through get().
 */
package resource;

/**
 * 提供一个资源实例
 */
public interface ResourceProvider<T> {

    T get();
}

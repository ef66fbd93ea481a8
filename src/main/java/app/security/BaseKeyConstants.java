/*
 * Empty abstract base with a protected no-arg constructor and no state.
 */
package app.security;

/**
 * 密钥常量类的基类，子类以静态方法给出编码后的密钥。
 */
public abstract class BaseKeyConstants {

    protected BaseKeyConstants() {
    }
}

package app.singleton;

/**
 * 单例的公共类型，SingletonHolder 实现它
 */
public interface SingletonBase {
}

/*
 * Creates one shared instance on first use; getInstance takes the class lock on every call, so
 * creation happens only once across threads.
 */
package app.singleton;

/**
 * single实例：延迟加载策略
 */
public class SingletonHolder implements SingletonBase{

    private static volatile SingletonHolder instance;

    //单例的对象实例获取方法
    public static SingletonHolder getInstance() {
        synchronized (SingletonHolder.class) {
            if (instance == null) {
                instance = new SingletonHolder();
            }
        }
        return instance;
    }
}

package mvp;

/**
 * 银行卡信息页面的 presenter 标记接口
 */
public interface BankInfoContract {
}

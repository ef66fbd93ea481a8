package contract;

/**
 * 证件/银行卡拍照页面的 presenter 标记接口
 */
public interface BankInfoContract {
}

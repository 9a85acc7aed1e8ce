package cn.com.qj.bff.domain.um;

/**
 * 收货地址
 */
public class UmAddressReDomain extends UmAddressDomain {
}

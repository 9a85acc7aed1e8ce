/*
 * Member delivery addresses. Saving converts the domain object with toMap for sendBean. Listing
 * builds a two-key filter and asks sendList for UmAddressReDomain rows.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmAddressDomain;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.service.BaseService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class UmAddressService extends BaseService {

    public HtmlJsonReBean saveAddress(UmAddressDomain umAddressDomain) {
        return sendBean("um.address.saveAddress", toMap(umAddressDomain));
    }

    /**
     * 会员的收货地址（地址的 userCode 是会员编码）
     */
    public List<UmAddressReDomain> queryAddressBymerberCode(String userinfoCode, String tenantCode) {
        // The member code goes in under the key userCode, and the route is queryAddressList even
        // though the method is named for member code. The result is a plain list, not a page.
        return sendList("um.address.queryAddressList", param("userCode", userinfoCode, "tenantCode", tenantCode), UmAddressReDomain.class);
    }
}

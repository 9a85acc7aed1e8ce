/*
 * Member qualification records: a batch save and a paged query. The batch is wrapped in a map
 * rather than converted with toMap, and the query forwards the caller's filter map to sendPage.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class UmUserinfoQuaService extends BaseService {

    public HtmlJsonReBean saveUserinfoQuaBatch(List<UmUserinfoQuaDomain> umUserinfoQuaDomainList) {
        // The whole list is sent as one value under the key "list" in a single call, not one call
        // per element.
        return sendBean("um.userinfoQua.saveUserinfoQuaBatch", param("list", umUserinfoQuaDomainList));
    }

    public SupQueryResult<UmUserinfoQuaReDomain> queryUserinfoQuaPage(Map<String, Object> param) {
        return sendPage("um.userinfoQua.queryUserinfoQuaPage", param, UmUserinfoQuaReDomain.class);
    }
}

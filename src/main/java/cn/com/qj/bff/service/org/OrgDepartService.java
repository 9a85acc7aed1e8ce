/*
 * Department lookups. The single-department getter packs tenant and department code into a map for
 * sendObject. The paged query hands the caller's filter map unchanged to sendPage, typed as
 * OrgDepartReDomain.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class OrgDepartService extends BaseService {

    public OrgDepartReDomain getDepartByCode(String tenantCode, String departCode) {
        return sendObject("org.depart.getDepartByCode", param("tenantCode", tenantCode, "departCode", departCode), OrgDepartReDomain.class);
    }

    public SupQueryResult<OrgDepartReDomain> queryDepartPage(Map<String, Object> param) {
        return sendPage("org.depart.queryDepartPage", param, OrgDepartReDomain.class);
    }
}

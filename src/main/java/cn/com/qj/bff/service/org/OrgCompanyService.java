/*
 * Company lookups. The single-company getter builds a two-key map from tenant and company code and
 * asks sendObject for an OrgCompanyReDomain. The paged query forwards the caller's own filter map
 * to sendPage.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class OrgCompanyService extends BaseService {

    /**
     * Both codes are placed in the map as given, so a null code still goes through as a null
     * value.
     */
    public OrgCompanyReDomain getCompanyByCode(String tenantCode, String companyCode) {
        return sendObject("org.company.getCompanyByCode", param("tenantCode", tenantCode, "companyCode", companyCode), OrgCompanyReDomain.class);
    }

    public SupQueryResult<OrgCompanyReDomain> queryCompanyPage(Map<String, Object> param) {
        return sendPage("org.company.queryCompanyPage", param, OrgCompanyReDomain.class);
    }
}

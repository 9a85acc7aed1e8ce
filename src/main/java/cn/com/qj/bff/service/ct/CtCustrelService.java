/*
 * Spring service bean for customer-relation records. Saving turns the domain object into a map
 * with the inherited toMap before calling sendBean. The paged query passes the caller's map as is
 * to sendPage and types the rows as CtCustrelReDomain.
 */
package cn.com.qj.bff.service.ct;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelDomain;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class CtCustrelService extends BaseService {

    public HtmlJsonReBean saveCustrel(CtCustrelDomain ctCustrelDomain) {
        return sendBean("ct.custrel.saveCustrel", toMap(ctCustrelDomain));
    }

    public SupQueryResult<CtCustrelReDomain> queryCustrelPage(Map<String, Object> param) {
        return sendPage("ct.custrel.queryCustrelPage", param, CtCustrelReDomain.class);
    }
}

/*
 * Spring service bean with one paged brand query; the caller's filter map goes unchanged to the
 * inherited sendPage, typed as RsBrandReDomain.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RsBrandService extends BaseService {

    public SupQueryResult<RsBrandReDomain> queryBrandPage(Map<String, Object> param) {
        return sendPage("rs.brand.queryBrandPage", param, RsBrandReDomain.class);
    }
}

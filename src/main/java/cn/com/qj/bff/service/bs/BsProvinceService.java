/*
 * Spring service bean that offers one paged province query, passing the caller's filter map under
 * a fixed route key to the inherited sendPage helper.
 */
package cn.com.qj.bff.service.bs;

import cn.com.qj.bff.domain.bs.BsProvinceReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class BsProvinceService extends BaseService {

    public SupQueryResult<BsProvinceReDomain> queryProvincePage(Map<String, Object> param) {
        return sendPage("bs.province.queryProvincePage", param, BsProvinceReDomain.class);
    }
}

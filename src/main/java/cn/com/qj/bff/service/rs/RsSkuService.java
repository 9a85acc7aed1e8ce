/*
 * Spring service bean with one paged SKU query that passes the caller's filter map unchanged to
 * the inherited sendPage helper.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RsSkuService extends BaseService {

    public SupQueryResult<RsSkuReDomain> querySkuPage(Map<String, Object> param) {
        return sendPage("rs.sku.querySkuPage", param, RsSkuReDomain.class);
    }
}

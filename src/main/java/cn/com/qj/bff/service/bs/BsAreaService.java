/*
 * Spring service that pages through areas by passing the caller's filter map to the backend API
 * bs.area.queryAreaPage.
 */
package cn.com.qj.bff.service.bs;

import cn.com.qj.bff.domain.bs.BsAreaReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class BsAreaService extends BaseService {

    /**
     * The reply must carry list and total keys, because sendPage reads both.
     */
    public SupQueryResult<BsAreaReDomain> queryAreaPage(Map<String, Object> param) {
        return sendPage("bs.area.queryAreaPage", param, BsAreaReDomain.class);
    }
}

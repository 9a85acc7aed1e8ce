/*
 * Spring service bean with one paged qualification-type query; the caller's filter map goes as is
 * to the inherited sendPage helper.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.domain.um.UmQualityQtypeReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class UmQualityQtypeService extends BaseService {

    public SupQueryResult<UmQualityQtypeReDomain> queryQualityQtypePage(Map<String, Object> param) {
        return sendPage("um.qualityQtype.queryQualityQtypePage", param, UmQualityQtypeReDomain.class);
    }
}

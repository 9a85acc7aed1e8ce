/*
 * Converts a user bean with the inherited toMap and passes it under one route key to sendBean,
 * returning that call's result as is.
 */
package cn.com.qj.bff.service.mh;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.service.BaseService;

import org.springframework.stereotype.Service;

/**
 * 与 OA 系统的对接
 */
@Service
public class ExService extends BaseService {

    public HtmlJsonReBean sendUserinfoToOa(UmUserDomainBean umUserDomainBean) {
        return sendBean("mh.ex.sendUserinfoToOa", toMap(umUserDomainBean));
    }
}

/*
 * Turns a user-invoice domain object into a map with the inherited toMap and hands it to sendBean
 * under one fixed route key.
 */
package cn.com.qj.bff.service.inv;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.inv.InvUserinvDomain;
import cn.com.qj.bff.service.BaseService;

import org.springframework.stereotype.Service;

@Service
public class InvUserinvService extends BaseService {

    public HtmlJsonReBean saveUserinv(InvUserinvDomain invUserinvDomain) {
        return sendBean("inv.userinv.saveUserinv", toMap(invUserinvDomain));
    }
}

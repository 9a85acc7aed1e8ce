/*
 * Fetches one employee by tenant and employee code by packing both into a map with param and
 * asking sendObject for an OrgEmployeeReDomain.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.service.BaseService;

import org.springframework.stereotype.Service;

@Service
public class OrgEmployeeService extends BaseService {

    public OrgEmployeeReDomain getEmployeeByCode(String tenantCode, String employeeCode) {
        return sendObject("org.employee.getEmployeeByCode", param("tenantCode", tenantCode, "employeeCode", employeeCode), OrgEmployeeReDomain.class);
    }
}

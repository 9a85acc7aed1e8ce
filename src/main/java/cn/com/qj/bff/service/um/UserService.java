/*
 * Covers members (userinfo), login users and member applications. Each method except
 * getUserInfoByUserinfoCode is a single call to the inherited sendBean, sendObject, sendList or
 * sendPage under a um.user route key. Bean writes convert their argument with toMap. Lookups,
 * state changes and deletes build a small map with param. Queries pass the caller's filter map
 * unchanged. The class declares no fields.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 会员、登录用户和资质申请
 */
@Service
public class UserService extends BaseService {

    /**
     * 开户：会员、登录用户、资质补充信息和资质申请，应答新会员编码
     */
    public HtmlJsonReBean sendOpenUserinfo(UmUserDomainBean umUserDomainBean) {
        // The whole bean, nested parts included, goes through a single toMap conversion and one
        // sendBean call.
        return sendBean("um.user.sendOpenUserinfo", toMap(umUserDomainBean));
    }

    public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPage(Map<String, Object> param) {
        return sendPage("um.user.queryUserinfoPage", param, UmUserinfoReDomainBean.class);
    }

    /**
     * Takes the same kind of filter map as queryUserinfoPage but asks sendList for a plain list
     * with no page wrapper.
     */
    public List<UmUserinfoReDomainBean> queryUserinfoList(Map<String, Object> param) {
        return sendList("um.user.queryUserinfoList", param, UmUserinfoReDomainBean.class);
    }

    public UmUserinfoReDomainBean getUserinfo(Integer userinfoId) {
        return sendObject("um.user.getUserinfo", param("userinfoId", userinfoId), UmUserinfoReDomainBean.class);
    }

    /**
     * Arguments are userinfoCode first, then tenantCode, the reverse of the other code lookups in
     * this class.
     */
    public UmUserinfoReDomainBean getUserinfoByCode(String userinfoCode, String tenantCode) {
        return sendObject("um.user.getUserinfoByCode", param("userinfoCode", userinfoCode, "tenantCode", tenantCode), UmUserinfoReDomainBean.class);
    }

    /**
     * A pure alias: it calls getUserinfoByCode with the same arguments in the same order.
     */
    public UmUserinfoReDomainBean getUserInfoByUserinfoCode(String userinfoCode, String tenantCode) {
        return getUserinfoByCode(userinfoCode, tenantCode);
    }

    /**
     * Takes the plain UmUserinfoDomainBean, while updateUserinfoByUserinfoCode below takes the Re
     * bean and uses a different route.
     */
    public HtmlJsonReBean updateUserinfo(UmUserinfoDomainBean umUserinfoDomainBean) {
        return sendBean("um.user.updateUserinfo", toMap(umUserinfoDomainBean));
    }

    /**
     * 更新会员并替换它的资质补充信息
     */
    public HtmlJsonReBean updateUserinfoByUserinfoCode(UmUserinfoReDomainBean umUserinfoReDomainBean) {
        return sendBean("um.user.updateUserinfoByUserinfoCode", toMap(umUserinfoReDomainBean));
    }

    /**
     * dataState and oldDataState are sent side by side with the extra map. No comparison of them
     * is made here.
     */
    public HtmlJsonReBean updateUserinfoState(Integer userinfoId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        return sendBean("um.user.updateUserinfoState", param("userinfoId", userinfoId, "dataState", dataState, "oldDataState", oldDataState, "map", map));
    }

    public HtmlJsonReBean deleteUserinfo(Integer userinfoId) {
        return sendBean("um.user.deleteUserinfo", param("userinfoId", userinfoId));
    }

    public SupQueryResult<UmUserReDomainBean> queryUserPage(Map<String, Object> param) {
        return sendPage("um.user.queryUserPage", param, UmUserReDomainBean.class);
    }

    public List<UmUserinfoQuaReDomain> queryUserinfoQuaList(Map<String, Object> param) {
        return sendList("um.user.queryUserinfoQuaList", param, UmUserinfoQuaReDomain.class);
    }

    /**
     * Customer-relation employee rows come from a um.user route, not from CtCustrelService.
     */
    public SupQueryResult<CtCustrelEmpReDomain> queryCustrelEmpPage(Map<String, Object> param) {
        return sendPage("um.user.queryCustrelEmpPage", param, CtCustrelEmpReDomain.class);
    }

    /**
     * 分配上级会员
     */
    public HtmlJsonReBean updateUserinfoapplyParentCode(UmUserinfoapplyDomain umUserinfoapplyDomain) {
        return sendBean("um.user.updateUserinfoapplyParentCode", toMap(umUserinfoapplyDomain));
    }

    public HtmlJsonReBean saveUserinfoapplyNotUpdateUserinfo(UmUserinfoapplyDomain umUserinfoapplyDomain) {
        // Only the converted application object is sent, to the saveUserinfoapply route; no member
        // fields are passed along.
        return sendBean("um.user.saveUserinfoapply", toMap(umUserinfoapplyDomain));
    }

    public HtmlJsonReBean updateDUserinfoapply(UmUserinfoapplyReDomain umUserinfoapplyReDomain) {
        // Takes the Re form of the application and sends it to the updateUserinfoapply route.
        return sendBean("um.user.updateUserinfoapply", toMap(umUserinfoapplyReDomain));
    }

    public HtmlJsonReBean updateUserinfoapplyState(Integer userinfoapplyId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // Same parameter shape as updateUserinfoState, keyed on userinfoapplyId instead.
        return sendBean("um.user.updateUserinfoapplyState", param("userinfoapplyId", userinfoapplyId, "dataState", dataState, "oldDataState", oldDataState, "map", map));
    }

    public UmUserinfoapplyReDomain getUserinfoapply(Integer userinfoapplyId) {
        return sendObject("um.user.getUserinfoapply", param("userinfoapplyId", userinfoapplyId), UmUserinfoapplyReDomain.class);
    }

    public UmUserinfoapplyReDomain getUserinfoapplyByCode(String tenantCode, String userinfoapplyCode) {
        // Here tenantCode comes first, unlike getUserinfoByCode.
        return sendObject("um.user.getUserinfoapplyByCode", param("tenantCode", tenantCode, "userinfoapplyCode", userinfoapplyCode), UmUserinfoapplyReDomain.class);
    }

    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPage(Map<String, Object> param) {
        return sendPage("um.user.queryUserinfoapplyPage", param, UmUserinfoapplyReDomain.class);
    }

    public SupQueryResult<UmUserinfoapplyQuaDomain> queryUserinfoapplyQuaPage(Map<String, Object> param) {
        // Rows are typed as UmUserinfoapplyQuaDomain, not a Re class like the other pages.
        return sendPage("um.user.queryUserinfoapplyQuaPage", param, UmUserinfoapplyQuaDomain.class);
    }
}

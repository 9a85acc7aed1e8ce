/*
 * Shared member operations for concrete controllers: opening accounts, registering after a phone
 * or email code check, saving qualification applications, checking for taken names, listing or
 * exporting members, and turning state codes into names. Each entry point fills in the tenant and
 * defaults from the request, then hands the bean to the injected UserService and passes its result
 * bean back. Code-based registration runs the cache check first and then reuses the
 * account-opening path with state 1 and no session parent. The state-name helpers all read one
 * static map filled once at class load.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 会员控制器的公共部分：开户、验证码注册、资质申请、重复检查、列表和导出
 */
public abstract class UserComCon extends SpringmvcController {

    private static String CODE = "um.userCom.con";

    // 导出时状态的名称
    private static final Map<Integer, String> STATE_NAMES = new HashMap<Integer, String>();

    static {
        // Keys are data state codes from -1 to 4; any other code makes convertState store null
        // under the key.
        STATE_NAMES.put(-1, "停用");
        STATE_NAMES.put(0, "启用");
        STATE_NAMES.put(1, "待审核");
        STATE_NAMES.put(2, "审核成功");
        STATE_NAMES.put(3, "审核失败");
        STATE_NAMES.put(4, "待平台审核");
    }

    @Autowired
    private UserService userService;

    /**
     * 开户；sessionParent 为 true 且已登录时，上级会员是登录用户的会员。应答的数据是新会员编码
     */
    protected HtmlJsonReBean saveUserStoreCommon(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String userinfoQuality, boolean sessionParent) {
        if (null == umUserDomainBean) {
            logger.error(CODE + ".saveUserStoreCommon", "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UserSession userSession = getUserSession(request);
        // The parent is only taken from the session when the caller asks for it and someone is
        // logged in; otherwise any parent codes already on the bean are kept.
        if (sessionParent && null != userSession) {
            umUserDomainBean.setUserinfoParentCode(userSession.getUserPcode());
            umUserDomainBean.setUserinfoParentName(userSession.getMerberCompname());
        }
        umUserDomainBean.setTenantCode(getTenantCode(request));
        umUserDomainBean.setUserType(0);
        umUserDomainBean.setUserinfoQuality(userinfoQuality);
        // A blank company name falls back to the phone number, so a registration that gives only a
        // phone still carries a name.
        if (StringUtils.isBlank(umUserDomainBean.getUserinfoCompname())) {
            umUserDomainBean.setUserinfoCompname(umUserDomainBean.getUserPhone());
        }
        return userService.sendOpenUserinfo(umUserDomainBean);
    }

    /**
     * 手机验证码注册，注册后待审核
     */
    protected HtmlJsonReBean checkAndCodeVerification(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String code, String userinfoQuality) {
        // The bean must not be null, because its phone is read here, before the null check in
        // saveUserStoreCommon.
        return registerWithCode(request, umUserDomainBean, umUserDomainBean.getUserPhone(), code, userinfoQuality);
    }

    /**
     * 邮箱验证码注册，注册后待审核
     */
    protected HtmlJsonReBean checkAndCodeVerifications(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String code, String userinfoQuality) {
        // Same flow as the phone variant, but the code is looked up under the email, so a bean
        // with no email always fails the check.
        return registerWithCode(request, umUserDomainBean, umUserDomainBean.getUserinfoEmail(), code, userinfoQuality);
    }

    private HtmlJsonReBean registerWithCode(HttpServletRequest request, UmUserDomainBean umUserDomainBean, String receiver, String code, String userinfoQuality) {
        if (!checkCode(request, receiver, code)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码错误");
        }
        // Registrations by code start in state 1, which the export names map to pending review.
        umUserDomainBean.setUserinfoDataState(1);
        // sessionParent is false here, so a logged-in caller never becomes the new member's parent
        // on this path.
        return saveUserStoreCommon(request, umUserDomainBean, userinfoQuality, false);
    }

    /**
     * 验证会员手机的验证码后更新会员
     */
    protected HtmlJsonReBean updateCheckAndCodeVerification(HttpServletRequest request, UmUserinfoDomainBean umUserinfoDomainBean, String code, String userinfoQuality) {
        // The code is checked against the phone on the submitted bean, so that phone must be the
        // number the code was cached under.
        if (!checkCode(request, umUserinfoDomainBean.getUserinfoPhone(), code)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "验证码错误");
        }
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    /**
     * 验证码缓存在 手机号或邮箱-租户 下
     */
    private boolean checkCode(HttpServletRequest request, String receiver, String code) {
        // The key is receiver, dash, tenant: receiver R under tenant T reads R-T. A null receiver
        // skips the lookup.
        String cached = null == receiver ? null : SupDisUtil.get(receiver + "-" + getTenantCode(request));
        // A missing cache entry fails; otherwise the match is exact and case-sensitive, and a null
        // code never matches.
        return null != cached && cached.equals(code);
    }

    /**
     * 保存资质申请；changeState 为 true 时会员改为待审核
     */
    protected HtmlJsonReBean saveUserinfoapplyCom(HttpServletRequest request, UmUserinfoapplyDomain umUserinfoapplyDomain, String qualityCode, boolean changeState) {
        // Tenant, quality code and the current time are set here, overwriting whatever the request
        // supplied.
        String tenantCode = getTenantCode(request);
        umUserinfoapplyDomain.setTenantCode(tenantCode);
        umUserinfoapplyDomain.setQualityCode(qualityCode);
        umUserinfoapplyDomain.setUserinfoapplyDate(new Date());
        HtmlJsonReBean htmlJsonReBean = userService.saveUserinfoapplyNotUpdateUserinfo(umUserinfoapplyDomain);
        // Without changeState, or when the save failed, the save result is returned and the member
        // is left untouched.
        if (!changeState || !htmlJsonReBean.isSuccess()) {
            return htmlJsonReBean;
        }
        UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(umUserinfoapplyDomain.getUserinfoCode(), tenantCode);
        // The application is already saved at this point; this error only reports that no member
        // was found for the state change.
        if (null == userinfo) {
            logger.error(CODE + ".saveUserinfoapplyCom", "userinfo is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "会员不存在");
        }
        // Moves the member to state 1, passing its current state as the expected old state, with
        // no extra fields.
        HtmlJsonReBean stateBean = userService.updateUserinfoState(userinfo.getUserinfoId(), 1, userinfo.getDataState(), null);
        // On success the caller sees the application save result, not the state update; on failure
        // the state update's error is returned instead.
        return stateBean.isSuccess() ? htmlJsonReBean : stateBean;
    }

    /**
     * 公司名、手机号、邮箱、登录名在租户下是否已被使用（为空的不查）
     */
    protected HtmlJsonReBean check(HttpServletRequest request, String userinfoCompname, String userPhone, String userinfoEmail, String userName) {
        // Checks run in this order and stop at the first hit, so one response names only one
        // conflict. Company name and email are looked up among member info records, phone and
        // login name among user records.
        if (taken(request, "userinfoCompname", userinfoCompname, true)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "公司名" + userinfoCompname + "已存在");
        }
        if (taken(request, "userPhone", userPhone, false)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "手机号" + userPhone + "已存在");
        }
        if (taken(request, "userinfoEmail", userinfoEmail, true)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "邮箱" + userinfoEmail + "已存在");
        }
        if (taken(request, "userName", userName, false)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录名" + userName + "已存在");
        }
        return new HtmlJsonReBean();
    }

    private boolean taken(HttpServletRequest request, String key, String value, boolean userinfo) {
        // Blank values count as free, so callers can check any subset of the four fields, and a
        // call with all four blank passes.
        if (StringUtils.isBlank(value)) {
            return false;
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(key, value);
        param.put("tenantCode", getTenantCode(request));
        // Any row in the returned page means taken; the lookup is scoped to the current tenant.
        return userinfo ? ListUtil.isNotEmpty(userService.queryUserinfoPage(param).getList())
                : ListUtil.isNotEmpty(userService.queryUserPage(param).getList());
    }

    /**
     * 会员分页列表；请求参数 exportExcel=true 时改为异步导出 Excel，应答空列表
     */
    protected SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPageComes(HttpServletRequest request, String fileName, Map<String, Object> param) {
        // The flag must be the exact string true; TRUE or 1 fall through to a normal query.
        if ("true".equals(request.getParameter("exportExcel"))) {
            exportExcelAsy(param, request, fileName, "um.user.queryUserinfoPage");
            // Returns at once with an empty result while a background thread writes the file,
            // querying with the same param map under the um.user.queryUserinfoPage route.
            return new SupQueryResult<UmUserinfoReDomainBean>();
        }
        return userService.queryUserinfoPage(param);
    }

    protected SupQueryResult<UmUserinfoReDomainBean> buildUserinfo(Map<String, Object> param) {
        return userService.queryUserinfoPage(param);
    }

    /**
     * 资质申请从 oldDataState 改为 dataState，带备注
     */
    protected HtmlJsonReBean updateUserinfoapplyStateCommon(HttpServletRequest request, Integer userinfoapplyId, String memo, int dataState, int oldDataState) {
        if (null == userinfoapplyId) {
            logger.error(CODE + ".updateUserinfoapplyStateCommon", "userinfoapplyId is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userinfoapplyId is null");
        }
        // The memo travels as an extra field; a null memo is still put into the map.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memo", memo);
        return userService.updateUserinfoapplyState(userinfoapplyId, dataState, oldDataState, map);
    }

    // 非默认值序列化的行里不带值为 0 的状态
    protected Map<String, Object> convertUserState(Map<String, Object> map) {
        // Example: a row with no dataState key is treated as state 0 and gets the enabled name. A
        // key present with a null value yields null from getOrDefault and the row stays as it is.
        return convertState(map, "dataState", map.getOrDefault("dataState", 0));
    }

    protected Map<String, Object> convertinFoApplicationPgState(Map<String, Object> map) {
        return convertState(map, "dataState", map.getOrDefault("dataState", 0));
    }

    protected Map<String, Object> convertRetailerShopState(Map<String, Object> map) {
        return convertState(map, "dataState", map.getOrDefault("dataState", 0));
    }

    protected Map<String, Object> convertRetailerApplicationState(Map<String, Object> map, Integer dataState) {
        // The state comes from the caller, not the map; null leaves the row unchanged.
        return convertState(map, "dataState", dataState);
    }

    protected Map<String, Object> convertUserInfoExportApplicationState(Map<String, Object> map, Integer userinfoBtate) {
        return convertState(map, "userinfoBtate", userinfoBtate);
    }

    /**
     * 状态换成名称
     */
    private Map<String, Object> convertState(Map<String, Object> map, String key, Object state) {
        // The state may be a number or a numeric string, since it is parsed from toString: 2 and
        // "2" both give the review-passed name. Text that is not an integer, such as 2.0, throws
        // NumberFormatException. The map is changed in place and also returned.
        if (null != state) {
            map.put(key, STATE_NAMES.get(Integer.valueOf(state.toString())));
        }
        return map;
    }
}

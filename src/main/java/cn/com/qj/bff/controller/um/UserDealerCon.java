package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.bs.BsAreaReDomain;
import cn.com.qj.bff.domain.bs.BsProvinceReDomain;
import cn.com.qj.bff.domain.ct.CtCustrelDomain;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.domain.dis.DisChannelReDomain;
import cn.com.qj.bff.domain.inv.InvUserinvDomain;
import cn.com.qj.bff.domain.inv.InvUserinvDomainBean;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.rs.RsBrandDomain;
import cn.com.qj.bff.domain.rs.RsBrandReDomain;
import cn.com.qj.bff.domain.um.UmAddressDomain;
import cn.com.qj.bff.domain.um.UmAddressDomainBean;
import cn.com.qj.bff.domain.um.UmAddressReDomain;
import cn.com.qj.bff.domain.um.UmQualityQtypeReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.domain.um.UserinfoThemeBean;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.bs.BsAreaService;
import cn.com.qj.bff.service.bs.BsProvinceService;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.inv.InvUserinvService;
import cn.com.qj.bff.service.mh.ExService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgDepartService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.rs.RsBrandService;
import cn.com.qj.bff.service.um.UmAddressService;
import cn.com.qj.bff.service.um.UmQualityQtypeService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserService;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.RandomUtils;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.CollectionUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * Inherits getUserSession, getTenantCode and assemMapParam, plus the shared save, verification and
 * export flows. The class-level mapping is joined to each method's value to form the URL, e.g.
 * /web/um/userDealer/saveUserDealer.json.
 */
@Controller
@RequestMapping(value = "/web/um/userDealer", name = "经销商会员")
public class UserDealerCon extends UserComCon { // 门店会员
    /**
     * Prefix for every log key written here; handlers append a suffix such as ".saveUserDealer" to
     * it.
     */
    private static String CODE = "um.userDealer.con";
    // 初始化导入使用的租户
    private static final String TENANT_CODE = "796758877233610836";
    // 初始化导入时查询上级会员使用的会员编码
    private static final String ROOT_USERINFO_CODE = "20000210486436";
    @Autowired
    private UserService userService;
    @Autowired
    private UmUserinfoQuaService umUserinfoQuaService;
    @Autowired
    private OrgDepartService orgDepartService;
    @Autowired
    private OrgCompanyService orgCompanyService;
    @Autowired
    private OrgEmployeeService orgEmployeeService;
    @Autowired
    private UmAddressService umAddressService;
    /**
     * Used once, during platform approval, to find the quality type named by the first submitted
     * qualification key, so that its name can be written onto the member.
     */
    @Autowired
    private UmQualityQtypeService umQualityQtypeService;
    /**
     * Holds member-to-employee customer relations: written when the platform approves a member,
     * read for the detail view and for the salesperson listing.
     */
    @Autowired
    private CtCustrelService ctCustrelService;
    /**
     * Brand lookups by name for the import's second sheet; a brand that is not found aborts the
     * import.
     */
    @Autowired
    private RsBrandService rsBrandService;
    @Autowired
    private FileService fileService;
    /**
     * Resolves a channel name from the import's second sheet to its channel code.
     */
    @Autowired
    private DisChannelService disChannelService;
    /**
     * Province and area lookups turn the province and city names on the import's address sheet
     * into codes.
     */
    @Autowired
    private BsProvinceService bsProvinceService;
    @Autowired
    private BsAreaService bsAreaService;
    /**
     * Used only at the end of saveUserDistributorByQuality, where sendUserinfoToOa receives the
     * finished registration and its result becomes that endpoint's answer.
     */
    @Autowired
    ExService exUserService;
    /**
     * Saves invoice records for the self-registration endpoint and for the import's fourth sheet.
     */
    @Autowired
    InvUserinvService invUserinvService;
    /**
     * Overrides UserComCon's hook with the context name of this controller.
     */
    @Override
    protected String getContext() {
        return "userDealer";
    }
    /** 
     * 平台增加经销商
     * @param request
     * @param userinfoJosn 用户信息JSON
     * @return
     */
    @RequestMapping(value = "saveUserDealerForPlat.json", name = "平台增加经销商")
    @ResponseBody
    public HtmlJsonReBean saveUserDealerForPlat(HttpServletRequest request, String userinfoJosn) {
        // A blank userinfoJosn is refused before parsing with a parameter-empty error, so the
        // binder only ever receives non-blank text.
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveUserServiceByBus", "userinfoJosn is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        // Delegates to the inherited shared save with dealer quality and true as the final flag;
        // saveUserDealerByPlat and saveUserDistributorByQuality call the same method with false.
        return saveUserStoreCommon(request, umUserDomainBean, MemQua.DEALER.getCode(), true);
    }

    @RequestMapping(value = "saveUserDealerForPlatStr.json", name = "平台增加经销商")
    @ResponseBody
    public HtmlJsonReBean saveUserDealerForPlatStr(HttpServletRequest request, String userinfoJosn) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveUserServiceByBus", "userinfoJosn is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        // This is the only difference from saveUserDealerForPlat: copyUserQua first sets
        // companyCode from the member's department and appends up to three parent-department
        // qualification entries, and only then does the shared save run.
        umUserDomainBean = copyUserQua(request, umUserDomainBean);
        return saveUserStoreCommon(request, umUserDomainBean, MemQua.DEALER.getCode(), true);
    }

    @RequestMapping(value = "saveUserDealer.json", name = "增加经销商会员")
    @ResponseBody
    public HtmlJsonReBean saveUserDealer(HttpServletRequest request, UmUserDomainBean umUserDomainBean) {
        if (null == umUserDomainBean) {
            logger.error(CODE + ".saveUserDealer", "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        // Only a logged-in caller that has a member code may add a dealer here, because that
        // member code becomes the new dealer's parent.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".saveUserStore", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // Parent code and name come from the session, the tenant from the request, and user type 0
        // and dealer quality are forced, overriding whatever the caller posted in those fields.
        umUserDomainBean.setUserinfoParentCode(userSession.getUserPcode());
        umUserDomainBean.setUserinfoParentName(userSession.getMerberCompname());
        umUserDomainBean.setTenantCode(tenantCode);
        umUserDomainBean.setUserType(0);
        umUserDomainBean.setUserinfoQuality(MemQua.DEALER.getCode());
        // Goes straight to sendOpenUserinfo instead of the shared saveUserStoreCommon that the
        // JSON endpoints use, so none of that shared flow's extra handling applies to this path.
        return userService.sendOpenUserinfo(umUserDomainBean);
    }

    @RequestMapping(value = "saveUserDealerByQuality.json", name = "注册（需要审核）经销商会员")
    @ResponseBody
    public HtmlJsonReBean saveUserDealerByQuality(HttpServletRequest request, String userinfoJosn, String code) {
        if (StringUtils.isBlank(userinfoJosn) || StringUtils.isBlank(code)) {
            logger.error(CODE + ".saveUserGroupByQuality", "null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        // One application record of type 0, carrying the dealer quality code and name, is attached
        // to the member, so the inherited verification flow receives the member together with a
        // single dealer application.
        UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
        umUserinfoapplyDomain.setUserinfoapplyType(0);
        umUserinfoapplyDomain.setQualityCode(MemQua.DEALER.getCode());
        umUserinfoapplyDomain.setQualityName(MemQua.DEALER.getName());
        List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<UmUserinfoapplyDomain>();
        umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
        umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
        // The code argument is the verification code that checkAndCodeVerification checks; the Str
        // variant below calls the plural checkAndCodeVerifications instead.
        return checkAndCodeVerification(request, umUserDomainBean, code, MemQua.DEALER.getCode());
    }

    @RequestMapping(value = "saveUserDealerByQualityStr.json", name = "邮箱注册（需要审核）经销商会员")
    @ResponseBody
    public HtmlJsonReBean saveUserDealerByQualityStr(HttpServletRequest request, String userinfoJosn, String code) {
        if (StringUtils.isBlank(userinfoJosn) || StringUtils.isBlank(code)) {
            logger.error(CODE + ".saveUserGroupByQuality", "null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        // A body that parses to null is refused here, before copyUserQua or the company checks
        // read from it.
        if (null == umUserDomainBean) {
            logger.error(CODE + ".saveUserGroupByQuality", "umUserDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        umUserDomainBean = copyUserQua(request, umUserDomainBean);
        
        // Company name is required on this path because it is the key of the duplicate check that
        // follows.
        if (StringUtils.isBlank(umUserDomainBean.getUserinfoCompname())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "公司名为空");
        }
        // The duplicate search starts from all request parameters and adds userinfoCompname, so
        // any other filters in the request also narrow it. Any returned row, for example one
        // existing member with the same name, rejects the registration, and the matches are
        // logged.
        Map<String, Object> par = this.assemMapParam(request);
        par.put("userinfoCompname", umUserDomainBean.getUserinfoCompname());
        SupQueryResult<UmUserinfoReDomainBean> supResult = userService.queryUserinfoPage(par);
        logger.debug("supResult"+supResult);
        if (null != supResult && ListUtil.isNotEmpty(supResult.getList())) {
            logger.error("已有公司为：" + JsonUtil.buildNormalBinder().toJson(supResult.getList())
            );
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "公司名已存在");
        }
        
        // Same single dealer application as in saveUserDealerByQuality; it is attached after the
        // copyUserQua entries have been added to the member.
        UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
        umUserinfoapplyDomain.setUserinfoapplyType(0);
        umUserinfoapplyDomain.setQualityCode(MemQua.DEALER.getCode());
        umUserinfoapplyDomain.setQualityName(MemQua.DEALER.getName());
        List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<UmUserinfoapplyDomain>();
        umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
        umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
        
        // When a department is given, its company becomes both the member's company and its
        // parent, through the chain departCode → department → companyCode → company, whose
        // userinfoCode and companyName fill the parent fields. This replaces the companyCode that
        // copyUserQua set from the same department.
        if (StringUtils.isNotBlank(umUserDomainBean.getDepartCode())) {
            OrgDepartReDomain orgDepartReDomain = orgDepartService.getDepartByCode(getTenantCode(request), umUserDomainBean.getDepartCode());
            // Each failed lookup returns an error whose message names the object that was not
            // found, and no member is created.
            if (null == orgDepartReDomain) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "orgDepartReDomain");
            OrgCompanyReDomain orgCompanyReDomain = orgCompanyService.getCompanyByCode(getTenantCode(request), orgDepartReDomain.getCompanyCode());
            if (null == orgCompanyReDomain) return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "orgCompanyReDomain");
            umUserDomainBean.setCompanyCode(orgCompanyReDomain.getCompanyCode());
            umUserDomainBean.setUserinfoParentCode(orgCompanyReDomain.getUserinfoCode());
            umUserDomainBean.setUserinfoParentName(orgCompanyReDomain.getCompanyName());
        }
        // The plural checkAndCodeVerifications is used here, while saveUserDealerByQuality calls
        // the singular form with the same arguments.
        return checkAndCodeVerifications(request, umUserDomainBean, code, MemQua.DEALER.getCode());
    }

    @RequestMapping(value = "saveDealerUserinfoapply.json", name = "修改经销商申请资质")
    @ResponseBody
    public HtmlJsonReBean saveDealerUserinfoapply(HttpServletRequest request, String paramStr) {
        if (null == paramStr) {
            logger.error(CODE + ".saveDealerUserinfoapply", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, UmUserinfoapplyDomain.class);
        // The JSON must bind to an application whose userinfoCode is set; a null paramStr is
        // refused before parsing, but an empty one reaches the binder.
        if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
            logger.error(CODE + ".saveDealerUserinfoapply", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The final flag is true here, and saveUserinfoapplyByDealer passes false to the same
        // inherited method; that flag is the only difference between the two endpoints.
        return saveUserinfoapplyCom(request, umUserinfoapplyDomain, MemQua.DEALER.getCode(), true);
    }

    @RequestMapping(value = "saveUserinfoapplyByDealer.json", name = "添加经销商申请资质（不更改userInfo状态）")
    @ResponseBody
    public HtmlJsonReBean saveUserinfoapplyByDealer(HttpServletRequest request, String paramStr) {
        if (null == paramStr) {
            logger.error(CODE + ".saveDealerUserinfoapply", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, UmUserinfoapplyDomain.class);
        if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
            logger.error(CODE + ".saveDealerUserinfoapply", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return saveUserinfoapplyCom(request, umUserinfoapplyDomain, MemQua.DEALER.getCode(), false);
    }

    @RequestMapping(value = "dealerJudgeRegister.json", name = "判断注册信息是否重复")
    @ResponseBody
    public HtmlJsonReBean dealerJudgeRegister(HttpServletRequest request, String userinfoCompname, String userPhone) {
        // Runs the inherited check with only the company name and the phone; the last two criteria
        // are passed as null.
        return check(request, userinfoCompname, userPhone, null, null);
    }

    @RequestMapping(value = "getUserDealer.json", name = "获取经销商会员信息")
    @ResponseBody
    public UmUserinfoReDomainBean getUserDealer(Integer userinfoId) {
        // The Integer id goes through StringUtils.isBlank, and a missing id returns null rather
        // than an error bean.
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".getUserDealer", "param is null");
            return null;
        }
        return userService.getUserinfo(userinfoId);
    }

    @RequestMapping(value = "updateUserDealer.json", name = "更新经销商会员")
    @ResponseBody
    public HtmlJsonReBean updateUserDealer(HttpServletRequest request, UmUserinfoDomainBean umUserinfoDomainBean) {
        if (null == umUserinfoDomainBean) {
            logger.error(CODE + ".updateUserDealer", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant comes from the request and overrides any tenantCode bound from the request
        // parameters before updateUserinfo runs.
        umUserinfoDomainBean.setTenantCode(getTenantCode(request));
        return userService.updateUserinfo(umUserinfoDomainBean);
    }

    @RequestMapping(value = "deleteUserDealer.json", name = "删除经销商会员")
    @ResponseBody
    public HtmlJsonReBean deleteUserDealer(Integer userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".deleteUserDealer", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return userService.deleteUserinfo(userinfoId);
    }

    @RequestMapping(value = "queryUserDealerPage.json", name = "查询经销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPage(HttpServletRequest request) {
        // assemMapParam turns the request parameters into the filter map. The order and fuzzy
        // flags and the fixed quality "dealer" are written over it, so this endpoint only ever
        // lists dealer members.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
        }
        return userService.queryUserinfoPage(param);
    }

    @RequestMapping(value = "queryUserDealerPageByApple.json", name = "平台查询待审核经销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByApple(HttpServletRequest request, String userinfoQuality) {
        // Delegates to queryUserOtherPage with dealer quality, no parent filter and data state 4.
        return this.queryUserOtherPage(request, MemQua.DEALER.getCode(), null, 4);
    }

    @RequestMapping(value = "queryUserDealerPageInOc.json", name = "查询经销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageInOc(HttpServletRequest request) {
        // Builds exactly the same filter as queryUserDealerPage under a different URL.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
        }
        return userService.queryUserinfoPage(param);
    }

    /**
     * Shared paged query for one quality, parent and data state. The session is only checked, not
     * read: without a logged-in member code it returns null instead of querying. The explicit
     * arguments overwrite same-named request parameters, including a parent code of null.
     */
    public SupQueryResult<UmUserinfoReDomainBean> queryUserOtherPage(HttpServletRequest request, String userinfoQuality, String userinfoParentCode, Integer dataState) {
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".queryUserDealerPageByApple", "userSession is null");
            return null;
        }
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", userinfoQuality);
            param.put("userinfoParentCode", userinfoParentCode);
            param.put("tenantCode", getTenantCode(request));
            param.put("dataState", dataState);
        }
        return userService.queryUserinfoPage(param);
    }

    @RequestMapping(value = "queryUserDealer.json", name = "精确查询经销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealer(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            // fuzzy is false here, which is the only filter value that differs from
            // queryUserDealerPage.
            param.put("fuzzy", false);
            param.put("userinfoQuality", "dealer");
        }
        return userService.queryUserinfoPage(param);
    }

    @RequestMapping(value = "enableUserDealer.json", name = "启用经销商会员")
    @ResponseBody
    public HtmlJsonReBean updateUserDealerState(String userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".updateUserDealerState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Passes 0 and -1 as the two state arguments of updateUserinfoState, while the stop
        // endpoints pass -1 and 0. A non-numeric id makes Integer.valueOf throw
        // NumberFormatException instead of returning an error bean.
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, -1, null);
    }

    @RequestMapping(value = "stoppedUserDealer.json", name = "停用经销商会员")
    @ResponseBody
    public HtmlJsonReBean stoppedUserDealer(String userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".stoppedUserDealer", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Reverse state pair of the enable endpoint: -1 first, then 0, and no extra map.
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), -1, 0,null);
    }

    @RequestMapping(value = "updateUserinfoByDealerToUser.json", name = "分配经销商给用户")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoByDealerToUser(HttpServletRequest request, String userinfoapplyjson) {
        if (StringUtils.isBlank(userinfoapplyjson)) {
            logger.error(CODE + ".updateUserinfoByDealerToUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".updateUserinfoByDealerToUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().getJsonToObject(userinfoapplyjson, UmUserinfoapplyDomain.class);
        // At least one of userinfoCode and userinfoParentCode must be present; both may be given.
        if (null == umUserinfoapplyDomain || (StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode()) && StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoParentCode()))) {
            logger.debug(CODE + ".updateUserinfoByDealerToUser", "umUserinfoDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // The request tenant is forced onto the application before updateUserinfoapplyParentCode
        // applies the change.
        umUserinfoapplyDomain.setTenantCode(getTenantCode(request));
        return userService.updateUserinfoapplyParentCode(umUserinfoapplyDomain);
    }

    @RequestMapping(value = "queryUserDealerPageByPlat.json", name = "查询租户下经销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByPlat(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        String fileName = "门店列表";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
            // The "inFoPg" key matches the first branch of makeExcelData, which renders each
            // member through convertUserState.
            param.put("excelTemplate", "inFoPg");
            // The default state list "0,-1,4" applies only when the caller sent no dataState; an
            // explicit dataState stays as the filter.
            if (null == param.get("dataState")) {
                param.put("dataStateStr", "0,-1,4");
            }
        }
        return queryUserinfoPageComes(request, fileName, param);
    }

    @RequestMapping(value = "enableUserDealerByPlat.json", name = "启用经销商会员")
    @ResponseBody
    public HtmlJsonReBean enableUserDealerByPlat(String userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".enableUserDealerByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, -1, null);
    }

    @RequestMapping(value = "stoppedUserDealerByPlat.json", name = "停用经销商会员")
    @ResponseBody
    public HtmlJsonReBean stoppedUserDealerByPlat(String userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), -1, 0, null);
    }

    @RequestMapping(value = "saveUserDealerByPlat.json", name = "平台增加经销商")
    @ResponseBody
    public HtmlJsonReBean saveUserDealerByPlat(HttpServletRequest request, String userinfoJosn) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveUserServiceByBus", "userinfoJosn is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        return saveUserStoreCommon(request, umUserDomainBean, MemQua.DEALER.getCode(), false);
    }

    @RequestMapping(value = "updateUserDealerByPlat.json", name = "更新经销商会员")
    @ResponseBody
    public HtmlJsonReBean updateUserDealerByPlat(HttpServletRequest request, String userinfoJosn) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".updateUserDealerByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserinfoDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
        umUserDomainBean.setTenantCode(getTenantCode(request));
        return userService.updateUserinfo(umUserDomainBean);
    }

    @RequestMapping(value = "queryUserDealerPageByUser.json", name = "查询登录用户下经销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByUser(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        getUserSession(request);
        // The parent filter is the calling member's code from BaseInterUtil, so only dealers under
        // the caller are listed.
        param.put("userinfoParentCode", BaseInterUtil.getMemberCode(request));
        String fileName = "userlist";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
            // The caller may choose the export layout and file name through parameters; the
            // defaults are "retailerShop" and "userlist".
            if(EmptyUtil.isEmpty(param.get("excelTemplate"))){
                param.put("excelTemplate", "retailerShop");
            }
            // The default states "0,-1" leave out the state 4 that the platform listing includes.
            if (null == param.get("dataState")) {
                param.put("dataStateStr", "0,-1");
            }
            if(!EmptyUtil.isEmpty(param.get("fileName"))){
                fileName=param.get("fileName")+"";
            }
        }
        logger.debug(CODE + ".queryUserDealerPageByUser", "param is null");
        return queryUserinfoPageComes(request, fileName, param);
    }

    @RequestMapping(value = "queryUserDealerPageByBrandCode.json", name = "查询经销商会员分页列表根据品牌")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByBrandCode(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        param.put("fuzzy", true);
        // Two-step query: the request parameters, with fuzzy set, first select qualification rows,
        // and no matching rows returns null rather than an empty page.
        List<UmUserinfoQuaReDomain> umUserinfoQuaReDomains = userService.queryUserinfoQuaList(param);
        if (CollectionUtils.isEmpty(umUserinfoQuaReDomains)) return null;
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
            // The userinfoCodes of those rows are joined with commas, e.g. U1 and U2 give "U1,U2",
            // and used as the member filter; the original request filters stay in the same map for
            // this second query.
            param.put("userinfoCode", umUserinfoQuaReDomains.stream().map(u -> u.getUserinfoCode()).collect(Collectors.joining(",")));
        }
        logger.info(CODE + ".queryUserDealerPageByBrandCode", param);
        return buildUserinfo(param);
    }

    @RequestMapping(value = "queryDealerInfoByUser.json", name = "查詢操作員下的门店信息")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryDealerInfoByUser(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        logger.debug(CODE + ".queryDealerInfoByUser.param.", param.toString());
        // Employee-customer relations are resolved first, and each related member is then loaded
        // with its own buildUserinfo call.
        SupQueryResult<CtCustrelEmpReDomain> ctSupQueryResult = userService.queryCustrelEmpPage(param);
        if (null == ctSupQueryResult || ListUtil.isEmpty(ctSupQueryResult.getList())) {
            logger.error(CODE + ".queryDealerInfoByUser.ctSupQueryResult", param.toString());
            return new SupQueryResult<UmUserinfoReDomainBean>();
        }
        List<UmUserinfoReDomainBean> umList = new ArrayList<UmUserinfoReDomainBean>();
        // One map is reused for every relation, but both of its keys are overwritten on each pass,
        // so each lookup filters only by that relation's userinfoCode and the request tenant.
        Map invokeMap = new HashMap();
        for (CtCustrelEmpReDomain ctCustrelEmpReDomain : ctSupQueryResult.getList()) {
            invokeMap.put("userinfoCode", ctCustrelEmpReDomain.getUserinfoCode());
            invokeMap.put("tenantCode", getTenantCode(request));
            // A relation whose member is not found is logged and skipped, and the loop goes on
            // with the next relation.
            SupQueryResult<UmUserinfoReDomainBean> umSupQueryResult = buildUserinfo(invokeMap);
            if (null == umSupQueryResult || ListUtil.isEmpty(umSupQueryResult.getList())) {
                logger.error(CODE + ".queryDealerInfoByUser.umSupQueryResult.null", param.toString());
                continue;
            }
            umList.addAll(umSupQueryResult.getList());
        }

        // total is the size of the merged list, not the relation page's total; e.g. 3 relations,
        // one of whose members is missing, give total 2.
        SupQueryResult supQueryResult = new SupQueryResult();
        supQueryResult.setList(umList);
        supQueryResult.setTotal(umList.size());

        return supQueryResult;
    }

    @RequestMapping(value = "enableUserDealerByUser.json", name = "启用经销商会员")
    @ResponseBody
    public HtmlJsonReBean enableUserDealerByUser(String userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".enableUserDealerByUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same state pair (0, -1) as enableUserDealer and enableUserDealerByPlat.
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, -1, null);
    }

    @RequestMapping(value = "stoppedUserDealerByUser.json", name = "停用经销商会员")
    @ResponseBody
    public HtmlJsonReBean stoppedUserDealerByUser(String userinfoId) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), -1, 0, null);
    }

    @RequestMapping(value = "saveUserDealerByUser.json", name = "增加经销商(用户)")
    @ResponseBody
    public HtmlJsonReBean saveUserDealerByUser(HttpServletRequest request, String userinfoJosn) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveUserServiceByUser", "userinfoJosn is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        // Same call as saveUserDealerForPlat, including the true flag.
        return saveUserStoreCommon(request, umUserDomainBean, MemQua.DEALER.getCode(), true);

    }

    @RequestMapping(value = "updateUserDealerByUser.json", name = "更新经销商会员（用户）")
    @ResponseBody
    public HtmlJsonReBean updateUserDealerByUser(HttpServletRequest request, String userinfoJosn) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".updateUserDealerByUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserinfoDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
        umUserDomainBean.setTenantCode(getTenantCode(request));
        return userService.updateUserinfo(umUserDomainBean);
    }

    @RequestMapping(value = "queryUserDealerPageByApply.json", name = "查询登录用户下经销商会员分页列表（审核）")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByApply(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        // A session is required, and its member code becomes the parent filter further down.
        UserSession userSession = getUserSession(request);
        if (null == userSession) return null;
        String fileName = "storeEntryApplication";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
            // "retailerApplication" selects the makeExcelData branch that passes each member's
            // dataState to convertRetailerApplicationState.
            param.put("excelTemplate", "retailerApplication");
            if (null == param.get("dataState")) {
                // The default states are "1,0,3" when the caller gives no dataState.
                param.put("dataStateStr", "1,0,3");
            }
            param.put("userinfoParentCode", userSession.getUserPcode());
        }
        return queryUserinfoPageComes(request, fileName, param);
    }

    @RequestMapping(value = "queryUserDealerPageByAllot.json", name = "查询经销商会员分页列表（分配）")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByAllot(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        String fileName = "门店入驻申请列表";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
            param.put("excelTemplate", "inFoApplicationPg");
            if (null == param.get("dataState")) {
                // Unlike queryUserDealerPageByApply, no session or parent filter is applied. The
                // default states are "1,2,3", and the "inFoApplicationPg" layout emits one export
                // row per application.
                param.put("dataStateStr", "1,2,3");
            }
        }
        return queryUserinfoPageComes(request, fileName, param);
    }

    @RequestMapping(value = "queryUserDealerPageStartUsing.json", name = "查询经销商会员分页列表（启用）")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageStartUsing(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
            // dataState is fixed to the string "0" and overrides any state the caller sent.
            param.put("dataState", "0");
        }
        return userService.queryUserinfoPage(param);
    }

    @RequestMapping(value = "updateUserinfoDealerToUserByPlat.json", name = "分配店铺给用户")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoDealerToUserByPlat(HttpServletRequest request, String userinfojson) {
        if (StringUtils.isBlank(userinfojson)) {
            logger.error(CODE + ".updateUserinfoDealerToUserByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".updateUserinfoDealerToUserByPlat", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // Parses a JSON array of members and runs updateUserinfoCom on each one in order.
        List<UmUserinfoDomainBean> umUserinfoDomainBeanList = JsonUtil.buildNormalBinder().getJsonToList(userinfojson, UmUserinfoDomainBean.class);
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        String tenantCode = getTenantCode(request);
        // Only the last item's result is returned; e.g. with three items where the second fails
        // and the third succeeds, the caller sees success. An empty array returns the default bean
        // without any update.
        for (UmUserinfoDomainBean umUserinfoDomainBean : umUserinfoDomainBeanList) {
            htmlJsonReBean = updateUserinfoCom(umUserinfoDomainBean, tenantCode);
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "updateUserinfoDealerToUser.json", name = "分配店铺给用户(单个)")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoDealerToUser(HttpServletRequest request, String userinfojson) {
        if (StringUtils.isBlank(userinfojson)) {
            logger.error(CODE + ".updateUserinfoDealerToUser", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".updateUserinfoDealerToUser", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        // Single-object form of the batch endpoint: the same updateUserinfoCom work runs once, in
        // the request tenant.
        UmUserinfoReDomainBean umUserinfoReDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfojson, UmUserinfoReDomainBean.class);
        String tenantCode = getTenantCode(request);
        return updateUserinfoCom(umUserinfoReDomainBean, tenantCode);
    }

    /**
     * Moves a member under a new parent. The guard needs only one of the two codes, but both are
     * then looked up in the tenant, parent first, and either one being absent gives its own error
     * message.
     */
    private HtmlJsonReBean updateUserinfoCom(UmUserinfoDomainBean umUserinfoDomainBean, String tenantCode) {
        if (null == umUserinfoDomainBean || (StringUtils.isBlank(umUserinfoDomainBean.getUserinfoCode()) && StringUtils.isBlank(umUserinfoDomainBean.getUserinfoParentCode()))) {
            logger.error(CODE + ".updateUserinfoByStoreToUser", "umUserinfoDomainBean is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
        }
        UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserinfoDomainBean.getUserinfoParentCode(), tenantCode);
        if (null == umUserinfoReDomainBean) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到选择用户");
        }
        UmUserinfoReDomainBean umUserinfo = userService.getUserinfoByCode(umUserinfoDomainBean.getUserinfoCode(), tenantCode);
        if (null == umUserinfo) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到分配用户");
        }
        // The stored target record, not the posted bean, receives the parent's company name and
        // code and userinfoTestsync 1; that whole record is then saved, so no other posted field
        // reaches the update.
        umUserinfo.setUserinfoParentName(umUserinfoReDomainBean.getUserinfoCompname());
        umUserinfo.setUserinfoParentCode(umUserinfoReDomainBean.getUserinfoCode());
        umUserinfo.setUserinfoTestsync(1);
        return userService.updateUserinfo(umUserinfo);
    }

    @RequestMapping(value = "updateUserinfoDealerWait.json", name = "经销商会员待分配")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoDealerWait(HttpServletRequest request, String userinfoCodes) {
        if (StringUtils.isBlank(userinfoCodes)) {
            logger.error(CODE + ".updateUserinfoDealerToUserByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        String tenantCode = getTenantCode(request);
        // Comma-separated codes: split drops trailing empty pieces, so "A,B," gives A and B, but
        // "A,,B" gives an empty middle piece.
        String idStr[] = userinfoCodes.split(",");
        for (String userinfoCode : idStr) {
            // Stops at the first blank or unknown code; in "A,,B", A is already updated when the
            // empty piece returns the error, and that change stays.
            if (StringUtils.isBlank(userinfoCode)) {
                logger.error(CODE + ".updateUserinfoByStoreToUser", "umUserinfoDomainBean is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
            }
            UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);
            if (null == umUserinfoReDomainBean) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到选择用户");
            }
            // Only a member whose userinfoTestsync is -1 moves back to 0 with its parent cleared;
            // members in any other state are saved unchanged.
            if (Objects.equals(-1, umUserinfoReDomainBean.getUserinfoTestsync())) {
                umUserinfoReDomainBean.setUserinfoTestsync(0);
                umUserinfoReDomainBean.setUserinfoParentName(null);
                umUserinfoReDomainBean.setUserinfoParentCode(null);
            }
            // Each code triggers its own updateUserinfo, and only the last result is returned.
            htmlJsonReBean = userService.updateUserinfo(umUserinfoReDomainBean);
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "updateUserinfoDealerNo.json", name = "经销商会员不分配")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoDealerNo(HttpServletRequest request, String userinfoCodes) {
        if (StringUtils.isBlank(userinfoCodes)) {
            logger.error(CODE + ".updateUserinfoDealerToUserByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        String tenantCode = getTenantCode(request);
        String idStr[] = userinfoCodes.split(",");
        for (String userinfoCode : idStr) {
            if (StringUtils.isBlank(userinfoCode)) {
                logger.error(CODE + ".updateUserinfoByStoreToUser", "umUserinfoDomainBean is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "");
            }
            UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(userinfoCode, tenantCode);
            if (null == umUserinfoReDomainBean) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未找到选择用户");
            }
            // Mirror of the wait endpoint: a null or 0 userinfoTestsync becomes -1 with the parent
            // cleared. null is tested first, so the unboxing in the comparison never sees null.
            // Together with updateUserinfoCom, which sets 1, the flag moves among -1, 0 and 1.
            if (null == umUserinfoReDomainBean.getUserinfoTestsync() || (0 == umUserinfoReDomainBean.getUserinfoTestsync())) {
                umUserinfoReDomainBean.setUserinfoTestsync(-1);
                umUserinfoReDomainBean.setUserinfoParentName(null);
                umUserinfoReDomainBean.setUserinfoParentCode(null);
            }
            htmlJsonReBean = userService.updateUserinfo(umUserinfoReDomainBean);
        }
        return htmlJsonReBean;
    }
// 待审核成功
    @RequestMapping(value = "updateUserDealerApplyTrue.json", name = "经销商会员审核成功")
    @ResponseBody
    public HtmlJsonReBean updateUserDealerApplyTrue(String userinfoId, String memo) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memo", memo);
        // Single id; passes 2 and 1 as the state arguments with the memo in the extra map. The
        // platform variant below passes 0 and 1, and the failure endpoint passes 3 and 1.
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), 2, 1, map);
    }

    @RequestMapping(value = "updateUserDealerApplyTrueForPlat.json", name = "平台会员审核成功")
    @ResponseBody
    public HtmlJsonReBean updateUserDealerApplyTrueForPlat(String userinfoId, String memo) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memo", memo);
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // Accepts comma-separated ids, e.g. "5,7", each updated with the state pair 0 and 1.
        String idStr[] = userinfoId.split(",");
        if (null != idStr && idStr.length > 0) {
            for (String id : idStr) {
                HtmlJsonReBean stateBean = userService.updateUserinfoState(Integer.valueOf(id), 0, 1, map);
                // The result keeps the most recent failing bean, so a failure is reported even if
                // later ids succeed, and all successes return the default bean. A piece that is
                // not an integer throws NumberFormatException, and the ids before it stay updated.
                htmlJsonReBean = stateBean.isSuccess() ? htmlJsonReBean : stateBean;
            }
        }
        return htmlJsonReBean;
    }
// 待审核失败
    @RequestMapping(value = "updateUserDealerApplyFalse.json", name = "经销商会员审核失败")
    @ResponseBody
    public HtmlJsonReBean updateUserDealerApplyFalse(String userinfoId, String memo) {
        if (StringUtils.isBlank(userinfoId)) {
            logger.error(CODE + ".stoppedUserDealerByPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memo", memo);
        // Failure counterpart of updateUserDealerApplyTrue: 3 and 1 are the state arguments, and
        // the memo goes in the extra map.
        return userService.updateUserinfoState(Integer.valueOf(userinfoId), 3, 1, map);
    }

    /**
     * 平台审核经销商
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "updateDistributorForPlat.json", name = "经销商平台审核成功")
    @ResponseBody
    public HtmlJsonReBean updateDistributorForPlat(HttpServletRequest request, String userinfoId, String memo, String umUserinfoQuaStr, String umAddress) {
        // userinfoId, the address JSON and the qualification JSON are required. memo is not
        // checked at this point, but it is looked up as an employee code further on.
        if (StringUtils.isBlank(userinfoId) || StringUtils.isBlank(umAddress) || StringUtils.isBlank(umUserinfoQuaStr)) {
            logger.error(CODE + ".updateDistributorForPlat", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("memo", memo);
        // The address uses the non-null binder and the qualifications the normal binder. A null
        // address is rejected only after the session, employee and company checks, still before
        // any write.
        UmAddressDomain umAddressDomain = JsonUtil.buildNonNullBinder().getJsonToObject(umAddress, UmAddressDomain.class);
        List<UmUserinfoQuaDomain> umUserinfoQuaDomainList = JsonUtil.buildNormalBinder().getJsonToList(umUserinfoQuaStr, UmUserinfoQuaDomain.class);
        if (ListUtil.isEmpty(umUserinfoQuaDomainList)) {
            logger.error(CODE + ".updateDistributorForPlat", "umUserinfoQuaDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        String tenantCode = getTenantCode(request);
        UserSession userSession = getUserSession(request);
        if (userSession == null) {
            logger.error(CODE + ".updateDistributorForPlat", " userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // memo doubles as the employee code: the employee found here is recorded on the customer
        // relation at the end, so an unknown code stops the approval before anything is written.
        OrgEmployeeReDomain employeeByCode = orgEmployeeService.getEmployeeByCode(tenantCode, memo);
        if (employeeByCode == null) {
            logger.error(CODE + ".updateDistributorForPlat", " employeeByCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The logged-in member must own at least one company in this tenant; the company result is
        // only tested for being empty and is not read afterwards.
        String userinfoCode = userSession.getUserPcode();
        Map<String, Object> mapStr = new HashMap<String, Object>();
        mapStr.put("tenantCode", tenantCode);
        mapStr.put("userinfoCode", userinfoCode);

        SupQueryResult<OrgCompanyReDomain> orgCompanyReDomainSupQueryResult = orgCompanyService.queryCompanyPage(mapStr);

        if (ListUtil.isEmpty(orgCompanyReDomainSupQueryResult.getList())) {
            logger.error(CODE + ".updateDistributorForPlat.OrgCompanyReDomain", "OrgCompanyReDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (null == umAddressDomain) {
            logger.error(CODE + ".updateDistributorForPlat", "umAddressDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserinfoReDomainBean userinfo = userService.getUserinfo(Integer.valueOf(userinfoId));
        if (null == userinfo) {
            logger.error(CODE + ".updateDistributorForPlat", "userinfo is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // mapJson first holds the quality-type query built from the first qualification's key and
        // tenant; every later step also reads only the first qualification.
        Map<String, Object> mapJson = new HashMap<String, Object>();
        mapJson.put("qualityCode", umUserinfoQuaDomainList.get(0).getUserinfoQuaKey());
        mapJson.put("tenantCode", umUserinfoQuaDomainList.get(0).getTenantCode());
        logger.error(CODE + ".updateDistributorForPlat.mapJson", JsonUtil.buildNonDefaultBinder().toJson(mapJson));
        SupQueryResult<UmQualityQtypeReDomain> qualityQtypeByCode = umQualityQtypeService.queryQualityQtypePage(mapJson);
        if (null != qualityQtypeByCode && ListUtil.isNotEmpty(qualityQtypeByCode.getList())) {
            // When a type is found, the map is cleared and refilled, e.g. key Q1 with type name
            // "Standard" gives qualityQtypeCode Q1 and qualityQtypeName Standard. When none is
            // found, the query keys themselves are passed to updateUserinfoState.
            mapJson.clear();
            mapJson.put("qualityQtypeCode", umUserinfoQuaDomainList.get(0).getUserinfoQuaKey());
            mapJson.put("qualityQtypeName", qualityQtypeByCode.getList().get(0).getQualityName());
        }
        // From here the writes run in sequence (state, address, qualifications, then customer
        // relation) and none of their results are checked, so a later failure leaves the earlier
        // writes in place.
        userService.updateUserinfoState(Integer.valueOf(userinfoId), 0, 1, mapJson);
        // The address is tied to the member by putting its userinfoCode into userCode, in the
        // request tenant.
        umAddressDomain.setTenantCode(tenantCode);
        umAddressDomain.setUserCode(userinfo.getUserinfoCode());
        umAddressService.saveAddress(umAddressDomain);
        umUserinfoQuaService.saveUserinfoQuaBatch(umUserinfoQuaDomainList);
        // The relation starts as a property copy of the member record. If the copy throws, the
        // method returns null after the state, address and qualifications have already been saved.
        CtCustrelDomain ctCustrelDomain = new CtCustrelDomain();
        try {
            BeanUtils.copyAllPropertys(ctCustrelDomain, userinfo);
        } catch (Exception e) {
            return null;
        }
        // Employee code, name and phone come from the memo lookup, the short company name from the
        // member, and departCode is set to the first qualification key.
        ctCustrelDomain.setEmployeeCode(employeeByCode.getEmployeeCode());
        ctCustrelDomain.setEmployeeName(employeeByCode.getEmployeeName());
        ctCustrelDomain.setCustrelPhone(employeeByCode.getEmployeePhone());
        ctCustrelDomain.setCompanyShortname(userinfo.getUserinfoCompname());
        ctCustrelDomain.setDepartCode(umUserinfoQuaDomainList.get(0).getUserinfoQuaKey());
        ctCustrelService.saveCustrel(ctCustrelDomain);
        return new HtmlJsonReBean();
    }

    /**
     * 经销商平台 经销商信息查看详情
     *
     * @param request
     * @param userinfoCode
     * @return
     */
    @RequestMapping(value = "getDistributor.json", name = "经销商平台查看详情信息")
    @ResponseBody
    public UmUserinfoReDomainBean getDistributor(HttpServletRequest request, String userinfoCode) {
        if (StringUtils.isBlank(userinfoCode)) {
            logger.error(CODE + ".getDistributor", "param is null");
            return null;
        }
        // Builds a detail view: the member by code, then its qualification page, its addresses and
        // its first customer relation, all in the request tenant.
        String tenantCode = getTenantCode(request);
        UmUserinfoReDomainBean userInfoByUserinfoCode = userService.getUserInfoByUserinfoCode(userinfoCode, tenantCode);
        if (null == userInfoByUserinfoCode) {
            logger.error(CODE + ".getDistributor", "userInfoByUserinfoCode is null");
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userinfoCode", userinfoCode);
        map.put("tenantCode", tenantCode);
        // The same userinfoCode and tenant map filters both the qualification query and the
        // relation query below.
        SupQueryResult<UmUserinfoQuaReDomain> umUserinfoQuaReDomainSupQueryResult = umUserinfoQuaService.queryUserinfoQuaPage(map);
        if (ListUtil.isNotEmpty(umUserinfoQuaReDomainSupQueryResult.getList())) {
            userInfoByUserinfoCode.setUmUserinfoQuaDomainList(umUserinfoQuaReDomainSupQueryResult.getList());
        }
        // Each part is attached only when it is non-empty, so an absent part leaves that field of
        // the bean as it was loaded.
        List<UmAddressReDomain> umAddressReDomains = umAddressService.queryAddressBymerberCode(userInfoByUserinfoCode.getUserinfoCode(), tenantCode);
        if (ListUtil.isNotEmpty(umAddressReDomains)) {
            userInfoByUserinfoCode.setUmAddressReDomainList(umAddressReDomains);
        }
        // Only the first relation row is kept on the member, however many the page holds.
        SupQueryResult<CtCustrelReDomain> ctCustrelReDomainSupQueryResult = ctCustrelService.queryCustrelPage(map);
        if (ListUtil.isNotEmpty(ctCustrelReDomainSupQueryResult.getList())) {
            userInfoByUserinfoCode.setCtCustrelReDomain(ctCustrelReDomainSupQueryResult.getList().get(0));
        }
        return userInfoByUserinfoCode;
    }

    @RequestMapping(value = "saveUserDealerToAllot.json", name = "注册（需要分配）经销商")
    @ResponseBody
    public HtmlJsonReBean saveUserDistributorByQuality(HttpServletRequest request, String userinfoJosn) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".saveUserDealerToAllot", "userinfoJosn is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserDomainBean.class);
        // Contact phone is mandatory; most other fields are defaulted or derived below.
        if (null == umUserDomainBean || StringUtils.isBlank(umUserDomainBean.getUserinfoConPhone())) {
            logger.error(CODE + ".saveUserDealerToAllot", "userinfoJosn is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
        }
        // A blank password is replaced with a value from RandomUtils.generateRandom(8, 1), and a
        // supplied password is kept as given.
        umUserDomainBean.setUserPwsswd(StringUtils.isBlank(umUserDomainBean.getUserPwsswd()) ? RandomUtils.generateRandom(8, 1) : umUserDomainBean.getUserPwsswd());

        // The company name must not already exist in the request tenant; a match returns an error
        // whose message names the company.
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCompname())) {
            Map<String, Object> mapst = new HashMap<String, Object>();
            mapst.put("userinfoCompname", umUserDomainBean.getUserinfoCompname());
            mapst.put("tenantCode", getTenantCode(request));
            SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(mapst);
            if (ListUtil.isNotEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, umUserDomainBean.getUserinfoCompname() + "已存在");
            }
        }
        // The nickname falls back to userinfoCorp only when the caller left it blank.
        if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCorp()) && StringUtils.isBlank(umUserDomainBean.getUserNickname())) {
            umUserDomainBean.setUserNickname(umUserDomainBean.getUserinfoCorp());
        }
        // The member is saved with userinfoDataState 1, and the company name also serves as user
        // name and, below, as real name.
        umUserDomainBean.setUserinfoDataState(1);
        umUserDomainBean.setUserName(umUserDomainBean.getUserinfoCompname());
        // The parent is the calling member itself, found by its member code with quality
        // "retailer"; if the caller is not such a member, the parent fields stay as posted.
        Map<String, Object> queryQuaMap = new HashMap<String, Object>();
        queryQuaMap.put("userinfoQuality", "retailer");
        queryQuaMap.put("userinfoCode", BaseInterUtil.getMemberCode(request));
        queryQuaMap.put("tenantCode", getTenantCode(request));
        logger.error("queryQuaMap.param", JsonUtil.buildNormalBinder().toJson(queryQuaMap));
        List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(queryQuaMap);
        logger.error("umUserinfoReDomainBeans.result", JsonUtil.buildNormalBinder().toJson(umUserinfoReDomainBeans));
        if (null != umUserinfoReDomainBeans && ListUtil.isNotEmpty(umUserinfoReDomainBeans)) {
            UmUserinfoReDomainBean umUserinfoReDomainBean = umUserinfoReDomainBeans.get(0);
            if (StringUtils.isNotBlank(umUserinfoReDomainBean.getUserinfoCode())) {
                umUserDomainBean.setUserinfoParentCode(umUserinfoReDomainBean.getUserinfoCode());
                umUserDomainBean.setUserinfoParentName(umUserinfoReDomainBean.getUserinfoCompname());
            }
        }
        umUserDomainBean.setUserRelname(umUserDomainBean.getUserinfoCompname());
        // The calling member code and the session user's real name are stored as userinfoDiscode
        // and userinfoDisname; without a session the name is null.
        umUserDomainBean.setUserinfoDiscode(BaseInterUtil.getMemberCode(request));
        UserSession userSession = getUserSession(request);
   	    umUserDomainBean.setUserinfoDisname(userSession==null?null:userSession.getUserRelname());
        // Invoice data is checked before the save, so a registration without it creates nothing.
        InvUserinvDomain invUserinvDomain = umUserDomainBean.getInvUserinvDomain();
        if(invUserinvDomain == null){
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请填写发票信息");
        }
        // The shared save's dataObj is read as the new member's userinfoCode through toString, so
        // this path depends on that save succeeding and returning the code.
        HtmlJsonReBean htmlJsonReBean = saveUserStoreCommon(request, umUserDomainBean, MemQua.DEALER.getCode(), false);
        String userinfoCode = htmlJsonReBean.getDataObj().toString();
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("userPcode",userinfoCode);
        userMap.put("tenantCode",getTenantCode(request));
        // The login user created with the member is found by userPcode equal to the new
        // userinfoCode. The invoice is owned by that user's userCode, while addresses are keyed by
        // the userinfoCode itself.
        SupQueryResult<UmUserReDomainBean> umUserReDomainBeanSupQueryResult = userService.queryUserPage(userMap);
        if(umUserReDomainBeanSupQueryResult!=null&&!CollectionUtils.isEmpty(umUserReDomainBeanSupQueryResult.getList())){
            UmUserReDomainBean umUserReDomainBean = umUserReDomainBeanSupQueryResult.getList().get(0);
            invUserinvDomain.setUserCode(umUserReDomainBean.getUserCode());
            invUserinvDomain.setTenantCode(getTenantCode(request));
            invUserinvService.saveUserinv(invUserinvDomain);
            // Each posted address gets the tenant, the member code and a user name, which is the
            // session user's real name, or the company name when there is no session.
            for(UmAddressReDomain umAddressReDomain : umUserDomainBean.getUmAddressList()){
                umAddressReDomain.setTenantCode(getTenantCode(request));
                umAddressReDomain.setUserCode(userinfoCode);
                umAddressReDomain.setUserName(userSession==null?umUserDomainBean.getUserinfoCompname():userSession.getUserRelname());
                umAddressService.saveAddress(umAddressReDomain);
            }
            // The finished bean, now carrying its userinfoCode, is passed to sendUserinfoToOa, and
            // that result is the endpoint's answer.
            umUserDomainBean.setUserinfoCode(userinfoCode);
            htmlJsonReBean = exUserService.sendUserinfoToOa(umUserDomainBean);

            return htmlJsonReBean;
        }else{
            // Reached when no user row is found for the new member; the member saved above is not
            // removed here.
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "注册经销商信息有误，请重新注册");
        }
    }

    @RequestMapping(value = "updateUserDealerByEmployee.json", name = "经销商添加销售代表")
    @ResponseBody
    public HtmlJsonReBean updateUserDealerByEmployee(HttpServletRequest request, String userinfoJosn, String userinfoConPhone) throws Exception {
        if (StringUtils.isBlank(userinfoJosn) || StringUtils.isBlank(userinfoConPhone)) {
            logger.error(CODE + ".updateUserDealerByEmployee", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserinfoDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
        if (null == umUserDomainBean || StringUtils.isBlank(umUserDomainBean.getUserinfoCode()) || StringUtils.isBlank(umUserDomainBean.getEmployeeCode())) {
            logger.error(CODE + ".updateUserDealerByEmployee.umUserDomainBean", JsonUtil.buildNormalBinder().toJson(userinfoJosn));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        String tenantCode = getTenantCode(request);
        // A code from RandomUtils.generateRandom(6, 2) is cached under "<phone>-<tenant>", e.g.
        // "p1-t1", before any member check, so a call that fails afterwards still replaces the
        // cached code for that key.
        String randomcode = RandomUtils.generateRandom(6, 2);
        SupDisUtil.set(userinfoConPhone + "-" + tenantCode, randomcode);
        UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(umUserDomainBean.getUserinfoCode(), tenantCode);
        if (null == userinfo) {
            logger.error(CODE + ".updateUserDealerByEmployee.userinfo", umUserDomainBean.getUserinfoCode());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数错误");
        }
        // Only a member in data state 4 may get a sales representative, and 4 is also the second
        // state argument passed below.
        if (4 != userinfo.getDataState()) {
            logger.error(CODE + ".updateUserDealerByEmployee.userinfo.datastate", JsonUtil.buildNormalBinder().toJson(userinfo));
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "状态错误");
        }
        // Employee code and name, plus userinfoEdate set to the current time, travel in the extra
        // map of the state update.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("employeeCode", umUserDomainBean.getEmployeeCode());
        map.put("employeeName", umUserDomainBean.getEmployeeName());
        map.put("userinfoEdate", new Date());

        HtmlJsonReBean htmlJsonReBean = userService.updateUserinfoState(userinfo.getUserinfoId(), 0, 4, map);
        // Qualifications are saved only after a successful state update, and the cached code is
        // returned as the bean's data.
        if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
            makeQuaDomain(umUserDomainBean, userinfo);
            return new HtmlJsonReBean(randomcode);
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "操作失败");
    }

    /**
     * Copies each posted qualification into a fresh UmUserinfoQuaDomain and saves them all in one
     * batch. An empty list saves nothing. A copy exception returns before the batch, so none are
     * written; e.g. if the third of five fails, no rows are saved.
     */
    private void makeQuaDomain(UmUserinfoDomainBean umUserDomainBean, UmUserinfoReDomainBean userinfo) {
        if (ListUtil.isEmpty(umUserDomainBean.getUmUserinfoQuaDomainList())) {
            return;
        }
        List<UmUserinfoQuaDomain> umUserinfoQuaDomainList = new ArrayList<UmUserinfoQuaDomain>();
        for (UmUserinfoQuaReDomain umUserinfoQuaReDomain : umUserDomainBean.getUmUserinfoQuaDomainList()) {
            UmUserinfoQuaDomain umUserinfoQuaDomain = new UmUserinfoQuaDomain();
            try {
                BeanUtils.copyAllPropertys(umUserinfoQuaDomain, umUserinfoQuaReDomain);
                // userinfoCode and tenantCode are taken from the stored member after the copy, so
                // every row belongs to that member whatever those fields held in the post.
                umUserinfoQuaDomain.setUserinfoCode(userinfo.getUserinfoCode());
                umUserinfoQuaDomain.setTenantCode(userinfo.getTenantCode());
            } catch (Exception e) {
                logger.error(CODE + ".umUserinfoReDomainBean", "param is null");
                return;
            }
            umUserinfoQuaDomainList.add(umUserinfoQuaDomain);
        }
        umUserinfoQuaService.saveUserinfoQuaBatch(umUserinfoQuaDomainList);
    }

    @RequestMapping(value = "queryUserinfoapplyPageStr.json", name = "标准获取资质认证列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPageStr(HttpServletRequest request) {
        Map<String, Object> map = this.assemMapParam(request);
        if (null != map) {
            map.put("order", true);
            map.put("fuzzy", true);
            // Unless the caller names a qualityCode, the listing covers both "designer" and
            // "producer" applications as one comma-joined value.
            String qualitys = "designer,producer";
            if (null == map.get("qualityCode")) {
                map.put("qualityCode", qualitys);
            }
        }
        return userService.queryUserinfoapplyPage(map);
    }

    @RequestMapping(value = "queryUserInfoByCodeStr.json", name = "注册信息验证")
    @ResponseBody
    public UmUserinfoReDomainBean queryUserInfoByCodeStr(HttpServletRequest request, String userinfoCode, String userinfoapplyCode) {
        // An empty userinfoCode returns null; otherwise the member is loaded in the request
        // tenant.
        if (StringUtils.isEmpty(userinfoCode))
            return null;
        UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(userinfoCode, getTenantCode(request));
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", getTenantCode(request));
        // The application is attached by userinfoapplyCode, and its qualification page is attached
        // only when both the page and the application exist.
        UmUserinfoapplyReDomain umUserinfoapplyDomain = userService.getUserinfoapplyByCode(getTenantCode(request), userinfoapplyCode);
        userinfoByCode.setUmUserinfoapplyDomain(umUserinfoapplyDomain);
        map.put("userinfoapplyCode", userinfoapplyCode);
        SupQueryResult<UmUserinfoapplyQuaDomain> qlist = userService.queryUserinfoapplyQuaPage(map);
        if (null != qlist && ListUtil.isNotEmpty(qlist.getList()) && null != umUserinfoapplyDomain) {
            umUserinfoapplyDomain.setUmUserinfoapplyQuaList(qlist.getList());
        }
        // After these edits the map holds tenantCode, userinfoapplyCode and userPcode, which
        // together filter the user query; its first row is attached as the member's user bean.
        map.put("userinfoCode", userinfoCode);
        map.remove("userinfoapplyType");
        map.remove("userinfoCode");
        map.put("userPcode", userinfoCode);
        SupQueryResult<UmUserReDomainBean> umUserReDomainResult = userService.queryUserPage(map);
        if (ListUtil.isNotEmpty(umUserReDomainResult.getList()))
            userinfoByCode.setUmUserReDomainBean(umUserReDomainResult.getList().get(0));
        return userinfoByCode;
    }

    @RequestMapping(value = "updateUserinfoapplyStateFailStr.json", name = "用户资质信息审核失败状态更新")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoapplyStateFailStr(HttpServletRequest request, Integer userinfoapplyId, String memo) {
        // Failure path: passes 2 and 0 to the inherited updateUserinfoapplyStateCommon. The
        // success endpoints pass 1 and 0, and the T-prefixed pair below follow the same split.
        return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 2, 0);
    }

    @RequestMapping(value = "queryJudgmentToAddQualifications.json", name = "查询判断用户是否需要添加资质")
    @ResponseBody
    public HtmlJsonReBean queryJudgmentToAddQualifications(HttpServletRequest request, Integer userinfoapplyId, String memo) {
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".queryJudgmentToAddQualifications", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "serSession is null");
        }
        // The answer is carried as the text "false" or "true" in dataObj, not as a boolean, and it
        // starts as "false".
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        htmlJsonReBean.setDataObj("false");
        String userinfoCode = userSession.getUserPcode();
        // The request parameters still filter the application query, together with the forced
        // session member code.
        Map<String, Object> param = this.assemMapParam(request);
        param.put("userinfoCode", userinfoCode);
        logger.debug(CODE, "--------------查询判断用户是否需要添加资质-----------------" + param.toString());
        List<UmUserinfoapplyReDomain> umUserinfoapplyReDomains = userService.queryUserinfoapplyPage(param).getList();
        if (umUserinfoapplyReDomains == null || ListUtil.isEmpty(umUserinfoapplyReDomains)) {
            return htmlJsonReBean;
        }
        // "true" is returned only when the first application row has dataState 1; no rows, or any
        // other state, give "false".
        if (umUserinfoapplyReDomains.get(0).getDataState() == 1) {
            htmlJsonReBean.setDataObj("true");
            return htmlJsonReBean;
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "queryUserinfoapply.json", name = "查询用户资质审核信息")
    @ResponseBody
    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapply(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        // Unlike queryUserinfoapplyPc, no member filter is added here; only the sort order is
        // forced.
        param.put("order", true);
        return userService.queryUserinfoapplyPage(param);
    }

    @RequestMapping(value = "queryUserinfoapplyPc.json", name = "查询用户资质审核信息Pc端")
    @ResponseBody
    public SupQueryResult<UmUserinfoapplyReDomain> queryUserinfoapplyPc(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            logger.error(CODE + ".queryJudgmentToAddQualifications", "userSession is null");
            return null;
        }
        String userinfoCode = userSession.getUserPcode();
        // The filter is pinned to the session member's code, overriding any userinfoCode the
        // caller sent.
        param.put("userinfoCode", userinfoCode);
        return userService.queryUserinfoapplyPage(param);
    }

    @RequestMapping(value = "updateUserinfoapplyStateStr.json", name = "用户资质信息审核成功状态更新")
    @ResponseBody
    public HtmlJsonReBean updateUserinfoapplyStateStr(HttpServletRequest request, Integer userinfoapplyId, String memo) {
        return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 1, 0);
    }

    @RequestMapping(value = "updateTUserinfoapplyStateFailStr.json", name = "用户资质信息审核失败状态更新T")
    @ResponseBody
    public HtmlJsonReBean updateTUserinfoapplyStateFailStr(HttpServletRequest request, Integer userinfoapplyId, String memo) {
        return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 2, 0);
    }

    @RequestMapping(value = "updateTUserinfoapplyStateStr.json", name = "用户资质信息审核成功状态更新T")
    @ResponseBody
    public HtmlJsonReBean updateTUserinfoapplyStateStr(HttpServletRequest request, Integer userinfoapplyId, String memo, String qualityQtypeCodes, String qualityQtypeNames, String userinfoCode) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".updateUserinfoapplyState", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录信息错误");
        }
        
        // The member is looked up by the userinfoCode argument in the request tenant; when it is
        // absent, null is returned rather than an error bean.
        UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(userinfoCode, getTenantCode(request));
        if (null == userinfo) {
            logger.error(CODE, "----------用户资质信息审核成功状态更新Mdk-----该用户无userinfo");
            return null;
        }
        // No codes to add also returns null, before any write.
        if (StringUtils.isBlank(qualityQtypeCodes)) {
            return null;
        }
        // Each incoming code is appended to the member's comma list unless it is already there,
        // and with nothing stored the first code starts the list.
        String qualityQtypeCodeStr = userinfo.getQualityQtypeCode();
        for (String qualityQtypeCode : qualityQtypeCodes.split(",")) {
            if (StringUtils.isNotBlank(qualityQtypeCodeStr)) {
                // Wrapping both sides in commas makes the test match whole items: stored "a,b"
                // with incoming "b,c" checks ",a,b," for ",b," (present, skipped) and ",c,"
                // (absent, appended), giving "a,b,c"; "a1" would not match inside "a10".
                if (!("," + qualityQtypeCodeStr + ",").contains("," + qualityQtypeCode + ",")) {
                    qualityQtypeCodeStr = qualityQtypeCodeStr + ",";
                    qualityQtypeCodeStr = qualityQtypeCodeStr + qualityQtypeCode;
                }
            } else {
                qualityQtypeCodeStr = qualityQtypeCode;
            }
        }
        userinfo.setQualityQtypeCode(qualityQtypeCodeStr);
        userService.updateUserinfo(userinfo);
        // The application itself stores the incoming codes and names exactly as given, not the
        // merged list.
        UmUserinfoapplyReDomain userinfoapply = userService.getUserinfoapply(userinfoapplyId);
        userinfoapply.setQualityQtypeName(qualityQtypeNames);
        userinfoapply.setQualityQtypeCode(qualityQtypeCodes);
        userService.updateDUserinfoapply(userinfoapply);
        // Ends with the common success update (1 and 0), after the member and the application have
        // both been saved.
        return updateUserinfoapplyStateCommon(request, userinfoapplyId, memo, 1, 0);
    }

    @RequestMapping(value = "saveUserinfoapplyByDeaDesPro.json", name = "添加申请资质（经销商/设计师/制作人）")
    @ResponseBody
    public HtmlJsonReBean saveUserinfoapplyByDeaDesPro(HttpServletRequest request, String paramStr) {
        if (null == paramStr) {
            logger.error(CODE + ".saveDealerUserinfoapply", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, UmUserinfoapplyDomain.class);
        if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
            logger.error(CODE + ".saveDealerUserinfoapply", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Defaults to "dealer" when the supplied quality code is blank or not accepted.
        String qualityCode = "dealer";
        // A supplied code is kept when it occurs anywhere within the text
        // "dealer,designer,producer"; this is a substring test on that text, not a lookup of whole
        // items.
        if (StringUtils.isNotBlank(umUserinfoapplyDomain.getQualityCode()) && "dealer,designer,producer".contains(umUserinfoapplyDomain.getQualityCode())) {
            qualityCode = umUserinfoapplyDomain.getQualityCode();
        }
        return saveUserinfoapplyCom(request, umUserinfoapplyDomain, qualityCode, false);
    }

    @RequestMapping(value = "queryUserDealerPageByUserStr.json", name = "查询登录用户下经销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageByUserStr(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        // Same listing as queryUserDealerPageByUser, but the parent comes from the session's
        // member code and the query goes straight to queryUserinfoPage without an export layout.
        UserSession userSession = getUserSession(request);
        if (null == userSession) return null;
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
            param.put("userinfoParentCode", userSession.getUserPcode());
            if (null == param.get("dataState")) {
                param.put("dataStateStr", "0,-1,4");
            }
        }
        return userService.queryUserinfoPage(param);
    }

    /**
     * Turns a JSON page into export rows; a null page or an empty list returns null rather than an
     * empty list.
     */
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            logger.error(CODE + ".makeExcelData.supQueryResult", " is null" + json);
            return null;
        }
        // The list is serialised again and read back as UmUserinfoReDomainBean, so each branch can
        // use typed getters.
        List<UmUserinfoReDomainBean> umUserinfoReDomainBeanList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), UmUserinfoReDomainBean.class);
        if (ListUtil.isEmpty(umUserinfoReDomainBeanList)) {
            logger.error(CODE + ".makeExcelData.umUserinfoReDomainBeanList", " is null" + json);
            return null;
        }
        List<Map<String, Object>> mapList = new ArrayList<>();
        // Each branch converts a bean to a map with the non-default binder and passes it through a
        // converter for that layout; an unrecognised template returns an empty list.
        if ("inFoPg".equals(excelTemplate)) {
            for (UmUserinfoReDomainBean ur : umUserinfoReDomainBeanList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ur), String.class, Object.class);
                Map<String, Object> stringObjectMap = convertUserState(objectToMap);
                mapList.add(stringObjectMap);
            }
        } else if ("inFoApplicationPg".equals(excelTemplate)) {
            for (UmUserinfoReDomainBean info : umUserinfoReDomainBeanList) {
                List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = info.getUmUserinfoapplyDomainList();
                boolean flag = false;
                if (ListUtil.isNotEmpty(umUserinfoapplyDomainList)) {
                    for (UmUserinfoapplyDomain umUserinfoapplyDomain : umUserinfoapplyDomainList) {
                        Map<String, Object> objectDetailToMap = this.convertMapWrite(umUserinfoapplyDomain);
                        // flag marks the first application of the current member and is reset for
                        // each member.
                        if (!flag) {
                            Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(info), String.class, Object.class);
                            Map<String, Object> stringObjectMap = convertinFoApplicationPgState(objectToMap);
                            // The member fields are merged over the application detail, so a key
                            // present in both takes the member's value.
                            objectDetailToMap.putAll(stringObjectMap);
                            flag = true;
                        }
                        mapList.add(objectDetailToMap);
                    }
                } else {
                    Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(info), String.class, Object.class);
                    Map<String, Object> stringObjectMap = convertinFoApplicationPgState(objectToMap);
                    mapList.add(stringObjectMap);
                }
            }
        } else if ("retailerShop".equals(excelTemplate)) {
            for (UmUserinfoReDomainBean rs : umUserinfoReDomainBeanList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rs), String.class, Object.class);
                Map<String, Object> stringObjectMap = convertRetailerShopState(objectToMap);
                mapList.add(stringObjectMap);
            }
        } else if ("retailerApplication".equals(excelTemplate)) {
            for (UmUserinfoReDomainBean ra : umUserinfoReDomainBeanList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ra), String.class, Object.class);
                Map<String, Object> stringObjectMap = convertRetailerApplicationState(objectToMap, ra.getDataState());
                mapList.add(stringObjectMap);
            }
        } else if ("StoreExport".equals(excelTemplate)) {
            for (UmUserinfoReDomainBean ra : umUserinfoReDomainBeanList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(ra), String.class, Object.class);
                Map<String, Object> stringObjectMap = convertRetailerApplicationState(objectToMap, ra.getDataState());
                mapList.add(stringObjectMap);
            }
        } else if ("userInfoExport".equals(excelTemplate)) {
            for (UmUserinfoReDomainBean rs : umUserinfoReDomainBeanList) {
                Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(rs), String.class, Object.class);
                Map<String, Object> stringObjectMap = convertUserInfoExportApplicationState(objectToMap, rs.getUserinfoBtate());
                mapList.add(stringObjectMap);
            }
        }
        return mapList;
    }

    /**
     * Detail part of an application export row: only userinfoapplyDate, onto which the member
     * fields are merged for a member's first row.
     */
    protected Map<String, Object> convertMapWrite(UmUserinfoapplyDomain umUserinfoapplyDomain) {
        Map<String, Object> orderMaps = new HashMap<>();
        orderMaps.put("userinfoapplyDate", umUserinfoapplyDomain.getUserinfoapplyDate());
        return orderMaps;
    }

    /**
     * Copies an address's contact name, phone and default flag into a map under the same keys.
     */
    protected Map<String, Object> convertMapWrites(UmAddressDomain umAddressDomain) {
        Map<String, Object> orderMaps = new HashMap<>();
        orderMaps.put("addressMember", umAddressDomain.getAddressMember());
        orderMaps.put("addressPhone", umAddressDomain.getAddressPhone());
        orderMaps.put("addressDefault", umAddressDomain.getAddressDefault());
        return orderMaps;
    }

    /**
     * Records the member's department ancestry as qualification entries. It reads the member's
     * department to set companyCode, then climbs departPcode links up to three levels, e.g.
     * department D3 with chain D3→D2→D1→D0 adds depName D2, depName1 D1 and depName2 D0, each with
     * the name as value and the code as value1.
     */
    public UmUserDomainBean copyUserQua(HttpServletRequest request, UmUserDomainBean umUserDomainBean) {
        Map<String, Object> param = new HashMap<>();
        UmUserinfoQuaDomain umUserinfoQuaDomain = new UmUserinfoQuaDomain();
        SupQueryResult<OrgDepartReDomain> supQueryResult = new SupQueryResult();
        // Nothing is looked up unless the member already has at least one qualification entry; the
        // bean is then returned unchanged.
        if (null != umUserDomainBean && ListUtil.isNotEmpty(umUserDomainBean.getUmUserinfoQuaDomainList())) {
            try {
                // The depName entry starts as a copy of the first existing entry and keeps that
                // entry's other fields, while the depName1 and depName2 entries start empty. A
                // copy failure is only printed, and the lookups go on.
                BeanUtils.copyAllPropertys(umUserinfoQuaDomain, umUserDomainBean.getUmUserinfoQuaDomainList().get(0));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // departCode and tenantCode form the query, and departCode is replaced with each
            // parent code in turn while the tenant stays the same.
            param.put("departCode", umUserDomainBean.getDepartCode());
            param.put("tenantCode", getTenantCode(request));
            supQueryResult = orgDepartService.queryDepartPage(param);
            // companyCode is taken from the member's own department before the climb; the climb
            // stops at the first level that is not found.
            umUserDomainBean.setCompanyCode(supQueryResult.getList().get(0).getCompanyCode());
            param.put("departCode", supQueryResult.getList().get(0).getDepartPcode());
            supQueryResult = orgDepartService.queryDepartPage(param);
            if (ListUtil.isNotEmpty(supQueryResult.getList())) {
                umUserinfoQuaDomain.setUserinfoQuaKey("depName");
                umUserinfoQuaDomain.setUserinfoQuaVaule(supQueryResult.getList().get(0).getDepartName());
                umUserinfoQuaDomain.setUserinfoQuaVaule1(supQueryResult.getList().get(0).getDepartCode());
                // New entries are appended to the bean's own qualification list, so the caller's
                // bean is changed in place as well as returned.
                umUserDomainBean.getUmUserinfoQuaDomainList().add(umUserinfoQuaDomain);
            } else {
                return umUserDomainBean;
            }
            param.put("departCode", supQueryResult.getList().get(0).getDepartPcode());
            supQueryResult = orgDepartService.queryDepartPage(param);
            UmUserinfoQuaDomain umUserinfoQuaDo = new UmUserinfoQuaDomain();
            if (ListUtil.isNotEmpty(supQueryResult.getList())) {
                umUserinfoQuaDo.setUserinfoQuaKey("depName1");
                umUserinfoQuaDo.setUserinfoQuaVaule(supQueryResult.getList().get(0).getDepartName());
                umUserinfoQuaDo.setUserinfoQuaVaule1(supQueryResult.getList().get(0).getDepartCode());
                umUserDomainBean.getUmUserinfoQuaDomainList().add(umUserinfoQuaDo);
            } else {
                return umUserDomainBean;
            }
            param.put("departCode", supQueryResult.getList().get(0).getDepartPcode());
            supQueryResult = orgDepartService.queryDepartPage(param);
            UmUserinfoQuaDomain umUserinfoQua = new UmUserinfoQuaDomain();
            if (ListUtil.isNotEmpty(supQueryResult.getList())) {
                umUserinfoQua.setUserinfoQuaKey("depName2");
                umUserinfoQua.setUserinfoQuaVaule(supQueryResult.getList().get(0).getDepartName());
                umUserinfoQua.setUserinfoQuaVaule1(supQueryResult.getList().get(0).getDepartCode());
                umUserDomainBean.getUmUserinfoQuaDomainList().add(umUserinfoQua);
            }
        }
        return umUserDomainBean;
    }

    @RequestMapping(value = "updateUserDealerByPlatStr.json", name = "更新经销商会员")
    @ResponseBody
    public HtmlJsonReBean updateUserDealerByPlatStr(HttpServletRequest request, String userinfoJosn, String code) {
        if (StringUtils.isBlank(userinfoJosn)) {
            logger.error(CODE + ".updateUserDealerByPlatStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
        }
        UmUserinfoDomainBean umUserDomainBean = JsonUtil.buildNormalBinder().getJsonToObject(userinfoJosn, UmUserinfoDomainBean.class);
        umUserDomainBean.setTenantCode(getTenantCode(request));
        // Same as updateUserDealerByPlat, except that the update goes through
        // updateCheckAndCodeVerification with the verification code and dealer quality.
        return updateCheckAndCodeVerification(request, umUserDomainBean, code, MemQua.DEALER.getCode());
    }

    @RequestMapping(value = "queryUserDealerNumByApply.json", name = "查询登录用户下经销商会员分页列表（审核）")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerNumByApply(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = getUserSession(request);
        if (null == userSession) return null;
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");

            param.put("userinfoParentCode", userSession.getUserPcode());
        }
        logger.error(CODE + ".queryUserDealerNumByApply.param", param.toString());
        // Runs the parent-filtered dealer query; a null or empty result is returned as it is.
        SupQueryResult<UmUserinfoReDomainBean> supQueryResult = userService.queryUserinfoPage(param);
        if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())) {
            return supQueryResult;
        }
        // The list is nulled before returning, so callers receive the page fields such as total
        // without the rows.
        supQueryResult.setList(null);
        return supQueryResult;
    }

    @RequestMapping(value = "storeExcel.json", name = "门店导出")
    @ResponseBody
    public HtmlJsonReBean storeExcel(HttpServletRequest request) {
        logger.debug("=====debug===storeExcel", "进来了qaq");
    	Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = getUserSession(request);
        logger.debug("=====debug===storeExcel", "进来了qaq11");
        // Without a session it answers "not logged in"; the session member code becomes the parent
        // filter.
        if(null==userSession)return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        String fileName="门店列表";
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
            param.put("userinfoQuality", "dealer");
            param.put("userinfoParentCode", userSession.getUserPcode());
            param.put("excelTemplate", "retailerShop");
            // The default states "0,-1,4" apply only when no dataState was sent, and
            // "retailerShop" selects the export layout.
            if (null == param.get("dataState")) {
                param.put("dataStateStr", "0,-1,4");
            }
        }
        logger.debug("=====debug===storeExcel", JsonUtil.buildNormalBinder().toJson(param));
        // The export is handed to the inherited exportExcelAsy against the
        // "um.user.queryUserinfoPage" router, and a default success bean is returned right after
        // that call.
        exportExcelAsy( param,  request,  fileName,  "um.user.queryUserinfoPage");
        logger.debug(CODE + ".queryUserDealerPageByUser", "param is null");
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "queryUserDealerPageBySalesperson.json", name = "查询销售员下经销商会员分页列表")
    @ResponseBody
    public SupQueryResult<UmUserinfoReDomainBean> queryUserDealerPageBySalesperson(HttpServletRequest request) {
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.debug(CODE + ".queryUserDealerPageBySalesperson", "param is null");
            return null;
        }
        String tenantCode = getTenantCode(request);
        Map<String, Object> map = new HashMap<String, Object>();
        // Customer relations are fetched by the session user's userCode; an empty result returns
        // null.
        map.put("userCode", userSession.getUserCode());
        map.put("tenantCode", tenantCode);
        SupQueryResult<CtCustrelReDomain> ctCustrelReDomainSupQueryResult = ctCustrelService.queryCustrelPage(map);
        if (ListUtil.isEmpty(ctCustrelReDomainSupQueryResult.getList())) {
            logger.debug(CODE + ".queryUserDealerPageBySalesperson.map", map);
            return null;
        }
        StringBuffer infoCodeStr = new StringBuffer();
        for (CtCustrelReDomain ctCustrelReDomain : ctCustrelReDomainSupQueryResult.getList()) {
            infoCodeStr.append(ctCustrelReDomain.getUserinfoCode() + ",");
        }
        // The codes are joined with a trailing comma that is then cut, e.g. "U1,U2," becomes
        // "U1,U2"; the list is non-empty here, so there is always a comma to remove.
        String infoCode = infoCodeStr.substring(0, infoCodeStr.length() - 1);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userinfoCode", infoCode);
        param.put("tenantCode", tenantCode);
        // Only the member codes, the tenant and the layout key filter the query; request
        // parameters are not read.
        param.put("excelTemplate", "retailerApplication");
        return userService.queryUserinfoPage(param);
    }
    @RequestMapping(value = "saveUserinfoapplyBySupplier.json", name = "添加经销商申请资质（不更改userInfo状态）")
    @ResponseBody
    public HtmlJsonReBean saveUserinfoapplyBySupplier(HttpServletRequest request, String paramStr) {
        if (null == paramStr) {
            logger.error(CODE + ".saveDealerUserinfoapply", "paramStr is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        UmUserinfoapplyDomain umUserinfoapplyDomain = JsonUtil.buildNormalBinder().getJsonToObject(paramStr, UmUserinfoapplyDomain.class);
        if (null == umUserinfoapplyDomain || StringUtils.isBlank(umUserinfoapplyDomain.getUserinfoCode())) {
            logger.error(CODE + ".saveUserinfoapplyBySupplier", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param is null");
        }
        UserSession userSession = getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveUserinfoapplyBySupplier", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "登录信息错误");
        }
        // When the session member differs from the application's member, the session user's name
        // is recorded as userinfoapplyUser; applying for one's own member leaves that field as
        // posted.
        if(!userSession.getUserPcode().equals(umUserinfoapplyDomain.getUserinfoCode())){
            umUserinfoapplyDomain.setUserinfoapplyUser(userSession.getUserName());
        }
        umUserinfoapplyDomain.setTenantCode(getTenantCode(request));

        logger.error("saveUserinfoapplyBySupplier.umUserinfoapplyDomain=========",JsonUtil.buildNonDefaultBinder().toJson(umUserinfoapplyDomain));
        // The request tenant is set first, then saveUserinfoapplyNotUpdateUserinfo stores the
        // application.
        return userService.saveUserinfoapplyNotUpdateUserinfo(umUserinfoapplyDomain);
    }

    @RequestMapping(value = "queryUserinfoValue.json", name = "查询用户资质补充信息")
    @ResponseBody
    public String queryUserinfoValue(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        // Returns the value of the first qualification row matching the request filter, or null
        // when none match.
        List<UmUserinfoQuaReDomain> umUserinfoQuaReDomains = userService.queryUserinfoQuaList(param);
        if (CollectionUtils.isEmpty(umUserinfoQuaReDomains)) return null;
        return umUserinfoQuaReDomains.get(0).getUserinfoQuaVaule();
    }
    @RequestMapping(value = "queryUserinfoValueNew.json", name = "查询用户资质补充信息")
    @ResponseBody
    public HtmlJsonReBean queryUserinfoValueNew(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = getUserSession(request);
        // Login is required, but the query uses only the request parameters.
        if(null==userSession){
            logger.error(CODE + ".queryUserinfoValue.userSession", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "请先登录");
        }
        List<UmUserinfoQuaReDomain> umUserinfoQuaReDomains = userService.queryUserinfoQuaList(param);
        // No rows give a success bean without data; otherwise the whole list is the data.
        if (CollectionUtils.isEmpty(umUserinfoQuaReDomains)) return new HtmlJsonReBean();
        else return new HtmlJsonReBean(umUserinfoQuaReDomains);
    }
    /**
     * file is optional at binding, so a missing upload reaches checkFile as null and comes back as
     * an error bean.
     */
    @RequestMapping(value = "initialUserInformations.json", name = "初始化用户信息")
    @ResponseBody
    public HtmlJsonReBean initialUserInformations(@RequestParam(required = false) String path, @RequestParam(required = false) MultipartFile file) {
        return getExcelData(file);
    }
    /**
     * Imports dealers from a workbook, one sheet at a time. Any failure returns at once with an
     * error bean, and rows saved before it stay saved. Sheets beyond the fourth are visited by the
     * loop but match no branch.
     */
    public HtmlJsonReBean getExcelData(MultipartFile file){
        try {
            // A null upload, or a name not ending in xls or xlsx, becomes an error bean carrying
            // the exception's message.
            checkFile(file);
        } catch (Exception e) {
            logger.error(CODE + ".initialUserInformations.getExcelData.fileName", e.getMessage());
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
        }
        // try-with-resources closes the workbook on every exit, including the early returns inside
        // the loops. Exceptions from lookups such as queryBrandByName land in the catch at the end
        // and come back as an error with their message.
        try (Workbook wb = getWorkBook(file)) {
            if (wb != null) {
               for(int sheetNum = 0; sheetNum < wb.getNumberOfSheets(); sheetNum++) {
                    Sheet sheet = wb.getSheetAt(sheetNum);
                    int firstRowNum = sheet.getFirstRowNum();
                    int lastRowNum = sheet.getLastRowNum();
                    // 用户信息表
                    if (sheetNum == 0) {
                        // Data on the member sheet begins three rows below its first row, e.g.
                        // first row 0 means data from row 3; the other sheets skip a single header
                        // row.
                        for (int rowNum = firstRowNum + 3; rowNum <= lastRowNum; rowNum++) {
                            Row row = sheet.getRow(rowNum);
                            UmUserDomainBean umUserDomainBean = new UmUserDomainBean();
                            umUserDomainBean.setTenantCode(TENANT_CODE);
                            umUserDomainBean.setUserPwsswd(RandomUtils.generateRandom(8, 1));
                            // Columns: 0 userinfoOcode, the key the later sheets use, 2 company
                            // name, 3 contact, 4 phone, 5 scope, 6 department name; column 1 is
                            // not read.
                            umUserDomainBean.setUserinfoOcode(getCellValueByCell(row.getCell(0)));
                            umUserDomainBean.setUserinfoCompname(getCellValueByCell(row.getCell(2)));
                            umUserDomainBean.setUserinfoCon(getCellValueByCell(row.getCell(3)));
                            umUserDomainBean.setUserinfoPhone(getCellValueByCell(row.getCell(4)));
                            umUserDomainBean.setUserinfoScope(getCellValueByCell(row.getCell(5)));
                            umUserDomainBean.setDepartName(getCellValueByCell(row.getCell(6)));
                            // A company name that already exists in the import tenant aborts the
                            // whole import, including on a second run over rows saved the first
                            // time.
                            if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCompname())) {
                                Map<String, Object> mapst = new HashMap<String, Object>();
                                mapst.put("userinfoCompname", umUserDomainBean.getUserinfoCompname());
                                mapst.put("tenantCode", TENANT_CODE);
                                SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(mapst);
                                if (ListUtil.isNotEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, umUserDomainBean.getUserinfoCompname() + "已存在");
                                }
                            }
                            umUserDomainBean.setUserinfoDataState(1);
                            umUserDomainBean.setUserName(umUserDomainBean.getUserinfoCompname());
                            // The parent is the retailer-quality member with ROOT_USERINFO_CODE in
                            // the import tenant; if it is not found, the parent fields stay unset.
                            Map<String, Object> queryQuaMap = new HashMap<String, Object>();
                            queryQuaMap.put("userinfoQuality", "retailer");
                            queryQuaMap.put("userinfoCode", ROOT_USERINFO_CODE);
                            queryQuaMap.put("tenantCode", TENANT_CODE);
                            logger.info("queryQuaMap.param", JsonUtil.buildNormalBinder().toJson(queryQuaMap));
                            List<UmUserinfoReDomainBean> umUserinfoReDomainBeans = userService.queryUserinfoList(queryQuaMap);
                            logger.info("umUserinfoReDomainBeans.result", JsonUtil.buildNormalBinder().toJson(umUserinfoReDomainBeans));
                            if (null != umUserinfoReDomainBeans && ListUtil.isNotEmpty(umUserinfoReDomainBeans)) {
                                UmUserinfoReDomainBean umUserinfoReDomainBean = umUserinfoReDomainBeans.get(0);
                                if (StringUtils.isNotBlank(umUserinfoReDomainBean.getUserinfoCode())) {
                                    umUserDomainBean.setUserinfoParentCode(umUserinfoReDomainBean.getUserinfoCode());
                                    umUserDomainBean.setUserinfoParentName(umUserinfoReDomainBean.getUserinfoCompname());
                                }
                            }
                            umUserDomainBean.setUserRelname(umUserDomainBean.getUserinfoCompname());
                            // Six profile entries come from columns 13 to 18 under fixed keys; the
                            // second sheet keeps entries under these keys and rebuilds the rest.
                            List<UmUserinfoQuaDomain> umUserinfoQuaDomainList = new ArrayList<>();
                            //注册资本
                            UmUserinfoQuaDomain umUserinfoQuaDomain1 = new UmUserinfoQuaDomain();
                            umUserinfoQuaDomain1.setTenantCode(TENANT_CODE);
                            umUserinfoQuaDomain1.setUserinfoCode(umUserDomainBean.getUserinfoCode());
                            umUserinfoQuaDomain1.setUserinfoCompname(umUserDomainBean.getUserinfoCompname());
                            umUserinfoQuaDomain1.setUserinfoQuaKey("registerCapital");
                            umUserinfoQuaDomain1.setUserinfoQuaVaule(getCellValueByCell(row.getCell(13)));

                            //是否跟进
                            UmUserinfoQuaDomain umUserinfoQuaDomain2 = new UmUserinfoQuaDomain();
                            umUserinfoQuaDomain2.setTenantCode(TENANT_CODE);
                            umUserinfoQuaDomain2.setUserinfoCode(umUserDomainBean.getUserinfoCode());
                            umUserinfoQuaDomain2.setUserinfoCompname(umUserDomainBean.getUserinfoCompname());
                            umUserinfoQuaDomain2.setUserinfoQuaKey("followWhether");
                            umUserinfoQuaDomain2.setUserinfoQuaVaule(getCellValueByCell(row.getCell(14)));

                            //团队人数
                            UmUserinfoQuaDomain umUserinfoQuaDomain3 = new UmUserinfoQuaDomain();
                            umUserinfoQuaDomain3.setTenantCode(TENANT_CODE);
                            umUserinfoQuaDomain3.setUserinfoCode(umUserDomainBean.getUserinfoCode());
                            umUserinfoQuaDomain3.setUserinfoCompname(umUserDomainBean.getUserinfoCompname());
                            umUserinfoQuaDomain3.setUserinfoQuaKey("teamNum");
                            umUserinfoQuaDomain3.setUserinfoQuaVaule(getCellValueByCell(row.getCell(15)));

                            //年销售额
                            UmUserinfoQuaDomain umUserinfoQuaDomain4 = new UmUserinfoQuaDomain();
                            umUserinfoQuaDomain4.setTenantCode(TENANT_CODE);
                            umUserinfoQuaDomain4.setUserinfoCode(umUserDomainBean.getUserinfoCode());
                            umUserinfoQuaDomain4.setUserinfoCompname(umUserDomainBean.getUserinfoCompname());
                            umUserinfoQuaDomain4.setUserinfoQuaKey("salesVolume");
                            umUserinfoQuaDomain4.setUserinfoQuaVaule(getCellValueByCell(row.getCell(16)));

                            //线上网店个数
                            UmUserinfoQuaDomain umUserinfoQuaDomain5 = new UmUserinfoQuaDomain();
                            umUserinfoQuaDomain5.setTenantCode(TENANT_CODE);
                            umUserinfoQuaDomain5.setUserinfoCode(umUserDomainBean.getUserinfoCode());
                            umUserinfoQuaDomain5.setUserinfoCompname(umUserDomainBean.getUserinfoCompname());
                            umUserinfoQuaDomain5.setUserinfoQuaKey("onlineNum");
                            umUserinfoQuaDomain5.setUserinfoQuaVaule(getCellValueByCell(row.getCell(17)));

                            //线下网店个数
                            UmUserinfoQuaDomain umUserinfoQuaDomain6 = new UmUserinfoQuaDomain();
                            umUserinfoQuaDomain6.setTenantCode(TENANT_CODE);
                            umUserinfoQuaDomain6.setUserinfoCode(umUserDomainBean.getUserinfoCode());
                            umUserinfoQuaDomain6.setUserinfoCompname(umUserDomainBean.getUserinfoCompname());
                            umUserinfoQuaDomain6.setUserinfoQuaKey("offlineNum");
                            umUserinfoQuaDomain6.setUserinfoQuaVaule(getCellValueByCell(row.getCell(18)));

                            umUserinfoQuaDomainList.add(umUserinfoQuaDomain1);
                            umUserinfoQuaDomainList.add(umUserinfoQuaDomain2);
                            umUserinfoQuaDomainList.add(umUserinfoQuaDomain3);
                            umUserinfoQuaDomainList.add(umUserinfoQuaDomain4);
                            umUserinfoQuaDomainList.add(umUserinfoQuaDomain5);
                            umUserinfoQuaDomainList.add(umUserinfoQuaDomain6);
                            umUserDomainBean.setUmUserinfoQuaDomainList(umUserinfoQuaDomainList);
                            logger.info(CODE + ".initialUserInformations.getExcelData.umUserinfoQuaDomainList", JsonUtil.buildNormalBinder().toJson(umUserDomainBean));
                            // Each member row is saved through saveUserStoreCommonForInitialUser,
                            // and an error code stops the import with the company name in the
                            // message.
                            HtmlJsonReBean htmlJsonReBean = saveUserStoreCommonForInitialUser(umUserDomainBean, MemQua.DEALER.getCode(), false);
                            if (null != htmlJsonReBean && Objects.equals(htmlJsonReBean.getErrorCode(), HtmlJsonReBean.ERRORCODE)) {
                                logger.error(CODE + ".initialUserInformations.getExcelData.saveUserStoreCommonForInitialUser.htmlJsonReBean", "保存用户信息失败，公司名称为：" + umUserDomainBean.getUserinfoCompname());
                                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "保存用户信息失败，公司名称为：" + umUserDomainBean.getUserinfoCompname());
                            }

                        }
                    }
                    // 用户资质表
                    if (sheetNum == 1) {
                        // Business-theme sheet: columns 0 and 2 to 19 are read into
                        // UserinfoThemeBean, and the rows are then grouped by userinfoOcode so
                        // each member is updated once with all of its rows.
                        List<UserinfoThemeBean> userinfoThemeBeanListAll = new ArrayList<>();
                        for (int rowNum = firstRowNum + 1; rowNum <= lastRowNum; rowNum++) {
                            Row row = sheet.getRow(rowNum);
                            UserinfoThemeBean userinfoThemeBean = new UserinfoThemeBean();
                            userinfoThemeBean.setUserinfoOCode(getCellValueByCell(row.getCell(0)));
                            userinfoThemeBean.setSignBrand(getCellValueByCell(row.getCell(2)));
                            userinfoThemeBean.setCompanyTheme(getCellValueByCell(row.getCell(3)));
                            userinfoThemeBean.setCompanyCode(getCellValueByCell(row.getCell(4)));
                            userinfoThemeBean.setPartnerType(getCellValueByCell(row.getCell(5)));
                            userinfoThemeBean.setBusContactPerson(getCellValueByCell(row.getCell(6)));
                            userinfoThemeBean.setBusContactPhone(getCellValueByCell(row.getCell(7)));
                            userinfoThemeBean.setMinAmount(getCellValueByCell(row.getCell(8)));
                            userinfoThemeBean.setCustomerChannelName(getCellValueByCell(row.getCell(9)));
                            userinfoThemeBean.setSecClass(getCellValueByCell(row.getCell(10)));
                            userinfoThemeBean.setThrClass(getCellValueByCell(row.getCell(11)));
                            userinfoThemeBean.setSignWhether(getCellValueByCell(row.getCell(12)));
                            userinfoThemeBean.setSignNotReson(getCellValueByCell(row.getCell(13)));
                            userinfoThemeBean.setValidityWhether(getCellValueByCell(row.getCell(14)));
                            userinfoThemeBean.setPaymentMethod(getCellValueByCell(row.getCell(15)));
                            userinfoThemeBean.setSettleMethodName(getCellValueByCell(row.getCell(16)));
                            userinfoThemeBean.setCreditAmout(getCellValueByCell(row.getCell(17)));
                            userinfoThemeBean.setBond(getCellValueByCell(row.getCell(18)));
                            userinfoThemeBean.setMemo(getCellValueByCell(row.getCell(19)));
                            userinfoThemeBeanListAll.add(userinfoThemeBean);
                        }
                        // getCellValueByCell never returns null, so every row has a grouping key;
                        // HashMap grouping sets no processing order among members.
                        Map<String, List<UserinfoThemeBean>> userinfoOCodeMap = userinfoThemeBeanListAll.stream().collect(Collectors.groupingBy(UserinfoThemeBean::getUserinfoOCode));
                        logger.info(CODE + ".initialUserInformations.userinfoThemeBeanListAll", JsonUtil.buildNormalBinder().toJson(userinfoThemeBeanListAll));
                        logger.info(CODE + ".initialUserInformations.userinfoOCodeMap", JsonUtil.buildNormalBinder().toJson(userinfoOCodeMap));
                        for (Map.Entry<String, List<UserinfoThemeBean>> stringListEntry : userinfoOCodeMap.entrySet()) {
                            String userinfoOcode = stringListEntry.getKey();
                            HashMap<String, Object> userMap = new HashMap<String, Object>();
                            userMap.put("tenantCode", TENANT_CODE);
                            userMap.put("userinfoOcode", userinfoOcode);
                            // Each group's member must already exist under that userinfoOcode in
                            // the import tenant, or the import stops with a message naming the
                            // code.
                            SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(userMap);
                            if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                                logger.error(CODE + ".initialUserInformations.umUserinfoReDomainBeanSupQueryResult.getList()", "第二个SHEET的的userinfoOcode" + userinfoOcode + "不正确");
                                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "第二个SHEET的userinfoOcode" + userinfoOcode + "不正确");
                            }
                            UmUserinfoReDomainBean umUserinfoDomain = umUserinfoReDomainBeanSupQueryResult.getList().get(0);
                            logger.info(CODE + ".initialUserInformations.umUserinfoDomain1", JsonUtil.buildNormalBinder().toJson(umUserinfoDomain));
                            List<UserinfoThemeBean> userinfoThemeBeanList = stringListEntry.getValue();
                            // The rebuilt list keeps only the stored entries under the profile
                            // keys, the six from the first sheet plus networkNum, and every other
                            // stored entry is left out of the list sent for update.
                            List<UmUserinfoQuaDomain> list = new ArrayList<>();
                            for (UmUserinfoQuaDomain umUserinfoQuaDomain : umUserinfoDomain.getUmUserinfoQuaDomainList()) {
                                if (umUserinfoQuaDomain.getUserinfoQuaKey().equals("registerCapital")
                                        || umUserinfoQuaDomain.getUserinfoQuaKey().equals("followWhether") || umUserinfoQuaDomain.getUserinfoQuaKey().equals("teamNum")
                                        || umUserinfoQuaDomain.getUserinfoQuaKey().equals("salesVolume") || umUserinfoQuaDomain.getUserinfoQuaKey().equals("networkNum")
                                        || umUserinfoQuaDomain.getUserinfoQuaKey().equals("onlineNum") || umUserinfoQuaDomain.getUserinfoQuaKey().equals("offlineNum")) {
                                    list.add(umUserinfoQuaDomain);
                                }
                            }
                            String brandName = "";
                            String brandCode = "";
                            String dischannelName = "";
                            String dischannelCode = "";
                            // Per theme row: a company entry (key = theme, value = the row as
                            // JSON, value1 "company"), then "<brand>_limit" and
                            // "<brand>_minAmount" entries and a brand entry; e.g. brand code B1
                            // gives the keys B1_limit, B1_minAmount and B1.
                            for (UserinfoThemeBean userinfoThemeDomain : userinfoThemeBeanList) {
                                //经营主体
                                UmUserinfoQuaDomain umUserinfoQuaDomain = new UmUserinfoQuaDomain();
                                umUserinfoQuaDomain.setTenantCode(TENANT_CODE);
                                umUserinfoQuaDomain.setUserinfoCode(umUserinfoDomain.getUserinfoCode());
                                umUserinfoQuaDomain.setUserinfoQuaKey(userinfoThemeDomain.getCompanyTheme());
                                umUserinfoQuaDomain.setUserinfoQuaVaule(JsonUtil.buildNonNullBinder().toJson(userinfoThemeDomain));
                                umUserinfoQuaDomain.setUserinfoQuaVaule1("company");
                                list.add(umUserinfoQuaDomain);

                                //品牌CODE
                                RsBrandDomain oldRsBrandDomain = queryBrandByName(userinfoThemeDomain.getSignBrand(), TENANT_CODE);
                                // Brand codes and names build up with trailing commas across a
                                // member's rows, while channel name and code are overwritten, so
                                // the last row wins.
                                brandCode += oldRsBrandDomain.getBrandCode() + ",";
                                brandName += userinfoThemeDomain.getSignBrand() + ",";
                                dischannelName = userinfoThemeDomain.getCustomerChannelName();
                                dischannelCode = queryDisChannelCode(userinfoThemeDomain.getCustomerChannelName(), TENANT_CODE);

                                //信用额度
                                UmUserinfoQuaDomain umUserinfoQuaDomain8 = new UmUserinfoQuaDomain();
                                umUserinfoQuaDomain8.setTenantCode(TENANT_CODE);
                                umUserinfoQuaDomain8.setUserinfoCode(umUserinfoDomain.getUserinfoCode());
                                umUserinfoQuaDomain8.setUserinfoQuaKey(oldRsBrandDomain.getBrandCode() + "_limit");
                                umUserinfoQuaDomain8.setUserinfoQuaVaule(userinfoThemeDomain.getCreditAmout());
                                list.add(umUserinfoQuaDomain8);

                                //低于金额拒绝发货
                                UmUserinfoQuaDomain umUserinfoQuaDomain9 = new UmUserinfoQuaDomain();
                                umUserinfoQuaDomain9.setTenantCode(TENANT_CODE);
                                umUserinfoQuaDomain9.setUserinfoCode(umUserinfoDomain.getUserinfoCode());
                                umUserinfoQuaDomain9.setUserinfoQuaKey(oldRsBrandDomain.getBrandCode() + "_minAmount");
                                umUserinfoQuaDomain9.setUserinfoQuaVaule(userinfoThemeDomain.getMinAmount());
                                list.add(umUserinfoQuaDomain9);

                                UmUserinfoQuaDomain umUserinfoQuaDomain10 = new UmUserinfoQuaDomain();
                                umUserinfoQuaDomain10.setTenantCode(TENANT_CODE);
                                umUserinfoQuaDomain10.setUserinfoCode(umUserinfoDomain.getUserinfoCode());
                                umUserinfoQuaDomain10.setUserinfoQuaKey(oldRsBrandDomain.getBrandCode());
                                umUserinfoQuaDomain10.setUserinfoQuaVaule(userinfoThemeDomain.getCompanyTheme());
                                umUserinfoQuaDomain10.setUserinfoQuaVaule1("1");
                                umUserinfoQuaDomain10.setUserinfoQuaVaule2(userinfoThemeDomain.getSignBrand());
                                umUserinfoQuaDomain10.setUserinfoQuaUrl(oldRsBrandDomain.getMemberCode());

                                // The operator is the first user matching the business contact
                                // person as userRelname in the member's tenant; their userCode
                                // goes into url1. If no such user is found, the import stops.
                                Map<String,Object> map = new HashMap<>();
                                map.put("userRelname",userinfoThemeDomain.getBusContactPerson());
                                 map.put("tenantCode",umUserinfoDomain.getTenantCode());
                                SupQueryResult<UmUserReDomainBean> umUserReDomainBeanSupQueryResult = userService.queryUserPage(map);
                                if(umUserReDomainBeanSupQueryResult!=null&&!CollectionUtils.isEmpty(umUserReDomainBeanSupQueryResult.getList())){
                                    umUserinfoQuaDomain10.setUserinfoQuaUrl1(umUserReDomainBeanSupQueryResult.getList().get(0).getUserCode());
                                    list.add(umUserinfoQuaDomain10);
                                }else{
                                    logger.error("dms不存在操作员名称"+userinfoThemeDomain.getBusContactPerson());
                                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "dms不存在操作员名称"+userinfoThemeDomain.getBusContactPerson());
                                }

                            }
                            // The trailing comma is cut, e.g. "B1,B2," becomes "B1,B2", and the
                            // names are cut the same way.
                            if (!StringUtils.isEmpty(brandCode)) {
                                umUserinfoDomain.setMschannelCode(brandCode.substring(0, brandCode.lastIndexOf(",")));
                                umUserinfoDomain.setMschannelName(brandName.substring(0, brandName.lastIndexOf(",")));
                            }
                            // The channel from the member's last theme row is written onto the
                            // member together with the rebuilt qualification list.
                            umUserinfoDomain.setUserinfoDischannelcode(dischannelCode);
                            umUserinfoDomain.setUserinfoDischannelname(dischannelName);
                            umUserinfoDomain.setUmUserinfoQuaList(list);
                            logger.info(CODE + ".initialUserInformations.umUserinfoDomain2", JsonUtil.buildNormalBinder().toJson(umUserinfoDomain));
                            // updateUserinfoByUserinfoCode receives the member with the list set
                            // through setUmUserinfoQuaList, and an error code stops the import.
                            HtmlJsonReBean htmlJsonReBean = userService.updateUserinfoByUserinfoCode(umUserinfoDomain);
                            if (null != htmlJsonReBean && Objects.equals(htmlJsonReBean.getErrorCode(), HtmlJsonReBean.ERRORCODE)) {
                                logger.error(CODE + ".initialUserInformations.getExcelData.saveUserStoreCommonForInitialUser.htmlJsonReBean", "保存用户信息失败(包含userinfoQua) userinfoOcode为" + userinfoOcode);
                                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "保存用户信息失败(包含userinfoQua) userinfoOcode为" + userinfoOcode);
                            }
                        }
                    }
                  // 地址信息
                    if (sheetNum == 2) {
                        List<UmAddressDomainBean> umAddressDomainListAll = new ArrayList<>();
                        // Address sheet columns: 0 key, 2 road code, 3 road name, 4 map, 5
                        // province, 6 city, 7 detail, 8 contact, 9 phone; column 1 is not read.
                        for (int rowNum = firstRowNum + 1; rowNum <= lastRowNum; rowNum++) {
                            Row row = sheet.getRow(rowNum);
                            UmAddressDomainBean umAddressDomainBean = new UmAddressDomainBean();
                            umAddressDomainBean.setTenantCode(TENANT_CODE);
                            umAddressDomainBean.setUserinfoOcode(getCellValueByCell(row.getCell(0)));
                            umAddressDomainBean.setRoadCode(getCellValueByCell(row.getCell(2)));
                            umAddressDomainBean.setRoadName(getCellValueByCell(row.getCell(3)));
                            umAddressDomainBean.setAddressMap(getCellValueByCell(row.getCell(4)));
                            umAddressDomainBean.setProvinceName(getCellValueByCell(row.getCell(5)));
                            umAddressDomainBean.setCityName(getCellValueByCell(row.getCell(6)));
                            umAddressDomainBean.setAddressDetail(getCellValueByCell(row.getCell(7)));
                            umAddressDomainBean.setAddressMember(getCellValueByCell(row.getCell(8)));
                            umAddressDomainBean.setAddressPhone(getCellValueByCell(row.getCell(9)));
                            umAddressDomainListAll.add(umAddressDomainBean);
                        }
                        logger.info(CODE + ".initialUserInformations.umAddressDomainList", JsonUtil.buildNormalBinder().toJson(umAddressDomainListAll));
                        // Rows are grouped by userinfoOcode as on the previous sheet, so each
                        // member is looked up once for all of its addresses.
                        Map<String, List<UmAddressDomainBean>> userinfoOcodeKeyAddListMap = umAddressDomainListAll.stream().collect(Collectors.groupingBy(UmAddressDomainBean::getUserinfoOcode));
                        logger.info(CODE + ".initialUserInformations.userinfoOcodeKeyAddListMap", JsonUtil.buildNormalBinder().toJson(userinfoOcodeKeyAddListMap));
                        for (Map.Entry<String, List<UmAddressDomainBean>> stringListEntry : userinfoOcodeKeyAddListMap.entrySet()) {
                            String userinfoOcode = stringListEntry.getKey();
                            HashMap<String, Object> userMap = new HashMap<String, Object>();
                            userMap.put("tenantCode", TENANT_CODE);
                            userMap.put("userinfoOcode", userinfoOcode);
                            SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(userMap);
                            if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                                logger.error(CODE + ".initialUserInformations.umUserinfoReDomainBeanSupQueryResult.getList()", "第三个SHEET的的userinfoOcode" + userinfoOcode + "不正确");
                                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "第三个SHEET的的userinfoOcode" + userinfoOcode + "不正确");
                            }
                            UmUserinfoReDomainBean umUserinfoDomain = umUserinfoReDomainBeanSupQueryResult.getList().get(0);
                            List<UmAddressDomainBean> umAddressDomainList = stringListEntry.getValue();
                            for (UmAddressDomainBean umAddressDomainBean : umAddressDomainList) {
                                // Each address belongs to the member by its userinfoCode, with the
                                // company name as user name.
                                umAddressDomainBean.setUserCode(umUserinfoDomain.getUserinfoCode());
                                umAddressDomainBean.setUserName(umUserinfoDomain.getUserinfoCompname());
                                HashMap<String, Object> provinceMap = new HashMap<String, Object>();
                                // Province and city names are resolved under the fixed tenant
                                // "00000000", not the import tenant; the first hit is used, and a
                                // miss stops the import with the name in the message.
                                provinceMap.put("tenantCode", "00000000");
                                provinceMap.put("provincName", umAddressDomainBean.getProvinceName());
                                SupQueryResult<BsProvinceReDomain> bsProvinceReDomainSupQueryResult = bsProvinceService.queryProvincePage(provinceMap);
                                if (ListUtil.isEmpty(bsProvinceReDomainSupQueryResult.getList())) {
                                    logger.error(CODE + ".initialUserInformations.bsProvinceReDomainSupQueryResult.getList()", "查询不到对应的省Code,省名称：" + umAddressDomainBean.getProvinceName());
                                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "查询不到对应的省Code,省名称：" + umAddressDomainBean.getProvinceName());
                                }
                                String provinceCode = bsProvinceReDomainSupQueryResult.getList().get(0).getProvinceCode();
                                umAddressDomainBean.setProvinceCode(provinceCode);
                                // The city query reuses the province map, so it still carries
                                // provincName alongside areaParentCode "-1" and areaName.
                                provinceMap.put("tenantCode", "00000000");
                                provinceMap.put("areaParentCode", "-1");
                                provinceMap.put("areaName", umAddressDomainBean.getCityName());
                                SupQueryResult<BsAreaReDomain> bsAreaReDomainSupQueryResult = bsAreaService.queryAreaPage(provinceMap);
                                if (ListUtil.isEmpty(bsAreaReDomainSupQueryResult.getList())) {
                                    logger.error(CODE + ".initialUserInformations.bsAreaReDomainSupQueryResult.getList()", "查询不到对应的市Code,市名称：" + umAddressDomainBean.getCityName());
                                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "查询不到对应的市Code,市名称：" + umAddressDomainBean.getCityName());
                                }
                                String cityCode = bsAreaReDomainSupQueryResult.getList().get(0).getAreaCode();
                                umAddressDomainBean.setCityCode(cityCode);
                                UmAddressDomain umAddressDomain = new UmAddressDomain();
                                // Properties are copied between the bean and a fresh
                                // UmAddressDomain with copyAllPropertysNotNull, and each address
                                // is saved separately.
                                BeanUtils.copyAllPropertysNotNull(umAddressDomainBean, umAddressDomain);
                                HtmlJsonReBean htmlJsonReBean = umAddressService.saveAddress(umAddressDomain);
                                if (null != htmlJsonReBean && Objects.equals(htmlJsonReBean.getErrorCode(), HtmlJsonReBean.ERRORCODE)) {
                                    logger.error(CODE + ".initialUserInformations.getExcelData.saveUserStoreCommonForInitialUser.htmlJsonReBean", "保存用户地址失败 userinfoOcode为" + userinfoOcode);
                                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "保存用户地址失败 userinfoOcode为" + userinfoOcode);
                                }
                            }
                        }
                    }
                    // 开票信息
                    if (sheetNum == 3) {
                        List<InvUserinvDomainBean> invUserinvDomainListAll = new ArrayList<>();
                        // Invoice sheet columns: 0 key, 1 member, 2 number, 3 bank, 4 bank
                        // account, 5 sort, 9 address, 11 phone; other columns are not read.
                        for (int rowNum = firstRowNum + 1; rowNum <= lastRowNum; rowNum++) {
                            Row row = sheet.getRow(rowNum);
                            InvUserinvDomainBean invUserinvDomainBean = new InvUserinvDomainBean();
                            invUserinvDomainBean.setTenantCode(TENANT_CODE);
                            invUserinvDomainBean.setUserinfoOcode(getCellValueByCell(row.getCell(0)));
                            invUserinvDomainBean.setUserinvMember(getCellValueByCell(row.getCell(1)));
                            invUserinvDomainBean.setUserinvNo(getCellValueByCell(row.getCell(2)));
                            invUserinvDomainBean.setUserinvBankname(getCellValueByCell(row.getCell(3)));
                            invUserinvDomainBean.setUserinvBankno(getCellValueByCell(row.getCell(4)));
                            invUserinvDomainBean.setUserinvSort(getCellValueByCell(row.getCell(5)));
                            invUserinvDomainBean.setUserinvUadd(getCellValueByCell(row.getCell(9)));
                            invUserinvDomainBean.setUserinvPhone(getCellValueByCell(row.getCell(11)));
                            invUserinvDomainListAll.add(invUserinvDomainBean);
                        }
                        logger.info(CODE + ".initialUserInformations.invUserinvDomainListAll", JsonUtil.buildNormalBinder().toJson(invUserinvDomainListAll));
                        // Rows are not grouped: each one looks up its member and is saved
                        // separately, so one member can receive several invoice rows.
                        for (InvUserinvDomainBean invUserinvDomainBean : invUserinvDomainListAll) {
                            String userinfoOcode = invUserinvDomainBean.getUserinfoOcode();
                            HashMap<String, Object> userMap = new HashMap<String, Object>();
                            userMap.put("tenantCode", TENANT_CODE);
                            userMap.put("userinfoOcode", userinfoOcode);
                            SupQueryResult<UmUserinfoReDomainBean> umUserinfoReDomainBeanSupQueryResult = userService.queryUserinfoPage(userMap);
                            if (ListUtil.isEmpty(umUserinfoReDomainBeanSupQueryResult.getList())) {
                                logger.error(CODE + ".initialUserInformations.umUserinfoReDomainBeanSupQueryResult.getList()", "第四个SHEET的的userinfoOcode" + userinfoOcode + "不正确");
                                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "第四个SHEET的的userinfoOcode" + userinfoOcode + "不正确");
                            }
                            UmUserinfoReDomainBean umUserinfoDomain = umUserinfoReDomainBeanSupQueryResult.getList().get(0);
                            // Here userCode is set to the member's userinfoCode, whereas
                            // saveUserDistributorByQuality uses the login user's userCode.
                            invUserinvDomainBean.setUserCode(umUserinfoDomain.getUserinfoCode());
                            InvUserinvDomain invUserinvDomain = new InvUserinvDomain();
                            BeanUtils.copyAllPropertysNotNull(invUserinvDomainBean, invUserinvDomain);
                            HtmlJsonReBean htmlJsonReBean = invUserinvService.saveUserinv(invUserinvDomain);
                            if (null != htmlJsonReBean && Objects.equals(htmlJsonReBean.getErrorCode(), HtmlJsonReBean.ERRORCODE)) {
                                logger.error(CODE + ".initialUserInformations.getExcelData.saveUserStoreCommonForInitialUser.htmlJsonReBean", "保存用户发票信息失败 userinfoOcode为" + userinfoOcode);
                                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "保存用户发票信息失败 userinfoOcode为" + userinfoOcode);
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            logger.error(CODE + ".initialUserInformations.getExcelData.e", e);
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
        }
        return new HtmlJsonReBean("初始化用户信息成功");
    }
    /**
     * Throws RuntimeException for a null upload and for any name not ending in xls or xlsx, and
     * otherwise returns the original file name.
     */
    public static String checkFile(MultipartFile file) throws Exception {
        if (null == file) {
            throw new RuntimeException("文件不存在！");
        }
        String fileName = file.getOriginalFilename();
        // Both suffixes are tested because "xlsx" does not end with "xls".
        if (!fileName.endsWith("xls") && !fileName.endsWith("xlsx")) {
            throw new RuntimeException("不是excel文件");
        }
        return fileName;

    }

    /**
     * Builds an HSSF workbook for names ending in xls and an XSSF one for xlsx, and the stream is
     * closed once the workbook is built. Read errors are rethrown unchecked with the cause kept,
     * and any other name gives null, which getExcelData skips.
     */
    public static Workbook getWorkBook(MultipartFile file) {
        String fileName = file.getOriginalFilename();
        Workbook wb = null;
        try (InputStream is = file.getInputStream()) {
            if (fileName.endsWith("xls")) {
                wb = new HSSFWorkbook(is);
            } else if (fileName.endsWith("xlsx")) {
                wb = new XSSFWorkbook(is);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return wb;
    }
    /**
     * Import version of the shared save: it sets the import tenant, user type 0 and the quality,
     * uses the phone as company name when none is set, and then calls sendOpenUserinfo.
     */
    public HtmlJsonReBean saveUserStoreCommonForInitialUser(UmUserDomainBean umUserDomainBean, String userinfoQuality, Boolean sessionParent) {
        umUserDomainBean.setTenantCode(TENANT_CODE);
        umUserDomainBean.setUserType(0);
        umUserDomainBean.setUserinfoQuality(userinfoQuality);
        if (StringUtils.isBlank(umUserDomainBean.getUserinfoCompname())) {
            umUserDomainBean.setUserinfoCompname(umUserDomainBean.getUserPhone());
        }
        return userService.sendOpenUserinfo(umUserDomainBean);
    }

    /**
     * Returns the first brand matching the name in the tenant; no match throws RuntimeException,
     * which getExcelData turns into an error response.
     */
    public RsBrandDomain queryBrandByName(String mschannelName, String tenantCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("brandName", mschannelName);
        map.put("tenantCode", tenantCode);
        SupQueryResult<RsBrandReDomain> rsBrandReDomainSupQueryResult = rsBrandService.queryBrandPage(map);
        if (null != rsBrandReDomainSupQueryResult && !ListUtil.isEmpty(rsBrandReDomainSupQueryResult.getList())) {
            return rsBrandReDomainSupQueryResult.getList().get(0);
        }
        throw new RuntimeException("品牌名称在DMS尚未维护");
    }

    /**
     * Returns the code of the first channel matching the name; no match throws RuntimeException,
     * which also ends the import through its catch.
     */
    public String queryDisChannelCode(String userinfoDischannelname, String tenantCode) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("channelName", userinfoDischannelname);
        map.put("tenantCode", tenantCode);
        SupQueryResult<DisChannelReDomain> qlist = disChannelService.queryChannelPage(map);
        if (null != qlist && !ListUtil.isEmpty(qlist.getList())) {
            return qlist.getList().get(0).getChannelCode();
        }
        throw new RuntimeException("渠道名称在DMS尚未维护");
    }
    /**
     * Reads any cell as text; a missing cell, or one whose text is blank, gives an empty string
     * and never null.
     */
    private static String getCellValueByCell(Cell cell) {
        if (cell == null || cell.toString().trim().equals("")) {
            return "";
        }
        String cellValue = "";
        int cellType = cell.getCellType();
        switch(cellType) {
            // Numeric cells are switched to string type and then read, so the value comes back as
            // text rather than as a double; this changes the cell's type in the in-memory
            // workbook.
            case Cell.CELL_TYPE_NUMERIC: {
                cell.setCellType(Cell.CELL_TYPE_STRING);
                cellValue = cell.getStringCellValue();
                break;
            }
            case Cell.CELL_TYPE_STRING: // 字符串
            {
                cellValue = cell.getStringCellValue();
                break;
            }
            case Cell.CELL_TYPE_BOOLEAN: // Boolean
            {
                cellValue = cell.getBooleanCellValue() + "";
                break;
            }
            // Formula cells are read with getStringCellValue, so the formula's result is taken as
            // a string value.
            case Cell.CELL_TYPE_FORMULA: // 公式
            {
                cellValue = cell.getStringCellValue();
                break;
            }

            case Cell.CELL_TYPE_BLANK:
                cellValue = "";
                break;
            case Cell.CELL_TYPE_ERROR:
                cellValue = "";
                break;
            default:
                cellValue = "";
                break;
        }
        // The result is trimmed and every plain space is removed, e.g. " A B " becomes "AB".
        return cellValue.trim().replace(" ","");
    }
}

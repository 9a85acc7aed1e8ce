/*
 * Exposes HTTP JSON endpoints for minimum-order quantity settings of SKUs (headers) and their
 * user-range rows. Each endpoint parses a JSON request parameter, sets the tenant code taken from
 * the request, and delegates to RsSkuOneService; RsSkuService is used only to resolve SKUs by
 * barcode in the box-count batch save. Every write endpoint first rejects null or blank input with
 * an ERRORCODE HtmlJsonReBean, and several run a lookup by skuNo and tenant before writing, either
 * to reuse an existing record's code and id or to refuse a duplicate. Read endpoints fetch a
 * header and then attach its user-range rows with a second query keyed by skuOneCode. Deleting a
 * single header also removes its user-range rows one by one, while the batch delete removes
 * headers only.
 */
package cn.com.qj.bff.controller.resources;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuOneDomain;
import cn.com.qj.bff.domain.rs.RsSkuOneReDomain;
import cn.com.qj.bff.domain.rs.RsSkuOnelistReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.rs.RsSkuOneService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Sku商品起订量设置
 */

@Controller
@RequestMapping(value = "/web/rs/skuOne", name = "商品起订量设置")
public class SkuOneCon extends SpringmvcController {

    /**
     * Prefix for the log keys of this controller; each method appends its own suffix such as
     * .saveSkuOne.
     */
    private static String CODE = "rs.skuOne.con";

    /**
     * Supplies the context name the base controller asks for; here it is the fixed string skuOne.
     */
    @Override
    protected String getContext() {
        return "skuOne";
    }

    /**
     * Holds the minimum-order headers and their user-range rows; every endpoint in this controller
     * calls it.
     */
    @Autowired
    private RsSkuOneService rsSkuOneService;

    /**
     * Used only by the box-count batch save, to look up SKUs by barcode.
     */
    @Autowired
    private RsSkuService rsSkuService;

    /**
     * 检查商品起定量
     */
    @RequestMapping(value = "checkSkuOne.json", name = "检查商品起定量")
    @ResponseBody
    public HtmlJsonReBean checkSkuOne(HttpServletRequest request, String rsSkuDomainListJson){
        // Only null is rejected here; an empty string goes on to the service, which alone parses
        // the JSON.
        if(null==rsSkuDomainListJson){
            this.logger.error(CODE + ".rsSkuDomainListJson", "param is null");
            return  new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        UserSession userSession = this.getUserSession(request);
        // Passes the session, the current channel and the tenant from the request along with the
        // raw JSON, and returns the service's result unchanged.
        return rsSkuOneService.makeSkuOnebySku(rsSkuDomainListJson,userSession,getNowChannel(request),getTenantCode(request));
    }

    @RequestMapping(value = "saveSkuOne.json", name = "增加商品起订量设置")
    @ResponseBody
    public HtmlJsonReBean saveSkuOne(HttpServletRequest request, String rsSkuOneDomainJson) {
        // Null JSON is refused before parsing; a parse result of null is caught by the next check.
        if (null == rsSkuOneDomainJson) {
            this.logger.error(CODE +".saveSkuOne", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        RsSkuOneDomain rsSkuOneDomain = JsonUtil.buildNormalBinder().getJsonToObject(rsSkuOneDomainJson, RsSkuOneDomain.class);
        if (null == rsSkuOneDomain) {
            this.logger.error(CODE +".saveSkuOne", "rsSkuOneDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The tenant always comes from the request, overriding any tenantCode in the posted JSON.
        rsSkuOneDomain.setTenantCode(getTenantCode(request));
        return rsSkuOneService.saveSkuOne(rsSkuOneDomain);
    }

    @RequestMapping(value = "saveOrUpdateSkuOneAndSkuOneList.json", name = "增加商品起订量设置")
    @ResponseBody
    public HtmlJsonReBean saveOrUpdateSkuOneAndSkuOneList(HttpServletRequest request, String rsSkuOneDomainJson) {
        if (null == rsSkuOneDomainJson) {
            this.logger.error(CODE +".saveSkuOne", "rsSkuOneDomainJson is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"rsSkuOneDomainJson is null");
        }

        RsSkuOneDomain rsSkuOneDomain = JsonUtil.buildNormalBinder().getJsonToObject(rsSkuOneDomainJson, RsSkuOneDomain.class);

        if (null == rsSkuOneDomain) {
            this.logger.error(CODE +".saveSkuOne1", "rsSkuOneDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"rsSkuOneDomain is null");
        }

        // Four fields are required, checked in the order skuOneValue, skuNo, goodsNo, skuOneNum;
        // the first missing one names the error and nothing is written. isBlank also rejects
        // whitespace-only strings.
        if (StringUtils.isBlank(rsSkuOneDomain.getSkuOneValue())) {
            this.logger.error(CODE +".saveSkuOne1.skuOneValue", "skuOneValue is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"skuOneValue is null");
        }

        if (StringUtils.isBlank(rsSkuOneDomain.getSkuNo())) {
            this.logger.error(CODE +".saveSkuOne1.skuNo", "skuNo is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"skuNo is null");
        }

        if (StringUtils.isBlank(rsSkuOneDomain.getGoodsNo())) {
            this.logger.error(CODE +".saveSkuOne1.goodsNo", "goodsNo is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"goodsNo is null");
        }

        if (null == rsSkuOneDomain.getSkuOneNum()) {
            this.logger.error(CODE +".saveSkuOne1.skuOneNum", "skuOneNum is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"skuOneNum is null");
        }

        rsSkuOneDomain.setTenantCode(getTenantCode(request));
        // Type and term are overwritten with fixed values, whatever the client sent.
        rsSkuOneDomain.setSkuOneType("userinfoCode");
        rsSkuOneDomain.setSkuOneTerm("=");
        //先查询是否已有该起订量设置
        Map<String,Object> sendMap = new HashMap<>();
        // The lookup key is skuNo plus skuOneValue within the tenant, so one sku can hold separate
        // settings for different values.
        sendMap.put("skuNo",rsSkuOneDomain.getSkuNo());
        sendMap.put("skuOneValue",rsSkuOneDomain.getSkuOneValue());
        sendMap.put("tenantCode",rsSkuOneDomain.getTenantCode());

        SupQueryResult<RsSkuOneReDomain> rsSkuOneReDomainSupQueryResult = rsSkuOneService.querySkuOnePage(sendMap);
        if(ListUtil.isNotEmpty(rsSkuOneReDomainSupQueryResult.getList())){//已存在则更新
            // Only the first match is used; e.g. if skuNo S1 with value U9 is already stored under
            // code C1, the posted domain takes code C1 and that record's id before the service
            // call.
            RsSkuOneReDomain rsSkuOneReDomain = rsSkuOneReDomainSupQueryResult.getList().get(0);
            rsSkuOneDomain.setSkuOneCode(rsSkuOneReDomain.getSkuOneCode());
            rsSkuOneDomain.setSkuOneId(rsSkuOneReDomain.getSkuOneId());
        }
        logger.info(CODE + ".saveOrUpdateSkuOneAndSkuOneList", JsonUtil.buildNormalBinder().toJson(rsSkuOneDomain));
        return rsSkuOneService.saveOrUpdateSkuOneAndSkuOneList(rsSkuOneDomain);
    }

    @RequestMapping(value = "querySkuOneAndSkuOneListForUserDetailes.json", name = "客户价格表查询起订量倍数")
    @ResponseBody
    public HtmlJsonReBean querySkuOneAndSkuOneListForUserDetailes(HttpServletRequest request, String rsSkuOneDomainJsonList) {
        if (null == rsSkuOneDomainJsonList) {
            this.logger.error(CODE +".saveSkuOne.rsSkuOneDomainJsonList", "rsSkuOneDomainJsonList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"rsSkuOneDomainJsonList is null");
        }

        // Parsed as a list; a null result stops here, while an empty list skips the loop and is
        // echoed back empty.
        List<RsSkuOneDomain> rsSkuOneDomainList = JsonUtil.buildNormalBinder().getJsonToList(rsSkuOneDomainJsonList, RsSkuOneDomain.class);

        if (null == rsSkuOneDomainList) {
            this.logger.error(CODE +".saveSkuOne1.rsSkuOneDomainList", "rsSkuOneDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"rsSkuOneDomainList is null");
        }

        String tenantCode = getTenantCode(request);

        // Validation and lookup are interleaved per element, so an invalid item returns an error
        // even after earlier items were looked up, and no partial list is returned.
        for (int i = 0; i < rsSkuOneDomainList.size(); i++) {
            RsSkuOneDomain rsSkuOneDomain = rsSkuOneDomainList.get(i);
            if (StringUtils.isBlank(rsSkuOneDomain.getSkuOneValue())) {
                // The position is one-based: a blank value in the third element yields
                // 第3个skuOneValue is null.
                this.logger.error(CODE +".saveSkuOne1.skuOneValue", "第"+(i+1)+"个skuOneValue is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"第"+(i+1)+"个skuOneValue is null");
            }

            if (StringUtils.isBlank(rsSkuOneDomain.getSkuNo())) {
                this.logger.error(CODE +".saveSkuOne1.skuNo", "第"+(i+1)+"个skuNo is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"第"+(i+1)+"个skuNo is null");
            }

            //查询已有的起订量设置
            Map<String,Object> sendMap = new HashMap<>();
            sendMap.put("skuNo",rsSkuOneDomain.getSkuNo());
            sendMap.put("skuOneValue",rsSkuOneDomain.getSkuOneValue());
            // Uses the request tenant rather than any tenant carried in each element.
            sendMap.put("tenantCode",tenantCode);
            SupQueryResult<RsSkuOneReDomain> rsSkuOneReDomainSupQueryResult = rsSkuOneService.querySkuOnePage(sendMap);
            if(ListUtil.isNotEmpty(rsSkuOneReDomainSupQueryResult.getList())){//存在则带回起订量
                // The stored skuOneNum replaces the posted one; items with no stored setting keep
                // whatever number the client sent.
                rsSkuOneDomainList.get(i).setSkuOneNum(rsSkuOneReDomainSupQueryResult.getList().get(0).getSkuOneNum());
            }

        }
        // Returns the same parsed objects with their numbers filled in, not new ones.
        return new HtmlJsonReBean(rsSkuOneDomainList);
    }

    @RequestMapping(value = "saveOrUpdateSkuOneAndSkuOneListForUserDetailes.json", name = "（客户价格表查询或者修改起订量倍数）")
    @ResponseBody
    public HtmlJsonReBean saveOrUpdateSkuOneAndSkuOneListForUserDetailes(HttpServletRequest request, String rsSkuOneDomainJson) {
        if (null == rsSkuOneDomainJson) {
            this.logger.error(CODE +".saveSkuOne", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        RsSkuOneDomain rsSkuOneDomain = JsonUtil.buildNormalBinder().getJsonToObject(rsSkuOneDomainJson, RsSkuOneDomain.class);
        if(null==rsSkuOneDomain){
            this.logger.error(CODE +".saveSkuOne1", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        rsSkuOneDomain.setTenantCode(getTenantCode(request));

        // With no skuOneCode the call is treated as a create: any existing setting for the skuNo
        // in this tenant, regardless of skuOneValue, blocks it with 已存在. isEmpty lets a
        // whitespace-only code skip this check.
        if (StringUtils.isEmpty(rsSkuOneDomain.getSkuOneCode())){
            Map<String,Object> sendMap = new HashMap<>();
            sendMap.put("skuNo",rsSkuOneDomain.getSkuNo());
            sendMap.put("tenantCode",rsSkuOneDomain.getTenantCode());
            SupQueryResult<RsSkuOneReDomain> rsSkuOneReDomainSupQueryResult = rsSkuOneService.querySkuOnePage(sendMap);
            if(ListUtil.isNotEmpty(rsSkuOneReDomainSupQueryResult.getList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"已存在");
            }
        }

        logger.error(CODE + ".saveOrUpdateSkuOneAndSkuOneList", JsonUtil.buildNormalBinder().toJson(rsSkuOneDomain));
        // A non-empty skuOneCode bypasses the duplicate check and is passed straight to the
        // service.
        return rsSkuOneService.saveOrUpdateSkuOneAndSkuOneList(rsSkuOneDomain);
    }

    @RequestMapping(value = "getSkuOneByCode.json", name = "获取商品起订量设置信息")
    @ResponseBody
    public RsSkuOneReDomain getSkuOne(HttpServletRequest request,String skuOneCode) {
        // A blank code returns null rather than an error bean.
        if(StringUtils.isBlank(skuOneCode)){
            this.logger.error(CODE + ".getSkuOne", "param is null");
            return null;
        }
        RsSkuOneReDomain rsSkuOneReDomain = rsSkuOneService.getSkuOneByCode(getTenantCode(request),skuOneCode);
        if(null!=rsSkuOneReDomain){
            Map<String,Object> map = new HashMap<>();
            // The child query uses the tenant and code stored on the fetched record, not the
            // request values.
            map.put("tenantCode",rsSkuOneReDomain.getTenantCode());
            map.put("skuOneCode",rsSkuOneReDomain.getSkuOneCode());
            SupQueryResult<RsSkuOnelistReDomain> rsSkuOnelistReDomainSupQueryResult = rsSkuOneService.querySkuOnelistPage(map);
            // The child list is set only when rows exist; otherwise the field keeps whatever the
            // service returned.
            if(ListUtil.isNotEmpty(rsSkuOnelistReDomainSupQueryResult.getList())){
                rsSkuOneReDomain.setRsSkuOnelistReDomainList(rsSkuOnelistReDomainSupQueryResult.getList());
            }
        }
        return rsSkuOneReDomain;
    }

    @RequestMapping(value = "saveOrUpdateSkuOneAndSkuOneListForUserDetails.json", name = "增加商品起订量设置(用户详情)")
    @ResponseBody
    public HtmlJsonReBean saveOrUpdateSkuOneAndSkuOneListForUserDetails(HttpServletRequest request, String rsSkuOneDomainJson) {
        if (null == rsSkuOneDomainJson) {
            this.logger.error(CODE +".saveSkuOne", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        RsSkuOneDomain rsSkuOneDomain = JsonUtil.buildNormalBinder().getJsonToObject(rsSkuOneDomainJson, RsSkuOneDomain.class);
        if(null==rsSkuOneDomain){
            this.logger.error(CODE +".saveSkuOne1", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        rsSkuOneDomain.setTenantCode(getTenantCode(request));

        // Same create check as the Detailes variant: a missing code means any setting for the
        // skuNo in the tenant makes the call fail.
        if (StringUtils.isEmpty(rsSkuOneDomain.getSkuOneCode())){
            Map<String,Object> sendMap = new HashMap<>();
            sendMap.put("skuNo",rsSkuOneDomain.getSkuNo());
            sendMap.put("tenantCode",rsSkuOneDomain.getTenantCode());
            SupQueryResult<RsSkuOneReDomain> rsSkuOneReDomainSupQueryResult = rsSkuOneService.querySkuOnePage(sendMap);
            if(ListUtil.isNotEmpty(rsSkuOneReDomainSupQueryResult.getList())) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"已存在");
            }
        }

        logger.error(CODE + ".saveOrUpdateSkuOneAndSkuOneList", JsonUtil.buildNormalBinder().toJson(rsSkuOneDomain));
        return rsSkuOneService.saveOrUpdateSkuOneAndSkuOneList(rsSkuOneDomain);
    }

    @RequestMapping(value = "getSkuOneByCodeForUserDetails.json", name = "获取商品起订量设置信息(用户详情)")
    @ResponseBody
    public RsSkuOneReDomain getSkuOneByCodeForUserDetails(HttpServletRequest request,String skuOneCode) {
        if(StringUtils.isBlank(skuOneCode)){
            this.logger.error(CODE + ".getSkuOne", "param is null");
            return null;
        }
        // Same two-step fetch as getSkuOne: the header by tenant and code, then its user-range
        // rows attached when any exist.
        RsSkuOneReDomain rsSkuOneReDomain = rsSkuOneService.getSkuOneByCode(getTenantCode(request),skuOneCode);
        if(null!=rsSkuOneReDomain){
            Map<String,Object> map = new HashMap<>();
            map.put("tenantCode",rsSkuOneReDomain.getTenantCode());
            map.put("skuOneCode",rsSkuOneReDomain.getSkuOneCode());
            SupQueryResult<RsSkuOnelistReDomain> rsSkuOnelistReDomainSupQueryResult = rsSkuOneService.querySkuOnelistPage(map);
            if(ListUtil.isNotEmpty(rsSkuOnelistReDomainSupQueryResult.getList())){
                rsSkuOneReDomain.setRsSkuOnelistReDomainList(rsSkuOnelistReDomainSupQueryResult.getList());
            }
        }
        return rsSkuOneReDomain;
    }

    @RequestMapping(value = "updateSkuOne.json", name = "更新商品起订量设置")
    @ResponseBody
    public HtmlJsonReBean updateSkuOne(HttpServletRequest request, String rsSkuOneDomainJson) {
        if (null == rsSkuOneDomainJson) {
            this.logger.error(CODE + ".updateSkuOne", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        RsSkuOneDomain rsSkuOneDomain = JsonUtil.buildNormalBinder().getJsonToObject(rsSkuOneDomainJson, RsSkuOneDomain.class);
        if (null == rsSkuOneDomain) {
            this.logger.error(CODE + ".updateSkuOne", "rsSkuOneDomain is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The tenant is forced from the request before the update is delegated.
        rsSkuOneDomain.setTenantCode(getTenantCode(request));
        return rsSkuOneService.updateSkuOne(rsSkuOneDomain);
    }

    @RequestMapping(value = "deleteSkuOneByCode.json", name = "删除商品起订量设置")
    @ResponseBody
    public HtmlJsonReBean deleteSkuOneByCode(HttpServletRequest request, String skuOneCode) {
        if(StringUtils.isBlank(skuOneCode)){
            this.logger.error(CODE + ".deleteSkuOne", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The header is deleted first and its result is ignored; the user-range rows are then
        // found by the same skuOneCode and deleted one at a time.
        rsSkuOneService.deleteSkuOneByCode(getTenantCode(request),skuOneCode);

        Map<String,Object> map = new HashMap<>();
        map.put("tenantCode",getTenantCode(request));
        map.put("skuOneCode",skuOneCode);
        SupQueryResult<RsSkuOnelistReDomain> rsSkuOnelistReDomainSupQueryResult = rsSkuOneService.querySkuOnelistPage(map);
        if(ListUtil.isNotEmpty(rsSkuOnelistReDomainSupQueryResult.getList())){
            for (RsSkuOnelistReDomain rsSkuOnelistReDomain :rsSkuOnelistReDomainSupQueryResult.getList()) {
                // Each row is deleted with its own stored tenant; the results of these calls are
                // not checked, and the method answers with a default bean.
                rsSkuOneService.deleteSkuOnelistByCode(rsSkuOnelistReDomain.getTenantCode(),rsSkuOnelistReDomain.getSkuOnelistCode());
            }
        }
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "deleteBatchSkuOneByCode.json", name = "批量删除商品起订量设置")
    @ResponseBody
    public HtmlJsonReBean deleteBatchSkuOneByCode(HttpServletRequest request, String skuOneCodesJson) {
        if(StringUtils.isBlank(skuOneCodesJson)){
            this.logger.error(CODE + ".deleteBatchSkuOneByCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The parameter is a comma-separated list rather than JSON, e.g. A,B,C gives three codes;
        // split drops trailing empty pieces, so A,B, gives two.
        String codeStr[] = skuOneCodesJson.split(",");
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        String tenantCode = getTenantCode(request);
        for(String code : codeStr){
            // Stops at the first null or unsuccessful result and returns it; codes before it have
            // already been passed to the delete, and codes after it are not tried. Only header
            // rows are deleted here, unlike deleteSkuOneByCode.
            htmlJsonReBean = rsSkuOneService.deleteSkuOneByCode(tenantCode,code);
            if(null==htmlJsonReBean||!htmlJsonReBean.isSuccess()){
                return htmlJsonReBean;
            }
        }
        return htmlJsonReBean;
    }

    @RequestMapping(value = "querySkuOnePage.json", name = "查询商品起订量设置分页列表")
    @ResponseBody
    public SupQueryResult<RsSkuOneReDomain> querySkuOnePage(HttpServletRequest request) {
        // Filter values come from the request parameters; order and fuzzy are added only when the
        // map exists, and a null map is passed on unchanged.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsSkuOneService.querySkuOnePage(param);
    }

    @RequestMapping(value = "updateSkuOneStateByCode.json", name = "更新商品起订量设置状态")
    @ResponseBody
    public HtmlJsonReBean updateSkuOneState(HttpServletRequest request, String skuOneCode,Integer dataState,Integer oldDataState) {
        if(StringUtils.isBlank(skuOneCode)){
            this.logger.error(CODE + ".updateSkuOneState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // The final argument is passed as null; dataState and oldDataState go to the service
        // unchecked, so either may be null.
        return rsSkuOneService.updateSkuOneStateByCode(getTenantCode(request),skuOneCode, dataState, oldDataState,null);
    }

    @RequestMapping(value = "querySkuOneListPage.json", name = "查询商品起订量用户范围设置分页列表")
    @ResponseBody
    public SupQueryResult<RsSkuOnelistReDomain> querySkuOneListPage(HttpServletRequest request) {
        // Same parameter handling as querySkuOnePage, but this returns user-range rows.
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return rsSkuOneService.querySkuOnelistPage(param);
    }

    @RequestMapping(value = "deleteSkuOneListByCode.json", name = "删除商品起订量用户范围设置")
    @ResponseBody
    public HtmlJsonReBean deleteSkuOneListByCode(HttpServletRequest request, String skuOneListCode) {
        if(StringUtils.isBlank(skuOneListCode)){
            this.logger.error(CODE + ".deleteSkuOneListByCode", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        // Deletes one user-range row; its header is left in place.
        return rsSkuOneService.deleteSkuOnelistByCode(getTenantCode(request),skuOneListCode);
    }


    //===============查询箱包数分页列表=====

    @RequestMapping(value = "querySkuOnePageXBS.json", name = "查询商品箱包数分页列表")
    @ResponseBody
    public SupQueryResult<RsSkuOneReDomain> querySkuOnePageXBS(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Issues one extra child query per header on the page, so a page of 20 headers costs 21
        // service calls.
        SupQueryResult<RsSkuOneReDomain> rsSkuOneReDomainSupQueryResult = rsSkuOneService.querySkuOnePage(param);
        if(rsSkuOneReDomainSupQueryResult!=null&& ListUtil.isNotEmpty(rsSkuOneReDomainSupQueryResult.getList())) {
            for (RsSkuOneReDomain rsSkuOneReDomain : rsSkuOneReDomainSupQueryResult.getList()) {
                Map<String, Object> oneListMap = new HashMap<>();
                // Children are filtered by the request tenant and each header's code.
                oneListMap.put("tenantCode",getTenantCode(request));
                oneListMap.put("skuOneCode", rsSkuOneReDomain.getSkuOneCode());
                SupQueryResult<RsSkuOnelistReDomain> skuOnelistPage = rsSkuOneService.querySkuOnelistPage(oneListMap);
                if(skuOnelistPage!=null&& ListUtil.isNotEmpty(skuOnelistPage.getList())){
                    rsSkuOneReDomain.setRsSkuOnelistReDomainList(skuOnelistPage.getList());
                }
            }
        }
        return rsSkuOneReDomainSupQueryResult;
    }


    //================箱包数批量新增====================

    @RequestMapping(value = "saveOrUpdateSkuOneAndSkuOneListXBS.json", name = "增加商品箱包数设置")
    @ResponseBody
    public HtmlJsonReBean saveOrUpdateSkuOneAndSkuOneListXBS(HttpServletRequest request, String rsSkuOneDomainJson){
        if (null == rsSkuOneDomainJson) {
            this.logger.error(CODE + ".saveSkuOne", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Each element carries a barcode in skuOneValueno; a null or empty list is refused before
        // any lookup.
        List<RsSkuOneDomain> rsSkuOneDomainList = JsonUtil.buildNormalBinder().getJsonToList(rsSkuOneDomainJson, RsSkuOneDomain.class);
        logger.error("======rsSkuOneDomainList=====",JsonUtil.buildNonDefaultBinder().toJson(rsSkuOneDomainList));
        if(ListUtil.isEmpty(rsSkuOneDomainList)){
            this.logger.error(CODE + ".saveSkuOne", "rsSkuOneDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        String tenantCode = getTenantCode(request);
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
        // Collects the skuNo of every element that was skipped, each followed by a comma, for the
        // final error message.
        String skuStr = "";
        try {
            if(ListUtil.isNotEmpty(rsSkuOneDomainList)){
                for(RsSkuOneDomain rsSkuOneDomain : rsSkuOneDomainList) {
                    // 每条记录单独建查询条件，避免带上上一条的skuNo
                    Map<String,Object> sendMap = new HashMap<>();
                    // The barcode is resolved to a SKU within the tenant; only the first match is
                    // used.
                    sendMap.put("skuBarcode", rsSkuOneDomain.getSkuOneValueno());
                    sendMap.put("tenantCode", tenantCode);
                    SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(sendMap);
                    if (null == rsSkuReDomainSupQueryResult || ListUtil.isEmpty(rsSkuReDomainSupQueryResult.getList())) {
                        this.logger.error(CODE + ".saveBatchStSalequotaCheck.querySku", JsonUtil.buildNormalBinder().toJson(sendMap));
                        // A barcode with no SKU is recorded by the skuNo posted with that element
                        // and skipped.
                        skuStr = skuStr + rsSkuOneDomain.getSkuNo()+",";
                        continue;
                    }
                    RsSkuReDomain rsSkuReDomain = rsSkuReDomainSupQueryResult.getList().get(0);
                    // The resolved skuNo is added to the same map, so the existence check filters
                    // on barcode, skuNo and tenant together.
                    sendMap.put("skuNo", rsSkuReDomain.getSkuNo());
                    SupQueryResult<RsSkuOneReDomain> rsSkuOneReDomainSupQueryResult = rsSkuOneService.querySkuOnePage(sendMap);
                    if (ListUtil.isNotEmpty(rsSkuOneReDomainSupQueryResult.getList())) {
                        // An element whose SKU already has a setting is skipped and listed, not
                        // updated.
                        skuStr = skuStr + rsSkuOneDomain.getSkuNo()+",";
                        continue;
                    }
                    // Fills the record from the resolved SKU, overriding the posted skuNo with the
                    // one found by barcode.
                    rsSkuOneDomain.setGoodsName(rsSkuReDomain.getGoodsName());
                    rsSkuOneDomain.setSkuNo(rsSkuReDomain.getSkuNo());
                    rsSkuOneDomain.setSkuOneValuename(rsSkuReDomain.getPartsnameNumunit());
                    rsSkuOneDomain.setSkuOnePicurl(rsSkuReDomain.getClasstreeCode());
                    rsSkuOneDomain.setDataPic(rsSkuReDomain.getClasstreeName());
                    rsSkuOneDomain.setTenantCode(tenantCode);
                    HtmlJsonReBean saved = rsSkuOneService.saveOrUpdateSkuOneAndSkuOneList(rsSkuOneDomain);
                    // Each save replaces the held result until that result reports failure; after
                    // that the failed result is kept for the rest of the loop.
                    htmlJsonReBean = htmlJsonReBean.isSuccess() ? saved : htmlJsonReBean;
                }
            }
        }catch (Exception e){
            // Any exception, from a lookup or a save, ends the loop and returns its message;
            // elements saved before it are not undone here.
            e.printStackTrace();
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
        }
        // Skipped elements turn the whole reply into an error even though the others were saved.
        // For elements S1 (unknown barcode), S2 (new) and S3 (already set), S2 is saved and the
        // reply reads SKU[S1,S3,]不存在或者已存在.
        if (StringUtils.isNotBlank(skuStr)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "SKU["+skuStr+"]不存在或者已存在", null);
        }
        return htmlJsonReBean;
    }
}

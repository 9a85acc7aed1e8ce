/*
 * Checks an order's line quantities against a per-customer multiple and passes sku-one and
 * sku-one-list create, update, state, delete and query calls to inherited helpers under rs.skuOne
 * route keys. makeSkuOnebySku parses the JSON item list and looks up each item's multiple through
 * querySkuOnePage, keyed on the session user's pcode. It gathers one message for every item that
 * fails. Items with no skuNo, no matching record or a non-positive multiple are skipped. The class
 * declares no fields, so the calls need no set order.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuOneDomain;
import cn.com.qj.bff.domain.rs.RsSkuOneReDomain;
import cn.com.qj.bff.domain.rs.RsSkuOnelistReDomain;
import cn.com.qj.bff.service.BaseService;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class RsSkuOneService extends BaseService {

    /**
     * 检查下单商品的数量是否为登录客户起订量倍数的整数倍
     */
    public HtmlJsonReBean makeSkuOnebySku(String rsSkuDomainListJson, UserSession userSession, String channelCode, String tenantCode) {
        // The session is checked before parsing because its getUserPcode value is part of every
        // per-item lookup below.
        if (null == userSession) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
        }
        // Each element becomes a raw Map, so skuNo, goodsNum and goodsName are read by key with no
        // typing.
        List<Map> skuList = JsonUtil.buildNormalBinder().getJsonToList(rsSkuDomainListJson, Map.class);
        // An empty or unparsable list stops here with an error instead of passing with no items
        // checked.
        if (ListUtil.isEmpty(skuList)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品为空");
        }
        // Messages for all failing items build up here, so the caller sees every bad line in one
        // reply, each ending with a semicolon.
        StringBuilder msg = new StringBuilder();
        for (Map sku : skuList) {
            // An item without a skuNo cannot be matched to a multiple and is left unchecked rather
            // than rejected.
            if (StringUtils.isBlank(sku.get("skuNo"))) {
                continue;
            }
            // The filter is tenant, skuNo, the user's pcode as skuOneValue and dataState 0. Only
            // the first row of the returned page is used below.
            SupQueryResult<RsSkuOneReDomain> supQueryResult = querySkuOnePage(param("tenantCode", tenantCode, "skuNo", sku.get("skuNo"),
                    "skuOneValue", userSession.getUserPcode(), "dataState", 0));
            BigDecimal skuOneNum = ListUtil.isEmpty(supQueryResult.getList()) ? null : supQueryResult.getList().get(0).getSkuOneNum();
            // With no record, or a multiple of zero or less, the item has no rule to break. This
            // also keeps the remainder below from dividing by zero.
            if (null == skuOneNum || skuOneNum.signum() <= 0) {
                continue;
            }
            // A missing goodsNum counts as zero and so fails below. A non-numeric value makes the
            // BigDecimal constructor throw NumberFormatException out of this method.
            BigDecimal goodsNum = null == sku.get("goodsNum") ? BigDecimal.ZERO : new BigDecimal(sku.get("goodsNum").toString());
            // Example: goodsNum 10 and multiple 3 leave remainder 1, so the item fails, while 9
            // passes. A quantity of zero or less always fails.
            if (goodsNum.signum() <= 0 || goodsNum.remainder(skuOneNum).signum() != 0) {
                // stripTrailingZeros keeps the message short: a stored multiple of 2.50 is shown
                // as 2.5, and 6.00 as 6.
                msg.append(sku.get("goodsName")).append("(").append(sku.get("skuNo")).append(")数量须为")
                        .append(skuOneNum.stripTrailingZeros().toPlainString()).append("的整数倍;");
            }
        }
        // The no-argument bean is returned only when no item added a message.
        return msg.length() > 0 ? new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, msg.toString()) : new HtmlJsonReBean();
    }

    public HtmlJsonReBean saveSkuOne(RsSkuOneDomain rsSkuOneDomain) {
        return sendBean("rs.skuOne.saveSkuOne", toMap(rsSkuOneDomain));
    }

    public HtmlJsonReBean saveOrUpdateSkuOneAndSkuOneList(RsSkuOneDomain rsSkuOneDomain) {
        return sendBean("rs.skuOne.saveOrUpdateSkuOneAndSkuOneList", toMap(rsSkuOneDomain));
    }

    public HtmlJsonReBean updateSkuOne(RsSkuOneDomain rsSkuOneDomain) {
        return sendBean("rs.skuOne.updateSkuOne", toMap(rsSkuOneDomain));
    }

    /**
     * The target state, the previous state and the extra map all go together in one parameter map.
     * No state check is made here.
     */
    public HtmlJsonReBean updateSkuOneStateByCode(String tenantCode, String skuOneCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        return sendBean("rs.skuOne.updateSkuOneStateByCode", param("tenantCode", tenantCode, "skuOneCode", skuOneCode,
                "dataState", dataState, "oldDataState", oldDataState, "map", map));
    }

    public HtmlJsonReBean deleteSkuOneByCode(String tenantCode, String skuOneCode) {
        return sendBean("rs.skuOne.deleteSkuOneByCode", param("tenantCode", tenantCode, "skuOneCode", skuOneCode));
    }

    /**
     * List rows are deleted through the same rs.skuOne route family, by their own skuOnelistCode.
     */
    public HtmlJsonReBean deleteSkuOnelistByCode(String tenantCode, String skuOnelistCode) {
        return sendBean("rs.skuOne.deleteSkuOnelistByCode", param("tenantCode", tenantCode, "skuOnelistCode", skuOnelistCode));
    }

    public RsSkuOneReDomain getSkuOneByCode(String tenantCode, String skuOneCode) {
        return sendObject("rs.skuOne.getSkuOneByCode", param("tenantCode", tenantCode, "skuOneCode", skuOneCode), RsSkuOneReDomain.class);
    }

    /**
     * Also used by makeSkuOnebySku for the lookup of each item's multiple.
     */
    public SupQueryResult<RsSkuOneReDomain> querySkuOnePage(Map<String, Object> param) {
        return sendPage("rs.skuOne.querySkuOnePage", param, RsSkuOneReDomain.class);
    }

    public SupQueryResult<RsSkuOnelistReDomain> querySkuOnelistPage(Map<String, Object> param) {
        return sendPage("rs.skuOne.querySkuOnelistPage", param, RsSkuOnelistReDomain.class);
    }
}

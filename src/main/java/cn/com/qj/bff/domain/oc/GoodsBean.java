/*
 * Holds one goods line of an order request as a mutable bean of private properties, each reached
 * only through its plain getter and setter, with no logic linking any two fields. Quantity, weight
 * and price are BigDecimal values, so decimal amounts are kept exactly. Four fields carry a
 * ColumnName annotation with a Chinese label. A main method fills a sample bean, wraps it in a
 * list and prints that list as JSON.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 下单商品入参
 */
public class GoodsBean  {
	/**
	 * None of the setters check their argument, so null, empty, negative or duplicate values are
	 * stored exactly as given, and any rule about which fields an order needs must be enforced by
	 * the caller.
	 */
	private String skuCode;//明细sku编码
	private String shoppingType;//明细商品类型
	/**
	 * Kept as BigDecimal rather than a double so fractional quantities such as 0.5 are stored
	 * exactly; it stays null until set.
	 */
	private BigDecimal goodsNum;//商品数量
	private BigDecimal goodsWeght;//商品重量
    private String goodsContract;//商品合同
    private String contractNbillcode;//合同编码
	private String pricesetType;//价格类型
	/**
	 * Boxed Integer, so an unset id reads back as null rather than 0.
	 */
	private Integer skuId;//商品ID
	private String channelCode;//渠道编码
	private String proappCode;//购物车处的应用编码
	private String shoppingGoodsPm;//购物车处的备注编码
	private String contractProperty;//会员合同属性
	private String memberCode;//用户编码
	
	private String  goodsSpec5;//箱规
	private String  goodsSpec1;//单位
	private String  goodsPro;//产品线编码
	/**
	 * Only this field, warehouseName, skuBarcode and pricesetNprice carry a ColumnName label; the
	 * other fields have none.
	 */
	@ColumnName("仓库代码")
	private String warehouseCode;//仓库代码
	@ColumnName("仓库名称")
	private String warehouseName;//仓库名称
	private String memberCcode;//子公司代码
	private String memberCname;//子公司名称
	private String memberGcode;//供应商代码
	private String memberGname;//供应商名称
	
	private String skuNo;//保存商品编码
	@ColumnName("条码")
	private String skuBarcode;//条形码
	/**
	 * BigDecimal so prices keep their exact scale, for example 12.50 stays 12.50 rather than
	 * becoming a binary fraction.
	 */
	@ColumnName("当前价/挂牌价")
	private BigDecimal pricesetNprice;//当前价/挂牌价
	public String getGoodsSpec1() {
		return goodsSpec1;
	}

	public void setGoodsSpec1(String goodsSpec1) {
		this.goodsSpec1 = goodsSpec1;
	}

	public String getGoodsSpec5() {
		return goodsSpec5;
	}

	public void setGoodsSpec5(String goodsSpec5) {
		this.goodsSpec5 = goodsSpec5;
	}

	public String getWarehouseCode() {
		return warehouseCode;
	}

	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}

	public String getWarehouseName() {
		return warehouseName;
	}

	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getSkuBarcode() {
		return skuBarcode;
	}

	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}

	public String getMemberCcode() {
		return memberCcode;
	}

	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}

	public String getMemberCname() {
		return memberCname;
	}

	public void setMemberCname(String memberCname) {
		this.memberCname = memberCname;
	}

	public String getMemberGcode() {
		return memberGcode;
	}

	public void setMemberGcode(String memberGcode) {
		this.memberGcode = memberGcode;
	}

	public String getMemberGname() {
		return memberGname;
	}

	public void setMemberGname(String memberGname) {
		this.memberGname = memberGname;
	}

	public String getContractProperty() {
		return contractProperty;
	}

	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}

	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}

	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}

	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}

	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public String getProappCode() {
		return proappCode;
	}

	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}

	public Integer getSkuId() {
		return skuId;
	}

	public void setSkuId(Integer skuId) {
		this.skuId = skuId;
	}

	public String getContractNbillcode() {
		return contractNbillcode;
	}

	public void setContractNbillcode(String contractNbillcode) {
		this.contractNbillcode = contractNbillcode;
	}

	public String getPricesetType() {
		return pricesetType;
	}

	public void setPricesetType(String pricesetType) {
		this.pricesetType = pricesetType;
	}

	public String getGoodsContract() {
		return goodsContract;
	}

	public void setGoodsContract(String goodsContract) {
		this.goodsContract = goodsContract;
	}

	public String getSkuCode() {
		return skuCode;
	}
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
	public String getShoppingType() {
		return shoppingType;
	}
	public void setShoppingType(String shoppingType) {
		this.shoppingType = shoppingType;
	}
	public BigDecimal getGoodsNum() {
		return goodsNum;
	}
	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}
	public BigDecimal getGoodsWeght() {
		return goodsWeght;
	}
	public void setGoodsWeght(BigDecimal goodsWeght) {
		this.goodsWeght = goodsWeght;
	}

	public String getGoodsPro() {
		return goodsPro;
	}

	public void setGoodsPro(String goodsPro) {
		this.goodsPro = goodsPro;
	}

	/**
	 * Builds one sample bean, serializes it and prints the JSON to standard output; nothing else
	 * in the class calls it.
	 */
	public static void main(String[] args) {
		
		List<GoodsBean> listGoods = new ArrayList<GoodsBean>();
		GoodsBean goodsBean = new GoodsBean();
		// The bean is added before its fields are set, which still works because the list holds a
		// reference to the same object, so the values set below appear in the printed JSON.
		listGoods.add(goodsBean);
		goodsBean.setShoppingType("08");
		goodsBean.setSkuCode("0ed8523b9bb84e11a9e517eb4041b399");
		// Built from the string "1" rather than a double, so the value is exactly 1 with scale 0.
		goodsBean.setGoodsNum(new BigDecimal("1"));
		goodsBean.setGoodsWeght(new BigDecimal("1"));
		// Serializes the whole list with toJson, so the output is a JSON array holding one object
		// rather than a bare object.
		String rs=JsonUtil.buildNormalBinder().toJson(listGoods);
		System.out.println(rs);
	
	
	}
	
}

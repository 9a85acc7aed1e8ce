/*
 * Minimum-order-quantity rule for a SKU. It names the goods by SKU number, goods number and goods
 * name, and gives the scope the rule applies to as a type, a condition, a value, a barcode and a
 * display name. skuOneNum is the order-quantity multiple. RsSkuOneReDomain extends this bean with
 * the list of user-scope entries.
 */
package cn.com.qj.bff.domain.rs;

import java.math.BigDecimal;

/**
 * 商品起订量设置
 */
public class RsSkuOneDomain {
	/**
	 * An Integer that stays null until set, so compare it with equals rather than ==.
	 */
	private Integer skuOneId;// ID
	private String skuOneCode;// 起订量设置编码
	private String skuNo;// SKU编号
	private String goodsNo;// 商品编号
	private String goodsName;// 商品名称
	private String skuOneType;// 范围类型
	private String skuOneTerm;// 范围条件
	private String skuOneValue;// 范围值（客户编码）
	private String skuOneValueno;// 条码
	private String skuOneValuename;// 范围名称
	/**
	 * BigDecimal keeps a multiple such as 0.5 exact; compare values with compareTo, since equals
	 * treats 12 and 12.0 as different.
	 */
	private BigDecimal skuOneNum;// 起订量倍数
	/**
	 * This and dataPic below are two separate picture fields; setting one leaves the other
	 * unchanged.
	 */
	private String skuOnePicurl;// 图片
	private String dataPic;// 图片
	private String tenantCode;// 租户

	public Integer getSkuOneId() {
		return skuOneId;
	}

	public void setSkuOneId(Integer skuOneId) {
		this.skuOneId = skuOneId;
	}

	public String getSkuOneCode() {
		return skuOneCode;
	}

	public void setSkuOneCode(String skuOneCode) {
		this.skuOneCode = skuOneCode;
	}

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getGoodsNo() {
		return goodsNo;
	}

	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getSkuOneType() {
		return skuOneType;
	}

	public void setSkuOneType(String skuOneType) {
		this.skuOneType = skuOneType;
	}

	public String getSkuOneTerm() {
		return skuOneTerm;
	}

	public void setSkuOneTerm(String skuOneTerm) {
		this.skuOneTerm = skuOneTerm;
	}

	public String getSkuOneValue() {
		return skuOneValue;
	}

	public void setSkuOneValue(String skuOneValue) {
		this.skuOneValue = skuOneValue;
	}

	public String getSkuOneValueno() {
		return skuOneValueno;
	}

	public void setSkuOneValueno(String skuOneValueno) {
		this.skuOneValueno = skuOneValueno;
	}

	public String getSkuOneValuename() {
		return skuOneValuename;
	}

	public void setSkuOneValuename(String skuOneValuename) {
		this.skuOneValuename = skuOneValuename;
	}

	public BigDecimal getSkuOneNum() {
		return skuOneNum;
	}

	public void setSkuOneNum(BigDecimal skuOneNum) {
		this.skuOneNum = skuOneNum;
	}

	public String getSkuOnePicurl() {
		return skuOnePicurl;
	}

	public void setSkuOnePicurl(String skuOnePicurl) {
		this.skuOnePicurl = skuOnePicurl;
	}

	public String getDataPic() {
		return dataPic;
	}

	public void setDataPic(String dataPic) {
		this.dataPic = dataPic;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}

/*
 * One user-scope entry of a minimum-order rule, given by its scope code and tenant;
 * RsSkuOneReDomain holds a list of these.
 */
package cn.com.qj.bff.domain.rs;

/**
 * 商品起订量用户范围设置
 */
public class RsSkuOnelistReDomain {
	private String skuOnelistCode;// 用户范围编码
	private String tenantCode;// 租户

	public String getSkuOnelistCode() {
		return skuOnelistCode;
	}

	public void setSkuOnelistCode(String skuOnelistCode) {
		this.skuOnelistCode = skuOnelistCode;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}
}

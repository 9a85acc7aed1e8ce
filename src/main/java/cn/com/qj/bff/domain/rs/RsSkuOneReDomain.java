/*
 * Minimum-order rule extended with its user-scope entries. The getter returns the stored list
 * itself, so the caller and this bean share one list.
 */
package cn.com.qj.bff.domain.rs;

import java.util.List;

/**
 * 商品起订量设置（带用户范围）
 */
public class RsSkuOneReDomain extends RsSkuOneDomain {
	private List<RsSkuOnelistReDomain> rsSkuOnelistReDomainList;// 用户范围

	public List<RsSkuOnelistReDomain> getRsSkuOnelistReDomainList() {
		return rsSkuOnelistReDomainList;
	}

	public void setRsSkuOnelistReDomainList(List<RsSkuOnelistReDomain> rsSkuOnelistReDomainList) {
		this.rsSkuOnelistReDomainList = rsSkuOnelistReDomainList;
	}
}

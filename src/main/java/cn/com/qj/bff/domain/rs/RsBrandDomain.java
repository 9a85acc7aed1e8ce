/*
 * Brand bean holding the brand code and memberCode, the code of the member that owns the brand;
 * both are plain, unchecked strings.
 */
package cn.com.qj.bff.domain.rs;

/**
 * 品牌
 */
public class RsBrandDomain {
	private String brandCode;// 品牌编码
	private String memberCode;// 品牌所属会员编码

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}

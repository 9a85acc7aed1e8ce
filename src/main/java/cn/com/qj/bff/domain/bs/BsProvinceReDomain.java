/*
 * Province bean carrying only a province code, exposed through a getter and setter.
 */
package cn.com.qj.bff.domain.bs;

/**
 * 省
 */
public class BsProvinceReDomain {
	private String provinceCode;// 省编码

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}
}

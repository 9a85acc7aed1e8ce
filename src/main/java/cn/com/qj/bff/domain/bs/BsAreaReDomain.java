/*
 * Area row that BsAreaService.queryAreaPage binds from each page entry; it holds only the area
 * code.
 */
package cn.com.qj.bff.domain.bs;

/**
 * 地区（市）
 */
public class BsAreaReDomain {
	private String areaCode;// 地区编码

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
}

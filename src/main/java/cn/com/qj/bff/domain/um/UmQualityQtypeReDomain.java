/*
 * Qualification type bean that carries only the qualification name.
 */
package cn.com.qj.bff.domain.um;

/**
 * 资质类型
 */
public class UmQualityQtypeReDomain {
	private String qualityName;// 资质名称

	public String getQualityName() {
		return qualityName;
	}

	public void setQualityName(String qualityName) {
		this.qualityName = qualityName;
	}
}

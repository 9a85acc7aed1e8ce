/*
 * Qualification application extended with its id, application code, state, qualification type code
 * and name, and the entries submitted with it. UmUserinfoReDomainBean holds one of these as the
 * current application.
 */
package cn.com.qj.bff.domain.um;

import java.util.List;

/**
 * 会员资质申请
 */
public class UmUserinfoapplyReDomain extends UmUserinfoapplyDomain {
	private Integer userinfoapplyId;// ID
	private String userinfoapplyCode;// 申请编码
	/**
	 * The application's own state, apart from the member-level dataState in
	 * UmUserinfoReDomainBean.
	 */
	private Integer dataState;// 状态
	private String qualityQtypeCode;// 资质类型编码
	private String qualityQtypeName;// 资质类型名称
	/**
	 * Elements are UmUserinfoapplyQuaDomain; the list is stored and returned as given, and is null
	 * if never set.
	 */
	private List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList;// 申请的资质信息

	public Integer getUserinfoapplyId() {
		return userinfoapplyId;
	}

	public void setUserinfoapplyId(Integer userinfoapplyId) {
		this.userinfoapplyId = userinfoapplyId;
	}

	public String getUserinfoapplyCode() {
		return userinfoapplyCode;
	}

	public void setUserinfoapplyCode(String userinfoapplyCode) {
		this.userinfoapplyCode = userinfoapplyCode;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public String getQualityQtypeCode() {
		return qualityQtypeCode;
	}

	public void setQualityQtypeCode(String qualityQtypeCode) {
		this.qualityQtypeCode = qualityQtypeCode;
	}

	public String getQualityQtypeName() {
		return qualityQtypeName;
	}

	public void setQualityQtypeName(String qualityQtypeName) {
		this.qualityQtypeName = qualityQtypeName;
	}

	public List<UmUserinfoapplyQuaDomain> getUmUserinfoapplyQuaList() {
		return umUserinfoapplyQuaList;
	}

	public void setUmUserinfoapplyQuaList(List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList) {
		this.umUserinfoapplyQuaList = umUserinfoapplyQuaList;
	}
}

/*
 * Member bean extended with an id, three integer states, a qualification type code, brand and
 * channel codes and names, and the member's related records. These are the qualification entries
 * to replace, its applications, the current application, its login user, its delivery addresses
 * and its customer relation. With the inherited umUserinfoQuaDomainList, the object holds two
 * qualification lists of different element types.
 */
package cn.com.qj.bff.domain.um;

import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import java.util.List;

/**
 * 会员（带资质、申请、地址、客户关系）
 */
public class UmUserinfoReDomainBean extends UmUserinfoDomainBean {
	private Integer userinfoId;// ID
	/**
	 * dataState, userinfoTestsync and userinfoBtate are three separate Integer values, each null
	 * until set.
	 */
	private Integer dataState;// 状态
	private Integer userinfoTestsync;// 分配状态
	private Integer userinfoBtate;// 业务状态
	private String qualityQtypeCode;// 资质类型编码
	private String mschannelCode;// 品牌编码
	private String mschannelName;// 品牌名称
	private String userinfoDischannelcode;// 渠道编码
	private String userinfoDischannelname;// 渠道名称
	/**
	 * Entries of the base UmUserinfoQuaDomain type, kept apart from the inherited
	 * umUserinfoQuaDomainList of UmUserinfoQuaReDomain; setting one list leaves the other
	 * untouched.
	 */
	private List<UmUserinfoQuaDomain> umUserinfoQuaList;// 要替换的资质补充信息
	private List<UmUserinfoapplyDomain> umUserinfoapplyDomainList;// 资质申请
	/**
	 * A single UmUserinfoapplyReDomain with id, code, state and qualification type, while the list
	 * above uses the base type without those fields.
	 */
	private UmUserinfoapplyReDomain umUserinfoapplyDomain;// 当前资质申请
	/**
	 * Through UmUserReDomainBean only the login user's code is available.
	 */
	private UmUserReDomainBean umUserReDomainBean;// 登录用户
	/**
	 * Named umAddressReDomainList, while UmUserDomainBean calls its address list umAddressList, so
	 * the property names differ between the two beans.
	 */
	private List<UmAddressReDomain> umAddressReDomainList;// 收货地址
	private CtCustrelReDomain ctCustrelReDomain;// 客户关系

	public Integer getUserinfoId() {
		return userinfoId;
	}

	public void setUserinfoId(Integer userinfoId) {
		this.userinfoId = userinfoId;
	}

	public Integer getDataState() {
		return dataState;
	}

	public void setDataState(Integer dataState) {
		this.dataState = dataState;
	}

	public Integer getUserinfoTestsync() {
		return userinfoTestsync;
	}

	public void setUserinfoTestsync(Integer userinfoTestsync) {
		this.userinfoTestsync = userinfoTestsync;
	}

	public Integer getUserinfoBtate() {
		return userinfoBtate;
	}

	public void setUserinfoBtate(Integer userinfoBtate) {
		this.userinfoBtate = userinfoBtate;
	}

	public String getQualityQtypeCode() {
		return qualityQtypeCode;
	}

	public void setQualityQtypeCode(String qualityQtypeCode) {
		this.qualityQtypeCode = qualityQtypeCode;
	}

	public String getMschannelCode() {
		return mschannelCode;
	}

	public void setMschannelCode(String mschannelCode) {
		this.mschannelCode = mschannelCode;
	}

	public String getMschannelName() {
		return mschannelName;
	}

	public void setMschannelName(String mschannelName) {
		this.mschannelName = mschannelName;
	}

	public String getUserinfoDischannelcode() {
		return userinfoDischannelcode;
	}

	public void setUserinfoDischannelcode(String userinfoDischannelcode) {
		this.userinfoDischannelcode = userinfoDischannelcode;
	}

	public String getUserinfoDischannelname() {
		return userinfoDischannelname;
	}

	public void setUserinfoDischannelname(String userinfoDischannelname) {
		this.userinfoDischannelname = userinfoDischannelname;
	}

	public List<UmUserinfoQuaDomain> getUmUserinfoQuaList() {
		return umUserinfoQuaList;
	}

	public void setUmUserinfoQuaList(List<UmUserinfoQuaDomain> umUserinfoQuaList) {
		this.umUserinfoQuaList = umUserinfoQuaList;
	}

	public List<UmUserinfoapplyDomain> getUmUserinfoapplyDomainList() {
		return umUserinfoapplyDomainList;
	}

	public void setUmUserinfoapplyDomainList(List<UmUserinfoapplyDomain> umUserinfoapplyDomainList) {
		this.umUserinfoapplyDomainList = umUserinfoapplyDomainList;
	}

	public UmUserinfoapplyReDomain getUmUserinfoapplyDomain() {
		return umUserinfoapplyDomain;
	}

	public void setUmUserinfoapplyDomain(UmUserinfoapplyReDomain umUserinfoapplyDomain) {
		this.umUserinfoapplyDomain = umUserinfoapplyDomain;
	}

	public UmUserReDomainBean getUmUserReDomainBean() {
		return umUserReDomainBean;
	}

	public void setUmUserReDomainBean(UmUserReDomainBean umUserReDomainBean) {
		this.umUserReDomainBean = umUserReDomainBean;
	}

	public List<UmAddressReDomain> getUmAddressReDomainList() {
		return umAddressReDomainList;
	}

	public void setUmAddressReDomainList(List<UmAddressReDomain> umAddressReDomainList) {
		this.umAddressReDomainList = umAddressReDomainList;
	}

	public CtCustrelReDomain getCtCustrelReDomain() {
		return ctCustrelReDomain;
	}

	public void setCtCustrelReDomain(CtCustrelReDomain ctCustrelReDomain) {
		this.ctCustrelReDomain = ctCustrelReDomain;
	}
}

/*
 * Holds one imported row linking a member, by its external code, to an operating entity and a
 * signed brand, with cooperation, contact, classification, signing, payment, settlement and credit
 * fields. Every field is a String, so amounts and flags arrive as raw text and any parsing or
 * checking happens in the code that consumes the bean.
 */
package cn.com.qj.bff.domain.um;

/**
 * 导入的经营主体和品牌行
 */
public class UserinfoThemeBean {
	/**
	 * The member is named by its external code rather than an internal id, so matching the row to
	 * a member record depends on that code being filled.
	 */
	private String userinfoOCode;// 会员外部编码
	private String signBrand;// 签约品牌
	private String companyTheme;// 经营主体
	private String companyCode;// 公司编码
	private String partnerType;// 合作类型
	private String busContactPerson;// 业务联系人
	private String busContactPhone;// 业务联系电话
	/**
	 * The threshold amount, like the credit amount and bond below, is kept as unparsed text; blank
	 * or non-numeric values pass through this class unchanged.
	 */
	private String minAmount;// 低于金额拒绝发货
	private String customerChannelName;// 客户渠道
	/**
	 * Second and third level classes are separate strings; nothing here ties one to the other.
	 */
	private String secClass;// 二级分类
	private String thrClass;// 三级分类
	/**
	 * Signing and validity flags are strings, so this class does not fix which values mean yes or
	 * no.
	 */
	private String signWhether;// 是否签约
	private String signNotReson;// 未签约原因
	private String validityWhether;// 是否有效
	private String paymentMethod;// 付款方式
	/**
	 * Settlement and channel are carried by name, not by code.
	 */
	private String settleMethodName;// 结算方式
	private String creditAmout;// 信用额度
	private String bond;// 保证金
	private String memo;// 备注

	public String getUserinfoOCode() {
		return userinfoOCode;
	}

	public void setUserinfoOCode(String userinfoOCode) {
		this.userinfoOCode = userinfoOCode;
	}

	public String getSignBrand() {
		return signBrand;
	}

	public void setSignBrand(String signBrand) {
		this.signBrand = signBrand;
	}

	public String getCompanyTheme() {
		return companyTheme;
	}

	public void setCompanyTheme(String companyTheme) {
		this.companyTheme = companyTheme;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getPartnerType() {
		return partnerType;
	}

	public void setPartnerType(String partnerType) {
		this.partnerType = partnerType;
	}

	public String getBusContactPerson() {
		return busContactPerson;
	}

	public void setBusContactPerson(String busContactPerson) {
		this.busContactPerson = busContactPerson;
	}

	public String getBusContactPhone() {
		return busContactPhone;
	}

	public void setBusContactPhone(String busContactPhone) {
		this.busContactPhone = busContactPhone;
	}

	public String getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(String minAmount) {
		this.minAmount = minAmount;
	}

	public String getCustomerChannelName() {
		return customerChannelName;
	}

	public void setCustomerChannelName(String customerChannelName) {
		this.customerChannelName = customerChannelName;
	}

	public String getSecClass() {
		return secClass;
	}

	public void setSecClass(String secClass) {
		this.secClass = secClass;
	}

	public String getThrClass() {
		return thrClass;
	}

	public void setThrClass(String thrClass) {
		this.thrClass = thrClass;
	}

	public String getSignWhether() {
		return signWhether;
	}

	public void setSignWhether(String signWhether) {
		this.signWhether = signWhether;
	}

	public String getSignNotReson() {
		return signNotReson;
	}

	public void setSignNotReson(String signNotReson) {
		this.signNotReson = signNotReson;
	}

	public String getValidityWhether() {
		return validityWhether;
	}

	public void setValidityWhether(String validityWhether) {
		this.validityWhether = validityWhether;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getSettleMethodName() {
		return settleMethodName;
	}

	public void setSettleMethodName(String settleMethodName) {
		this.settleMethodName = settleMethodName;
	}

	public String getCreditAmout() {
		return creditAmout;
	}

	public void setCreditAmout(String creditAmout) {
		this.creditAmout = creditAmout;
	}

	public String getBond() {
		return bond;
	}

	public void setBond(String bond) {
		this.bond = bond;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}
}

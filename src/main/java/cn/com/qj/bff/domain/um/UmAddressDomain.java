/*
 * Carries one delivery address for a member within a tenant: recipient, phone, default flag,
 * province, city and district as code and name pairs, map position and street detail. All fields
 * are plain strings with getters and setters and no validation.
 */
package cn.com.qj.bff.domain.um;

/**
 * 收货地址
 */
public class UmAddressDomain {
	private String userCode;// 会员编码
	private String userName;// 用户名称
	private String tenantCode;// 租户
	private String addressMember;// 收货人
	private String addressPhone;// 收货人电话
	/**
	 * The default flag is a string, not a boolean, and this class does not fix which values mean
	 * yes; nothing here keeps a member to a single default address.
	 */
	private String addressDefault;// 是否默认
	/**
	 * Each region is stored as a separate code and name; nothing here keeps them consistent, so
	 * setting one leaves the other as it was.
	 */
	private String provinceCode;// 省编码
	private String provinceName;// 省名称
	private String cityCode;// 市编码
	private String cityName;// 市名称
	private String roadCode;// 区编码
	private String roadName;// 区名称
	/**
	 * Map position is an opaque string; this class does not define its format.
	 */
	private String addressMap;// 地图位置
	private String addressDetail;// 详细地址

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTenantCode() {
		return tenantCode;
	}

	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	public String getAddressMember() {
		return addressMember;
	}

	public void setAddressMember(String addressMember) {
		this.addressMember = addressMember;
	}

	public String getAddressPhone() {
		return addressPhone;
	}

	public void setAddressPhone(String addressPhone) {
		this.addressPhone = addressPhone;
	}

	public String getAddressDefault() {
		return addressDefault;
	}

	public void setAddressDefault(String addressDefault) {
		this.addressDefault = addressDefault;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getRoadCode() {
		return roadCode;
	}

	public void setRoadCode(String roadCode) {
		this.roadCode = roadCode;
	}

	public String getRoadName() {
		return roadName;
	}

	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}

	public String getAddressMap() {
		return addressMap;
	}

	public void setAddressMap(String addressMap) {
		this.addressMap = addressMap;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}
}

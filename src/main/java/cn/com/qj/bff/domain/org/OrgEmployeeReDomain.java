/*
 * Carries an employee's code, name and phone as plain strings with getters and setters; no field
 * is validated or defaulted.
 */
package cn.com.qj.bff.domain.org;

/**
 * 员工
 */
public class OrgEmployeeReDomain {
	private String employeeCode;// 员工编码
	private String employeeName;// 员工名称
	/**
	 * Phone is kept as text, so formatting and leading zeros are preserved.
	 */
	private String employeePhone;// 员工电话

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getEmployeePhone() {
		return employeePhone;
	}

	public void setEmployeePhone(String employeePhone) {
		this.employeePhone = employeePhone;
	}
}

/*
 * Reply bean for page requests that BaseService.sendBean fills: the data-only constructor leaves
 * errorCode null, while the error constructors set errorCode and errorMsg.
 */
package cn.com.qj.bff.core.bean;

/**
 * 页面请求的统一应答：成功时 errorCode 为空，dataObj 带回数据
 */
public class HtmlJsonReBean {

	/**
	 * Code that sendBean puts into errorCode when the backend call throws.
	 */
	public static String ERRORCODE = "error";

	private String errorCode;

	private String errorMsg;

	private Object dataObj;

	public HtmlJsonReBean() {
	}

	public HtmlJsonReBean(Object dataObj) {
		this.dataObj = dataObj;
	}

	public HtmlJsonReBean(String errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorMsg;
	}

	public HtmlJsonReBean(String errorCode, String errorMsg, Object dataObj) {
		this(errorCode, errorMsg);
		this.dataObj = dataObj;
	}

	public boolean isSuccess() {
		// Only errorCode decides, so a reply built with a null code counts as success even when
		// errorMsg is set.
		return null == errorCode;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object dataObj) {
		this.dataObj = dataObj;
	}
}

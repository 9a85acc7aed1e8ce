/*
 * Channel bean holding only the channel code, with a plain getter and setter.
 */
package cn.com.qj.bff.domain.dis;

/**
 * 渠道
 */
public class DisChannelReDomain {
	private String channelCode;// 渠道编码

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
}

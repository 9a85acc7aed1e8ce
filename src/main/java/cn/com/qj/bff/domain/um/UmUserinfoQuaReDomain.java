package cn.com.qj.bff.domain.um;

/**
 * 会员资质补充信息
 */
public class UmUserinfoQuaReDomain extends UmUserinfoQuaDomain {
}

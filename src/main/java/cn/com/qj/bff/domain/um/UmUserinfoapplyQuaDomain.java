package cn.com.qj.bff.domain.um;

/**
 * 资质申请的资质信息
 */
public class UmUserinfoapplyQuaDomain extends UmUserinfoQuaDomain {
}

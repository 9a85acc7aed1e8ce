package cn.com.qj.bff.domain.ct;

/**
 * 客户关系
 */
public class CtCustrelReDomain extends CtCustrelDomain {
}

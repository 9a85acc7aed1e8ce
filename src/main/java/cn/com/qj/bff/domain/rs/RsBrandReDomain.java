package cn.com.qj.bff.domain.rs;

/**
 * 品牌
 */
public class RsBrandReDomain extends RsBrandDomain {
}

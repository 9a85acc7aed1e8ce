/*
 * SKU bean carrying the SKU number, goods name and unit, and the classification it sits under as a
 * code and a name.
 */
package cn.com.qj.bff.domain.rs;

/**
 * 商品SKU
 */
public class RsSkuReDomain {
	private String skuNo;// SKU编号
	private String goodsName;// 商品名称
	private String partsnameNumunit;// 单位
	/**
	 * This code and the name below are separate fields, and no link between them is enforced here,
	 * so whoever sets one should set the other.
	 */
	private String classtreeCode;// 分类编码
	private String classtreeName;// 分类名称

	public String getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPartsnameNumunit() {
		return partsnameNumunit;
	}

	public void setPartsnameNumunit(String partsnameNumunit) {
		this.partsnameNumunit = partsnameNumunit;
	}

	public String getClasstreeCode() {
		return classtreeCode;
	}

	public void setClasstreeCode(String classtreeCode) {
		this.classtreeCode = classtreeCode;
	}

	public String getClasstreeName() {
		return classtreeName;
	}

	public void setClasstreeName(String classtreeName) {
		this.classtreeName = classtreeName;
	}
}

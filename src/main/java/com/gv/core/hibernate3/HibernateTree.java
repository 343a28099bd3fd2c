package com.gv.core.hibernate3;

/**
 * 树型持久接口
 */
public interface HibernateTree {

	/** 左叶节点 */
	public static final String LFT = "lft";
	/** 右叶节点 */
	public static final String RGT = "rgt";
	/** 父节点 */
	public static final String PARENT = "parent";

	/**
	 * 取得左侧树型节点位置
	 */
	public Integer getLft();

	/**
	 * 设置左侧树型节点位置
	 */
	public void setLft(Integer lft);

	/**
	 * 取得右侧树型节点位置
	 */
	public Integer getRgt();

	/**
	 * 设置右侧树型节点位置
	 */
	public void setRgt(Integer rgt);

	/**
	 * 取得父节点
	 */
	public Long getParentId();

	/**
	 * 取得ID
	 */
	public Long getId();

	/**
	 * 取得树型结构条件
	 */
	public String getTreeCondition();

}

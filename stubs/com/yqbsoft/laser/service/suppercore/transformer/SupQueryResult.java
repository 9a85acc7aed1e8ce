package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.List;

/**
 * 平台分页结果 SupQueryResult 的替身（stand-in）。
 */
public class SupQueryResult<T> {

	private List<T> list;

	private long total;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}
}

/*
 * Holds the total record count, the page size and the current page number. The total page count,
 * first/last flags and neighbouring pages are recomputed from these on every call.
 */
package com.gv.core.datastructure.page;

import java.io.Serializable;

/**
 * 分页对象：由总记录数、每页记录数和当前页号计算其余分页数值
 */
public class Pagination implements Paginable, Serializable {
	private static final long serialVersionUID = 1L;

	private int totalCount = 0;
	private int numPerPage = 20;
	private int pageNum = 1;

	public Pagination() {
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public void setNumPerPage(int numPerPage) {
		this.numPerPage = numPerPage;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	/**
	 * 总页数，不足一页按一页计
	 */
	public int getTotalPage() {
		// Ceiling division: 41 records at 20 per page gives (41+19)/20 = 3, 40 gives 2, and 0
		// gives 0. A numPerPage of 0 throws ArithmeticException.
		return (totalCount + numPerPage - 1) / numPerPage;
	}

	public boolean isFirstPage() {
		return pageNum <= 1;
	}

	public boolean isLastPage() {
		// With zero records the total is 0 pages, so any page number counts as the last.
		return pageNum >= getTotalPage();
	}

	public int getNextPage() {
		// Next and previous page stay on the current page at the ends instead of leaving the
		// range.
		if (isLastPage()) {
			return pageNum;
		}
		return pageNum + 1;
	}

	public int getPrePage() {
		if (isFirstPage()) {
			return pageNum;
		}
		return pageNum - 1;
	}
}

/*
 * Read-only view of paging state: counts, current page, first and last flags, and neighbouring
 * page numbers.
 */
package com.gv.core.datastructure.page;

public interface Paginable {
	public int getTotalCount();

	public int getTotalPage();

	public int getNumPerPage();

	public int getPageNum();

	public boolean isFirstPage();

	public boolean isLastPage();

	public int getNextPage();

	public int getPrePage();
}

/*
 * Checks BeanListUtil's list helpers on Person beans and on maps: sorting by several properties
 * with nulls, ordering maps by an id list, equality search on several properties, left joins into
 * maps, and grouping by a code prefix. people() builds a fresh mutable list on each call, so a
 * helper that sorts or changes its input cannot affect another assertion. names() projects a
 * result onto the name property so that order can be compared.
 */
package com.gv.core.util.collection.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * BeanListUtil with ComparatorUtil and ColumnPredicate.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class BeanListUtilTest {

	public static class Person {
		private String code;
		private String name;
		private Integer age;

		public Person(String code, String name, Integer age) {
			this.code = code;
			this.name = name;
			this.age = age;
		}

		public String getCode() {
			return code;
		}

		public String getName() {
			return name;
		}

		public Integer getAge() {
			return age;
		}
	}

	private static List people() {
		// Source order is b, a, c, d: c has a null age, d has the lowest age, 25, and a and b tie
		// at 30.
		return new ArrayList(Arrays.asList(new Person("0511", "b", 30), new Person("0512", "a", 30),
				new Person("0601", "c", null), new Person("0513", "d", 25)));
	}

	private static List names(List rows) throws Exception {
		return BeanListUtil.getPropertyValueList(rows, "name");
	}

	@Test
	public void sortsByTwoPropertiesWithNulls() throws Exception {
		assertEquals(Arrays.asList("b", "a", "c", "d"), names(people()));
		String[] sortBy = { "age", "name" };
		// Ascending by age then name puts the null age first, then 25, then the 30s with a before
		// b. Descending reverses the whole order, so the null age comes last.
		assertEquals(Arrays.asList("c", "d", "a", "b"), names(BeanListUtil.sortList(people(), sortBy, "asc")));
		assertEquals(Arrays.asList("b", "a", "d", "c"), names(BeanListUtil.sortList(people(), sortBy, "desc")));
	}

	@Test
	public void ordersMapsByAnIdList() {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (int id = 1; id <= 3; id++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("id", id);
			rows.add(row);
		}
		// Ids are given as strings and matched against Integer values. "9" matches no row and is
		// dropped, so the result follows the list order 3, 1 and leaves out id 2.
		List<Map<String, Object>> sorted = BeanListUtil.sortList(rows, Arrays.asList("3", "9", "1"), "id");
		assertEquals(2, sorted.size());
		assertEquals(3, sorted.get(0).get("id"));
		assertEquals(1, sorted.get(1).get("id"));
	}

	@Test
	public void searchesByEveryGivenProperty() throws Exception {
		// Every property must equal its value: age 30 keeps a and b, and name "a" narrows that to
		// a. An unknown property matches nothing rather than throwing.
		List found = BeanListUtil.searchFromListWithEual(people(), new String[] { "age", "name" }, new Object[] { 30, "a" });
		assertEquals(Arrays.asList("a"), names(found));
		assertEquals(0, BeanListUtil.searchFromListWithEual(people(), new String[] { "nosuch" }, new Object[] { 1 }).size());
	}

	@Test
	public void leftJoinsBeansAndMaps() throws Exception {
		// Rows are matched on name, so the first person, b, takes the right bean's age and code in
		// place of its own, and unmatched rows keep theirs. Beans become maps without the getClass
		// entry.
		List<Map<String, Object>> joined = BeanListUtil.leftJoinList(people(),
				Arrays.asList(new Person("x", "b", 99)), "name", "name");
		assertEquals(99, joined.get(0).get("age"));
		assertEquals("x", joined.get(0).get("code"));
		assertEquals(30, joined.get(1).get("age"));
		assertFalse(joined.get(1).containsKey("class"));

		Map<String, Object> extra = new HashMap<String, Object>();
		extra.put("name", "a");
		extra.put("dept", "IT");
		// The map output of the first join is accepted as the left side; dept is added only to the
		// matching row, a.
		joined = BeanListUtil.leftJoinList(joined, Arrays.asList(extra), "name", "name");
		assertEquals("IT", joined.get(1).get("dept"));
		assertFalse(joined.get(0).containsKey("dept"));
	}

	@Test
	public void groupsByTheFirstTwoCharacters() throws Exception {
		// Codes 0511, 0512 and 0513 share the first two characters, 05, while 0601 stands alone,
		// giving groups of 3 and 1; the loop does not depend on group order.
		List<List<Person>> groups = BeanListUtil.groupList(people(), "code");
		assertEquals(2, groups.size());
		for (List<Person> group : groups) {
			assertEquals(group.get(0).getCode().startsWith("05") ? 3 : 1, group.size());
		}
		List empty = new ArrayList();
		// An empty input yields one empty group, not an empty list.
		assertEquals(Arrays.asList(empty), BeanListUtil.groupList(empty, "code"));
	}
}

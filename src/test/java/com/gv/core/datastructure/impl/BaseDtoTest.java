/*
 * Tests BaseDto's typed readers, its XML, JSON and Java serialization, and Pagination's computed
 * figures at boundary counts.
 */
package com.gv.core.datastructure.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gv.core.datastructure.page.Pagination;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.junit.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * BaseDto and Pagination.
 */
public class BaseDtoTest {

	@Test
	public void typedReadsConvertTextNumbersAndDates() {
		BaseDto dto = new BaseDto();
		// Padded text checks trimming. The Double checks truncation to 7 in getAsInteger and exact
		// 7.9 in getAsBigDecimal.
		dto.put("i", " 42 ");
		dto.put("n", 7.9d);
		dto.put("d", "2024-02-29");
		dto.put("t", "2024-02-29 13:45:10");
		// 86400000 ms is one day after the epoch. Both getAsDate and getAsTimestamp keep that
		// millisecond value through the Date branch.
		dto.put("u", new java.util.Date(86400000L));
		assertEquals(Integer.valueOf(42), dto.getAsInteger("i"));
		assertEquals(Long.valueOf(42), dto.getAsLong("i"));
		assertEquals(Integer.valueOf(7), dto.getAsInteger("n"));
		assertEquals(new BigDecimal("7.9"), dto.getAsBigDecimal("n"));
		assertEquals(new BigDecimal("42"), dto.getAsBigDecimal("i"));
		assertEquals(Date.valueOf("2024-02-29"), dto.getAsDate("d"));
		assertEquals(Timestamp.valueOf("2024-02-29 13:45:10"), dto.getAsTimestamp("t"));
		assertEquals(86400000L, dto.getAsDate("u").getTime());
		assertEquals(86400000L, dto.getAsTimestamp("u").getTime());
		assertEquals("7.9", dto.getAsString("n"));
		// Absent keys give null, not an exception.
		assertNull(dto.getAsString("missing"));
		assertNull(dto.getAsInteger("missing"));
		assertNull(dto.getAsDate("missing"));
	}

	@Test
	public void toXmlAndToJsonCarryTheEntries() throws Exception {
		BaseDto dto = new BaseDto();
		dto.put("name", "张三");
		dto.put("age", 30);
		dto.setAppCode("000");
		// The encoding appears only in the XML declaration. The result is still a Java String.
		String xml = dto.toXml("GBK");
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"GBK\"?>"));
		Document document = new SAXReader().read(new StringReader(dto.toXml()));
		// Only two children appear because appCode is a field, not an entry. Values come back as
		// text, so 30 becomes "30".
		assertEquals(2, document.getRootElement().elements().size());
		assertEquals("张三", document.getRootElement().elementText("name"));
		assertEquals("30", document.getRootElement().elementText("age"));

		Map<?, ?> json = new ObjectMapper().readValue(dto.toJson(), Map.class);
		// The JSON likewise holds only the two entries, and Jackson reads the number back as
		// Integer 30.
		assertEquals(2, json.size());
		assertEquals("张三", json.get("name"));
		assertEquals(30, json.get("age"));
	}

	@Test
	public void survivesSerialisationWithAppCodeAndMessage() throws Exception {
		BaseDto dto = new BaseDto();
		dto.put("k", "v");
		dto.setAppCode("101");
		dto.setAppMsg("无权限");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		// Default serialization writes the HashMap entries and BaseDto's own fields, so appCode
		// and appMsg survive the round trip.
		out.writeObject(dto);
		out.close();
		BaseDto copy = (BaseDto) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("v", copy.get("k"));
		assertEquals("101", copy.getAppCode());
		assertEquals("无权限", copy.getAppMsg());
	}

	@Test
	public void paginationFiguresAtTheEdges() {
		Pagination page = new Pagination();
		page.setTotalCount(41);
		page.setNumPerPage(20);
		page.setPageNum(1);
		// 41 records at 20 per page give (41+19)/20 = 3 pages. Page 1 has no previous page, so
		// getPrePage stays 1.
		assertEquals(3, page.getTotalPage());
		assertTrue(page.isFirstPage());
		assertFalse(page.isLastPage());
		assertEquals(1, page.getPrePage());
		assertEquals(2, page.getNextPage());
		page.setPageNum(3);
		assertTrue(page.isLastPage());
		// On the last page, getNextPage stays 3.
		assertEquals(3, page.getNextPage());
		assertEquals(2, page.getPrePage());
		page.setTotalCount(40);
		// 40 records divide evenly: (40+19)/20 = 2.
		assertEquals(2, page.getTotalPage());
		page.setTotalCount(0);
		page.setPageNum(1);
		assertEquals(0, page.getTotalPage());
		// With no records there are 0 pages, and page 1 >= 0 counts as the last.
		assertTrue(page.isLastPage());
	}
}

/*
 * Exercises several utilities in independent tests. DefaultMail hands a composed CommonMail to a
 * pluggable sender, and ExcelWriter writes one sheet per row list. TarFileUtil packs files and
 * folders with or without their base folder and with optional gzip. CommonThread hands itself back
 * to a commons-pool pool after a task, JmsMessageCreator is run over an in-memory ActiveMQ broker,
 * and ResourceKeyGenerator's sign handling is checked. Files live under a TemporaryFolder rule;
 * readTar and write serve the tar checks, and runInPool drives one task cycle for the thread test.
 */
package com.gv.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gv.core.email.CommonMail;
import com.gv.core.email.impl.DefaultMail;
import com.gv.core.message.jms.JmsMessageCreator;
import com.gv.core.thread.CommonTask;
import com.gv.core.thread.CommonThread;
import com.gv.core.util.excel.ExcelWriter;
import com.gv.core.util.generator.ResourceKeyGenerator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

import javax.jms.ObjectMessage;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.commons.pool.BasePoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarInputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.jms.connection.SingleConnectionFactory;
import org.springframework.jms.core.JmsTemplate;

/**
 * Mail, Excel, tar, pooled threads, JMS and resource keys.
 */
public class UtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void mailReachesTheSenderWithAllItsParts() throws Exception {
		final List<CommonMail> sent = new ArrayList<CommonMail>();
		DefaultMail mail = new DefaultMail();
		// List.add returns true, so this sender reports success, in contrast to the one set at the
		// end of the test.
		mail.setSender(m -> sent.add(m));
		mail.setMailHeader("<h1>");
		mail.setMailBody("正文");
		mail.setMailTrail("</h1>");
		mail.setMailSubject("主题");
		mail.setMailForm("a@example.com");
		mail.setMailFormName("管理员");
		mail.setMailTo("b@example.com");
		File report = folder.newFile("r.txt");
		Map<String, String> attachment = new HashMap<String, String>();
		attachment.put("filepath", report.getPath());
		attachment.put("filename", "报表.txt");
		Vector<Map<String, String>> attachments = new Vector<Map<String, String>>();
		attachments.add(attachment);
		mail.setAttachment(attachments);
		mail.doSend();

		CommonMail commonMail = sent.get(0);
		// Header, body and trail are expected to be joined in that order into one body.
		assertEquals("<h1>正文</h1>", commonMail.getBody());
		assertEquals("主题", commonMail.getSubject());
		assertEquals("a@example.com", commonMail.getFrom());
		assertEquals("管理员", commonMail.getFromName());
		assertEquals(Arrays.asList("b@example.com"), commonMail.getTo());
		// Attachments are keyed by the display filename and map to the File found at filepath.
		assertEquals(report, commonMail.getAttachments().get("报表.txt"));

		// A sender that reports failure: doSend is expected to return normally rather than throw.
		mail.setSender(m -> false);
		mail.doSend();
	}

	@Test
	public void excelHasOneSheetPerListAndFailsOnABadPath() throws Exception {
		File file = new File(folder.getRoot(), "out.xls");
		List<String[]> first = Arrays.asList(new String[] { "编号", "名称" }, new String[] { "1", "甲" });
		List<String[]> second = new ArrayList<String[]>();
		second.add(new String[] { "x" });
		@SuppressWarnings("unchecked")
		boolean created = new ExcelWriter().create(file.getPath(), first, second);
		assertTrue(created);
		Workbook workbook = Workbook.getWorkbook(file);
		// Sheets are named by argument position, sheet1 and sheet2, yet the workbook lists them in
		// reverse of the argument order.
		assertArrayEquals(new String[] { "sheet2", "sheet1" }, workbook.getSheetNames());
		Sheet sheet1 = workbook.getSheet("sheet1");
		// jxl's getCell takes the column first and then the row: (1,0) is the header 名称 and (1,1)
		// is the first data row.
		assertEquals("名称", sheet1.getCell(1, 0).getContents());
		assertEquals("甲", sheet1.getCell(1, 1).getContents());
		assertEquals("x", workbook.getSheet("sheet2").getCell(0, 0).getContents());
		workbook.close();

		@SuppressWarnings("unchecked")
		boolean failed = new ExcelWriter().create(new File(folder.getRoot(), "no/such/dir/out.xls").getPath(), first);
		assertFalse(failed);
	}

	/**
	 * Reads every entry into a name-to-text map in archive order; folder entries have size 0 and
	 * map to "". The inner loop keeps calling read until the entry's byte count is filled, because
	 * one read may return fewer bytes.
	 */
	private static Map<String, String> readTar(InputStream in) throws IOException {
		Map<String, String> entries = new LinkedHashMap<String, String>();
		TarInputStream tar = new TarInputStream(in);
		for (TarEntry entry; (entry = tar.getNextEntry()) != null;) {
			byte[] content = new byte[(int) entry.getSize()];
			for (int read = 0; read < content.length; read += tar.read(content, read, content.length - read)) {
			}
			entries.put(entry.getName(), new String(content, StandardCharsets.UTF_8));
		}
		tar.close();
		return entries;
	}

	private static void write(File file, String text) throws IOException {
		// Creates missing parent folders so that nested paths such as sub/b.txt can be written
		// directly.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.close();
	}

	@Test
	public void tarHoldsTheFilesUnderTheRightNames() throws Exception {
		File dir = folder.newFolder("files");
		write(new File(dir, "a.txt"), "aaa");
		write(new File(dir, "sub/b.txt"), "bbb");
		String target = new File(folder.getRoot(), "with").getPath();

		// With the base-folder flag on, entry names start with the packed folder's own name,
		// files/; without gzip, the archive is target plus ".tar".
		TarFileUtil.execute(dir.getPath(), target, true, false);
		Map<String, String> entries = readTar(new FileInputStream(target + ".tar"));
		assertEquals("aaa", entries.get("files/a.txt"));
		assertEquals("bbb", entries.get("files/sub/b.txt"));
		// Subfolders get their own entries, ending in a slash.
		assertTrue(entries.containsKey("files/sub/"));

		target = new File(folder.getRoot(), "without.tar").getPath();
		// Without the base folder, names are relative to the folder. A target that already ends in
		// .tar gets no second suffix, and gzip writes target.gz beside the plain tar, which the
		// last check here compares with it.
		TarFileUtil.execute(dir.getPath(), target, false, true);
		entries = readTar(new GZIPInputStream(new FileInputStream(target + ".gz")));
		assertEquals(new HashSet<String>(Arrays.asList("a.txt", "sub/", "sub/b.txt")), entries.keySet());
		assertEquals("aaa", entries.get("a.txt"));
		assertEquals("bbb", entries.get("sub/b.txt"));
		assertEquals(entries, readTar(new FileInputStream(target)));

		// the javadoc's folder form "/root/files/" keeps its base folder
		target = new File(folder.getRoot(), "slash").getPath();
		// Here the base folder also appears as an entry of its own, files/.
		TarFileUtil.execute(dir.getPath() + "/", target, true, false);
		assertEquals(new HashSet<String>(Arrays.asList("files/", "files/a.txt", "files/sub/", "files/sub/b.txt")),
				readTar(new FileInputStream(target + ".tar")).keySet());

		// a single file without its base folder is named after itself
		target = new File(folder.getRoot(), "one").getPath();
		TarFileUtil.execute(dir.getPath() + "/a.txt", target, false, false);
		assertEquals(Collections.singletonMap("a.txt", "aaa"), readTar(new FileInputStream(target + ".tar")));

		// an empty folder is packed as its own entry
		target = new File(folder.getRoot(), "empty").getPath();
		TarFileUtil.execute(folder.newFolder("nothing").getPath(), target, true, false);
		assertEquals(Collections.singletonMap("nothing/", ""), readTar(new FileInputStream(target + ".tar")));

		target = new File(folder.getRoot(), "list").getPath();
		// A list packs each path under its own name, the file as a.txt and the folder as sub/…,
		// with the flag on and with gzip, giving list.tar.gz.
		TarFileUtil.execute(Arrays.asList(dir.getPath() + "/a.txt", dir.getPath() + "/sub"), target, true, true);
		entries = readTar(new GZIPInputStream(new FileInputStream(target + ".tar.gz")));
		assertEquals("aaa", entries.get("a.txt"));
		assertEquals("bbb", entries.get("sub/b.txt"));

		// two archives packed at the same time each hold only their own file's bytes
		final char[] letters = { 'x', 'y' };
		final String[] texts = new String[2];
		Thread[] packers = new Thread[2];
		final List<Exception> errors = Collections.synchronizedList(new ArrayList<Exception>());
		for (int t = 0; t < 2; t++) {
			// 4 << 20 is 4,194,304 characters of one letter, one byte each in UTF-8, so each input
			// file holds 4 MiB.
			char[] text = new char[4 << 20];
			Arrays.fill(text, letters[t]);
			texts[t] = new String(text);
			final File input = new File(folder.getRoot(), "big" + t + ".txt");
			write(input, texts[t]);
			packers[t] = new Thread(() -> {
				try {
					// Input and target are the same path, so the archives are written beside the
					// input as bigN.txt.tar and bigN.txt.tar.gz.
					TarFileUtil.execute(input.getPath(), input.getPath(), false, true);
				} catch (IOException e) {
					// run cannot throw checked exceptions, so they are collected and checked after
					// the joins.
					errors.add(e);
				}
			});
			packers[t].start();
		}
		for (int t = 0; t < 2; t++) {
			packers[t].join();
			File input = new File(folder.getRoot(), "big" + t + ".txt");
			// assertTrue with equals avoids a failure message that would print two 4 MiB strings.
			assertTrue(texts[t].equals(readTar(new FileInputStream(input.getPath() + ".tar")).get(input.getName())));
			assertTrue(texts[t].equals(readTar(new GZIPInputStream(new FileInputStream(input.getPath() + ".tar.gz"))).get(input.getName())));
		}
		assertTrue(errors.isEmpty());
	}

	/**
	 * Counts its runs and opens the latch, then throws failure if one is set. The latch opens
	 * before the throw, so a failing task still signals that it ran.
	 */
	public static class Counter implements CommonTask {
		final AtomicInteger runs = new AtomicInteger();
		final CountDownLatch done = new CountDownLatch(1);
		/**
		 * Null for a task that completes normally.
		 */
		RuntimeException failure;

		public void doTask() {
			runs.incrementAndGet();
			done.countDown();
			if (failure != null) {
				throw failure;
			}
		}

		public void setParam(Map<String, Object> map) {
		}
	}

	@Test
	public void pooledThreadRunsItsTaskOnceAndGoesBackToThePool() throws Exception {
		// A raw commons-pool pool with default settings. Its factory starts each CommonThread and
		// gives it the pool, which is how the thread is expected to get back to the idle list.
		final GenericObjectPool pool = new GenericObjectPool();
		pool.setFactory(new BasePoolableObjectFactory() {
			public Object makeObject() {
				CommonThread thread = new CommonThread();
				thread.setPool(pool);
				thread.start();
				return thread;
			}
		});
		// Borrowing makes the single thread active, and it stays active until a task finishes.
		CommonThread thread = (CommonThread) pool.borrowObject();
		assertEquals(1, pool.getNumActive());
		Counter task = new Counter();
		runInPool(pool, thread, task);
		// After the cycle, the thread's running flag is expected to be cleared.
		assertFalse(thread.getIsRunning());
		assertEquals(1, task.runs.get());

		// a task that throws still hands its thread back, and the thread runs the next task
		Counter failing = new Counter();
		failing.failure = new IllegalStateException("task failed");
		runInPool(pool, thread, failing);
		runInPool(pool, thread, new Counter());
		thread.destroy();
	}

	/**
	 * Sets the task before raising the running flag, so the task is in place when the flag goes
	 * up. It waits up to 5 s for the task to run, then polls every 20 ms for up to 5 s until the
	 * thread is idle in the pool again. It ends by borrowing the thread back, which leaves it
	 * active for the next cycle.
	 */
	private static void runInPool(GenericObjectPool pool, CommonThread thread, Counter task) throws Exception {
		thread.setTask(task);
		thread.setIsRunning(true);
		assertTrue(task.done.await(5, TimeUnit.SECONDS));
		for (long end = System.currentTimeMillis() + 5000; pool.getNumIdle() == 0 && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		assertEquals(1, pool.getNumIdle());
		assertEquals(0, pool.getNumActive());
		// The thread is the pool's only object, so borrowing again must yield that same instance.
		assertSame(thread, pool.borrowObject());
	}

	@Test
	public void jmsMessageCarriesTheObject() throws Exception {
		ActiveMQConnectionFactory broker = new ActiveMQConnectionFactory("vm://gv?broker.persistent=false&broker.useJmx=false");
		// ActiveMQ deserializes ObjectMessage bodies only for classes in trusted packages;
		// java.util covers the HashMap.
		broker.setTrustedPackages(Arrays.asList("java.util"));
		// SingleConnectionFactory reuses one connection for the send and the receive, so the
		// embedded broker and its non-persistent message survive between the two calls.
		JmsTemplate template = new JmsTemplate(new SingleConnectionFactory(broker));
		// receive waits at most 5 s, so a lost message gives null and fails assertNotNull instead
		// of hanging.
		template.setReceiveTimeout(5000);
		HashMap<String, String> order = new HashMap<String, String>();
		order.put("id", "A-1");
		// JmsMessageCreator is expected to wrap the map in an ObjectMessage; the cast below
		// depends on that.
		template.send("orders", new JmsMessageCreator(order));
		ObjectMessage message = (ObjectMessage) template.receive("orders");
		assertNotNull(message);
		assertEquals(order, message.getObject());
	}

	@Test
	public void resourceKeyIsStableAndNeverNegative() {
		assertEquals(ResourceKeyGenerator.gen("/user/list"), ResourceKeyGenerator.gen("/user/list"));
		assertFalse(ResourceKeyGenerator.gen("/user/list").startsWith("-"));
		// its hashCode is Integer.MIN_VALUE, whose Math.abs is still negative
		assertEquals(Integer.MIN_VALUE, "polygenelubricants".hashCode());
		assertFalse(ResourceKeyGenerator.gen("polygenelubricants").startsWith("-"));
	}
}

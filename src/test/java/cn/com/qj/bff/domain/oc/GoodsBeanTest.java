/*
 * Runs GoodsBean.main with System.out redirected into a buffer, restoring it in finally. It checks
 * that the printed text is a JSON array holding a fixed skuCode, shoppingType 08 and goodsNum 1.
 */
package cn.com.qj.bff.domain.oc;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GoodsBeanTest {

	@Test
	public void mainPrintsTheGoodsListAsJson() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			GoodsBean.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String json = printed.toString().trim();
		assertTrue(json, json.startsWith("[{") && json.contains("\"skuCode\":\"0ed8523b9bb84e11a9e517eb4041b399\"")
				&& json.contains("\"shoppingType\":\"08\"") && json.contains("\"goodsNum\":1"));
	}
}

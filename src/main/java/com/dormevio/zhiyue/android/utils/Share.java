/*
 * Tracks shared articles by id and reports share outcomes. addItem registers an id with a null
 * result, so existItem is true but getItem returns null until resetItem stores a code. updateItem
 * only sends a statistics stamp and leaves the map unchanged.
 */
package com.dormevio.zhiyue.android.utils;

import java.util.HashMap;
import java.util.Map;

public class Share {
	public static class ShareSNSManager {
		private final Map<String, Integer> items = new HashMap<String, Integer>();

		public void addItem(String articleId) {
			items.put(articleId, null);
		}

		public boolean existItem(String articleId) {
			return items.containsKey(articleId);
		}

		public void resetItem(String articleId, int errCode) {
			items.put(articleId, errCode);
		}

		public Integer getItem(String articleId) {
			return items.get(articleId);
		}

		public void updateItem(String articleId, int errCode) {
			StatisticalUtil.traceActionCommit("share," + articleId + "," + errCode);
		}
	}
}

package com.dormevio.zhiyue.android.utils;

// Stand-in: the statistics server is not here, so the log takes the upload's place.
public class StatisticalUtil {
	public static void traceActionCommit(String stamp) {
		Log.d("StatisticalUtil", stamp);
	}
}

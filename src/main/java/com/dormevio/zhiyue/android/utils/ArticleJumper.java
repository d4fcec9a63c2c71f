package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.app399474.R;

// Stand-in for the app's article screen, which is not here: views the article's address.
public class ArticleJumper {
	private final Activity activity;

	public ArticleJumper(Activity activity) {
		this.activity = activity;
	}

	public void gotoArticleAction(String articleId, boolean flag, int type) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.article_url, articleId)));
		intent.putExtra("flag", flag);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}
}

/*
 * Robolectric tests drive the WeChat entry activity through its request and response callbacks,
 * then check the model, the started intent, toasts and the statistics log. The model comes from
 * the activity's own application, so it holds the state the activity updates.
 */
package com.dormevio.zhiyue.android.app399474.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelmsg.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
	private final WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
	private final ZhiyueModel model = ((ZhiyueApplication) activity.getApplication()).getZhiyueModel();

	@Test
	public void startsWithSplashLayout() {
		// One child under the content view means a single layout was set at creation.
		assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		assertFalse(activity.isFinishing());
		activity.onReq(new SendAuth.Req());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void articleRequestOpensArticle() {
		WXAppExtendObject ext = new WXAppExtendObject();
		ext.extInfo = "42";
		ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
		req.message = new WXMediaMessage(ext);
		activity.onReq(req);
		// The extInfo id is placed into the article_url resource, giving this address.
		assertEquals("http://localhost/article/42", shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareResultUpdatesTrackedItem() {
		// Registers id 42 with a null result, so the transaction counts as tracked.
		model.getShareSNSManager().addItem("42");
		// A failed send leaves the stored result null, while cancel and success store their codes,
		// each with its own notice.
		share(ErrCode.ERR_SENT_FAILED, null, "\u5206\u4eab\u5931\u8d25");
		share(ErrCode.ERR_USER_CANCEL, ErrCode.ERR_USER_CANCEL, "\u60a8\u53d6\u6d88\u4e86\u5206\u4eab");
		share(ErrCode.ERR_OK, ErrCode.ERR_OK, "\u5206\u4eab\u6210\u529f");
		assertTrue(activity.isFinishing());
	}

	private void share(int errCode, Integer result, String notice) {
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.transaction = "42";
		resp.errCode = errCode;
		activity.onResp(resp);
		assertEquals(result, model.getShareSNSManager().getItem("42"));
		assertEquals(notice, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginStoresTokenOrReportsFailure() {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = "code1";
		// The default error code counts as success, so the response's code becomes the token.
		activity.onResp(resp);
		assertEquals("code1", model.getUserManager().getWeiXinToken());
		resp.errCode = ErrCode.ERR_AUTH_DENIED;
		activity.onResp(resp);
		// The success left no stamp under this tag, so entry 0 is the denial stamp.
		assertEquals("AUTHRES,weixin,-4", ShadowLog.getLogsForTag("StatisticalUtil").get(0).msg);
	}
}

/*
 * Receives callbacks from the WeChat open SDK and closes itself at the end of each callback.
 * onCreate builds the API object from the application's WeChat key and passes it the launching
 * intent, and the SDK then calls onReq or onResp on this activity. onReq opens the article whose
 * id arrives in a shared message. onResp does several things: it stores a login code on the user
 * manager, updates the share item whose key matches the response's transaction, and shows a notice
 * with the share result. It also reports failed authorizations to statistics.
 */
package com.dormevio.zhiyue.android.app399474.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.app399474.R;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Vender;
import com.dormevio.zhiyue.android.utils.ArticleJumper;
import com.dormevio.zhiyue.android.utils.DataStatistics.TraceActionCommiterBuilder;
import com.dormevio.zhiyue.android.utils.Log;
import com.dormevio.zhiyue.android.utils.Notice;
import com.dormevio.zhiyue.android.utils.Share.ShareSNSManager;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private static final String TAG = "WXEntryActivity";

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d(TAG, "onCreate");

		// The splash layout stays on screen only while the callback is handled.
		setContentView(R.layout.splash);

		String wxKey = ((ZhiyueApplication) this.getApplication()).getBaseWxKey();
		api = WXAPIFactory.createWXAPI(this, wxKey, true);
		api.registerApp(wxKey);
		// Dispatches the WeChat payload in the intent to this handler's onReq or onResp.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onReq");
		switch (req.getType()) {
		// Other request types only close this activity.
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			// 从微信打开文章
			WXMediaMessage msg = ((ShowMessageFromWX.Req) req).message;
			// The cast assumes the media object is an app-extend object, and its extInfo is used
			// directly as the article id.
			WXAppExtendObject extObj = (WXAppExtendObject) msg.mediaObject;
			String articleId = extObj.extInfo;

			ArticleJumper jump = new ArticleJumper(this);
			jump.gotoArticleAction(articleId, false, 1);
			// Finishing after the jump keeps this pass-through screen off the back stack.
			finish();
			break;
		default:
			finish();
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onResp");
		// 微信回调
		Bundle bundle = new Bundle();

		ZhiyueApplication app = (ZhiyueApplication) this.getApplication();
		ShareSNSManager manager = app.getZhiyueModel().getShareSNSManager();
		String articleId = null;
		if (resp instanceof SendMessageToWX.Resp) {
			// Share responses carry the transaction string given at send time, which keys the
			// share manager's items. For every other response articleId stays null, so the item
			// updates below are skipped.
			articleId = ((SendMessageToWX.Resp) resp).transaction;
		}

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// 微信回调成功
			resp.toBundle(bundle);
			// Only a successful login's code
			// is stored as the WeChat token.
			SendAuth.Resp sp = new SendAuth.Resp(bundle);
			// 微信code
			String token = sp.code;

			// 放入model

			ZhiyueApplication application = (ZhiyueApplication) this.getApplication();
			ZhiyueModel zhiyueModel = application.getZhiyueModel();
			if (resp instanceof SendAuth.Resp)
				zhiyueModel.getUserManager().setWeiXinToken(token);

			// Both calls run only for a non-blank id that the manager already tracks, resetItem
			// before updateItem, each given the same result code.
			if (StringUtils.isNotBlank(articleId) && manager.existItem(articleId)) {
				// 设置成功
				manager.resetItem(articleId, BaseResp.ErrCode.ERR_OK);
				manager.updateItem(articleId, BaseResp.ErrCode.ERR_OK);
			}
			if (resp instanceof SendMessageToWX.Resp)
				Notice.notice(this, "\u5206\u4eab\u6210\u529f");
			break;
		// A cancel updates the tracked share item just like a success, but never touches the
		// token.
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			// 取消
			if (StringUtils.isNotBlank(articleId) && manager.existItem(articleId)) {
				manager.resetItem(articleId, BaseResp.ErrCode.ERR_USER_CANCEL);
				manager.updateItem(articleId, BaseResp.ErrCode.ERR_USER_CANCEL);
			}
			if (resp instanceof SendMessageToWX.Resp)
				Notice.notice(this, "\u60a8\u53d6\u6d88\u4e86\u5206\u4eab");
			break;
		// A send failure leaves the share item unchanged and only shows a notice.
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			if (resp instanceof SendMessageToWX.Resp)
				Notice.notice(this, "\u5206\u4eab\u5931\u8d25");
			break;
		// Other codes show nothing here, but a failed authorization is still reported below.
		default:
			break;
		}

		// Any nonzero code is a failed login. The code is sent as text, for example -4 becomes
		// "-4".
		if (resp instanceof SendAuth.Resp && resp.errCode != 0) {
			// 如果授权失败，则需要上报
			StatisticalUtil.traceActionCommit(TraceActionCommiterBuilder
					.buildRegActionStamp(TraceActionCommiterBuilder.RegActionType.AUTHRES, Vender.WEIXIN_TAG, resp.errCode + ""));
		}

		// 关闭界面
		finish();
	}
}

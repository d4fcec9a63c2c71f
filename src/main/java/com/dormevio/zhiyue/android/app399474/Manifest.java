/*
 * Declares two permission names as string constants scoped to this app package, for push services
 * to reference.
 */
package com.dormevio.zhiyue.android.app399474;

public final class Manifest
{

	public final static class permission
	{
		public final static String app399474 = "getui.permission.GetuiService.com.dormevio.zhiyue.android.app399474";
		public final static String MIPUSH_RECEIVE = "com.dormevio.zhiyue.android.app399474.permission.MIPUSH_RECEIVE";
	}
}

package com.tencent.tmgp.xxqne.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

/**
 * 微信回调入口Activity，用于handle微信回调，具体处理由BaseWXEntryActivity完成。
 */
public class WXEntryActivity extends BaseWXEntryActivity {

}

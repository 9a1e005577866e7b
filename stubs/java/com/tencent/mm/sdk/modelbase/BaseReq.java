// Stand-in for the old WeChat SDK libammsdk (not served by any registry): the request type IWXAPI sends.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}

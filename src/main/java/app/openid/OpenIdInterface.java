package app.openid;

import android.os.IInterface;

/**
 * 文件说明：OpenId 接口定义
 */
public interface OpenIdInterface extends IInterface {

}

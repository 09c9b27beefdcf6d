/*
 * Single shared LogAdaptor, built with "SVK" and 1, that LogHelper logs through.
 */
package log;

import com.huawei.appgallery.log.LogAdaptor;

public final class SvkLogAdaptor extends LogAdaptor {

    public static final SvkLogAdaptor instance = new SvkLogAdaptor();

    public SvkLogAdaptor() {
        super("SVK", 1);
    }
}

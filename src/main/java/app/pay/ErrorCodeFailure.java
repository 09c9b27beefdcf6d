/*
 * Value-like failure result holding one integer error code; equality, hashing and text all come
 * from that code alone.
 */
package app.pay;

/**
 * 携带错误码的失败类型，属于AuthResultType的子类。
 * 
 * 该类为final类，不可被继承。
 */
public final class ErrorCodeFailure extends AuthResultType {

    /**
     * 错误代码
     * 表示失败时的具体错误码
     */
    public final int errorCode;

    /**
     * 构造函数
     * 
     * @param errorCode 错误代码，用于标识具体的失败原因
     */
    public ErrorCodeFailure(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 判断两个ErrorCodeFailure对象是否相等
     * 
     * @param obj 要比较的另一个对象
     * @return 如果两个对象的errorCode相同则返回true，否则返回false
     */
    @Override
    public final boolean equals(Object obj) {
        // The identity check returns early. Otherwise two instances with code 7 are equal, but an
        // ErrorCodeResult with code 7 is not, since only this class matches.
        if (this != obj) {
            if (obj instanceof ErrorCodeFailure) {
                ErrorCodeFailure other = (ErrorCodeFailure) obj;
                return this.errorCode == other.errorCode;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 获取对象的哈希码
     * 
     * @return 基于errorCode计算的哈希码
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.errorCode);
    }

    /**
     * 返回对象的字符串表示
     * 
     * @return 格式为 "Error(errorCode=%d)" 的字符串，其中%d替换为实际的错误码
     */
    @Override
    public final String toString() {
        // Gives the same text as ErrorCodeResult, for example "Error(errorCode=7)", so logs cannot
        // tell the two apart.
        return "Error(errorCode=" + this.errorCode + ')';
    }
}

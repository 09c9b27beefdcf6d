package app.pay;

/**
 * 错误码结果类，表示操作失败并携带错误码
 *
 * @see AuthResult
 */
public final class ErrorCodeResult extends AuthResult {

    /**
     * 错误码，用于标识操作失败的具体原因
     */
    public final int errorCode;

    /**
     * 构造函数
     * 
     * @param errorCode 错误码
     */
    public ErrorCodeResult(int errorCode) {
        // Any int is accepted; no range is checked.
        this.errorCode = errorCode;
    }

    /**
     * 比较两个 ErrorCodeResult 对象是否相等
     * 
     * 比较规则：检查错误码是否相同
     * 
     * @param obj 要比较的对象
     * @return 如果两个对象的错误码相同则返回 true，否则返回 false
     */
    @Override
    public final boolean equals(Object obj) {
        // Equality uses only errorCode and requires this exact class. An ErrorCodeFailure with the
        // same code is never equal to this.
        if (this != obj) {
            if (obj instanceof ErrorCodeResult) {
                ErrorCodeResult other = (ErrorCodeResult) obj;
                return this.errorCode == other.errorCode;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 计算对象的哈希码
     * 
     * 使用错误码的哈希码作为对象的哈希码
     * 
     * @return 错误码的哈希码
     */
    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash equals errorCode and stays
        // consistent with equals.
        return Integer.hashCode(this.errorCode);
    }

    /**
     * 返回对象的字符串表示
     * 
     * 返回格式：Error(errorCode=xxx)
     * 
     * @return 对象的字符串表示
     */
    @Override
    public final String toString() {
        // Produces the same text as ErrorCodeFailure.toString, so logs cannot tell the two types
        // apart.
        return "Error(errorCode=" + this.errorCode + ')';
    }
}

/*
 * Value type for a successful WeChat auth that holds the returned code; equality and hash use only
 * code, and toString prints it as Success(code=...).
 */
package app.pay

public class AuthSuccess(
    public val code: String
) : AuthResult() {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        
        if (other !is AuthSuccess) return false
        
        if (code != other.code) return false
        
        return true
    }

    public override fun hashCode(): Int {
        return code.hashCode()
    }

    public override fun toString(): String {
        return "Success(code=$code)"
    }
}

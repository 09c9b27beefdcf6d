/*
 * Immutable pair of a title and an image value, with value equality and a matching hash.
 */
package app.vip.buy;

public final class VipAuthority {
    public final String title;
    public final int image;

    public VipAuthority(String title, int image) {
        this.title = title;
        this.image = image;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VipAuthority)) {
            return false;
        }
        VipAuthority other = (VipAuthority) obj;
        // title must be non-null, since equals and hashCode call its methods and would throw
        // NullPointerException.
        return this.title.equals(other.title) && this.image == other.image;
    }

    @Override
    public final int hashCode() {
        // The hash is the title's hash times 31 plus image, which stays consistent with equals
        // because both use only these two fields.
        return (this.title.hashCode() * 31) + this.image;
    }

    @Override
    public final String toString() {
        return new StringBuilder("VipAuthority(title=").append(this.title).append(", image=").append(this.image).append(')').toString();
    }
}

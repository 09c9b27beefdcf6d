/*
 * Holds the parameters of a purchase request as a Parcelable so it can pass between Android
 * components. writeToParcel flattens the fields and the companion CREATOR rebuilds them in the
 * same order.
 */
package buy2

import android.os.Parcel
import android.os.Parcelable

data class BuyActivityRequest(val payType: String,val requestId:Int,
                         val price: String,
                         val isSign: String,
                         val from: String, val src:String, val payFrom: String?, val btnFrom: String
                         , val taskId: String,
                         val usingType: String,val  purchaseId:String?,
                         val priceType:Int) :
    Parcelable {

    override fun toString(): String {
        // Prints requestId under the label id and not under its property name.
        return "BuyActivityRequest(payType=$payType, id=$requestId, price=$price, isSign=$isSign, from=$from, src=$src, payFrom=$payFrom, btnFrom=$btnFrom, taskId=$taskId, usingType=$usingType, purchaseId=$purchaseId, priceType=$priceType)"
    }

    /**
     * The write order here is the parcel format: createFromParcel reads the values back in exactly
     * this sequence, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(payType)
        parcel.writeInt(requestId)
        parcel.writeString(price)
        parcel.writeString(isSign)
        parcel.writeString(from)
        parcel.writeString(src)
        parcel.writeString(payFrom)
        parcel.writeString(btnFrom)
        parcel.writeString(taskId)
        parcel.writeString(usingType)
        parcel.writeString(purchaseId)
        parcel.writeInt(priceType)
    }

    override fun describeContents(): Int {
        // Returns 0 because the parcel holds only strings and ints and no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuyActivityRequest> {
        override fun createFromParcel(parcel: Parcel): BuyActivityRequest {
            // Every string except payFrom and purchaseId is forced non-null with !!, so a parcel
            // whose other strings read back as null throws NullPointerException here.
            return BuyActivityRequest(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BuyActivityRequest?> {
            return arrayOfNulls(size)
        }
    }

}
